/*
 * Prints the launcher activity's title and the text and hint of each text view under its content
 * view, then applies the type.* and click properties in that order. Only the click step waits,
 * through Backend.await, so a click that brings neither a toast nor a finish fails the run by
 * timeout.
 */
package com.calraro.qscm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would: the activity that the manifest marks MAIN/LAUNCHER, found
 * through the package manager, then prints what its screen shows. With -Dtype.ID=text it types into
 * the views of those ids, with -Dclick=ID it clicks that view and prints the toast that follows.
 * Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity's class, which is loaded by name so that
        // whichever class the manifest marks can be built.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume; idling then runs work
        // posted during startup before the screen is printed.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + cls.getName());
        System.out.println("title: " + activity.getTitle());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        // The view id is the property name after its five-character "type." prefix, e.g.
        // -Dtype.suggest7=hi sets "hi" into the view with id suggest7; that view must be a
        // TextView.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("type.")) {
                ((TextView) find(activity, name.substring(5))).setText(System.getProperty(name));
            }
        }
        if (System.getProperty("click") != null) {
            find(activity, System.getProperty("click")).performClick();
            // Waits for a toast or for the activity to finish; if only the finish happened, the
            // printed toast text is null.
            Backend.await(() -> ShadowToast.getLatestToast() != null || activity.isFinishing());
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("finishing: " + activity.isFinishing());
        }
    }

    private static View find(Activity activity, String idName) {
        // Resolves the id name in the app's package at run time, so ids can be passed as plain
        // text on the command line.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /**
     * Walks the tree depth first, indenting two spaces per level; only TextView and its subclasses
     * are printed, and a missing hint prints as empty quotes.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " text=\"" + text.getText()
                    + "\" hint=\"" + (text.getHint() == null ? "" : text.getHint()) + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
