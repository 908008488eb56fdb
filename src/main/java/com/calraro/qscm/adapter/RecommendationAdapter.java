/*
 * Binds a list of recommended apps to rows that show an icon, a name, a description and a download
 * button. Rows are recycled: a ViewHolder is created and injected once per new view and read back
 * from the view's tag afterwards. The inflater, bitmapUtils, data and context it uses are
 * inherited from UIAdapter.
 */
package com.calraro.qscm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.calraro.qscm.R;
import com.calraro.qscm.bean.RecommedationBean;
import com.calraro.qscm.tool.DownUtils;

import java.util.List;

public class RecommendationAdapter extends UIAdapter<RecommedationBean> {

    public RecommendationAdapter(List<RecommedationBean> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated, its views are
        // injected into a new holder, and the holder is stored in the tag so later binds skip the
        // lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recommendation, null);
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bitmapUtils.display(viewHolder.logo, data.get(position).getAppImg());
        viewHolder.name.setText(data.get(position).getAppName());
        viewHolder.content.setText(data.get(position).getAppDesc());

        // The listener is replaced on every bind, so a recycled row's button uses the current
        // position rather than the one the row was first built for.
        viewHolder.downurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read when the button is clicked, not at bind time; an empty URL shows
                // a toast instead of calling DownUtils.download.
                if (TextUtils.isEmpty(data.get(position).getAppUrl())) {
                    Toast.makeText(context, "请先添加下载地址", Toast.LENGTH_SHORT).show();
                } else {
                    DownUtils.download(context, data.get(position).getAppUrl());
                }
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled by ViewUtils.inject from the ids in item_recommendation.
     */
    class ViewHolder {

        @ViewInject(R.id.imageView1)
        private ImageView logo;
        @ViewInject(R.id.name)
        private TextView name;
        @ViewInject(R.id.content)
        private TextView content;
        @ViewInject(R.id.downurl)
        private ImageView downurl;

    }
}
