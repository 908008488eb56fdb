// Stand-in for xUtils 2's BitmapUtils (xUtils 2 is not served): loads pictures through Picasso.
package com.lidroid.xutils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(ImageView container, String uri) {
        Picasso.with(context).load(TextUtils.isEmpty(uri) ? null : uri).into(container);
    }
}
