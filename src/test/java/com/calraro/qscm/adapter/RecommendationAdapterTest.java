/*
 * Loads the recommendation list through HttpImpl, shows it in a ListView with
 * RecommendationAdapter and checks the rows and their download buttons. The adapter is built only
 * after Backend.await sees the parsed array, because the reply arrives through a callback. The
 * first row's button queues one DownloadManager request for its apk; the third row's button only
 * shows a toast asking for a download address, so the request count stays at one.
 */
package com.calraro.qscm.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.calraro.qscm.Backend;
import com.calraro.qscm.R;
import com.calraro.qscm.api.BaseResponse;
import com.calraro.qscm.api.HttpImpl;
import com.calraro.qscm.bean.RecommedationBean;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class RecommendationAdapterTest {

    @Test
    public void rowsComeFromTheBackendAndDownloadOnClick() throws Exception {
        Backend.get();
        final AtomicReference<List<RecommedationBean>> apps = new AtomicReference<>();
        HttpImpl.getInstance().Recommendation(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The third argument 1 makes BaseResponse parse data as a list into getArray.
                apps.set(new BaseResponse<>(response, RecommedationBean.class, 1).getArray());
            }

            // Errors are ignored here; the await below then fails by timeout.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        Backend.await(() -> apps.get() != null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new RecommendationAdapter(apps.get(), activity));
        activity.setContentView(list);
        // Measure and layout are done by hand because nothing draws the window; a 2000-pixel
        // height leaves room for all rows, so the list creates three child views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(3, list.getChildCount());
        assertEquals("记账本", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("每天一笔, 收支一目了然",
                ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());

        list.getChildAt(0).findViewById(R.id.downurl).performClick();
        ShadowDownloadManager downloads = shadowOf(
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The queued request must point at the first row's /download/jizhang.apk.
        assertTrue(shadowOf(downloads.getRequest(0)).getUri().toString().endsWith("/download/jizhang.apk"));

        list.getChildAt(2).findViewById(R.id.downurl).performClick();
        // Idling lets the toast from the click show before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请先添加下载地址", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
    }
}
