/*
 * Shows a dialog holding a QR code image fetched from the server, lets the user save the dialog as
 * a picture and open WeChat, then checks an order's payment state and unlocks features kept in
 * preferences. The constructor inflates the dialog and wires its two buttons once. getServerUrl
 * shows the dialog, posts the attach and total_fee fields and loads the returned URL into the
 * image with Picasso, enabling the save button only once the image has loaded. getPayState later
 * queries the server with an out_trade_no, and on a reply of exactly "1" calls totalFeee, which
 * picks SvipBean flags and preference keys from Constant.keyType.
 */
package com.calraro.qscm.tool;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.calraro.qscm.R;
import com.calraro.qscm.api.Constant;
import com.calraro.qscm.api.HttpImpl;
import com.calraro.qscm.bean.SvipBean;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayMtWXUtils {
    private TextView closeBtn;
    private TextView sureBtn;
    /**
     * Target of the Picasso load; it is made visible only once the server has returned a URL.
     */
    private ImageView imgCode;
    private Context context;
    /**
     * One dialog, built in the constructor and reused by every call; show and dismiss are the only
     * changes made to it here.
     */
    private MyDialogView myDialogView;
    /**
     * Root of the inflated layout, kept so the save button can render the whole dialog content
     * into a bitmap, not just the QR image.
     */
    private View view;




    /**
     * Builds and wires the dialog without showing it; getServerUrl is what shows it. It creates
     * views, so it must run on the UI thread.
     */
    public PayMtWXUtils(Context context){
        this.context=context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_wxcode_pay, null);
        closeBtn= (TextView) view.findViewById(R.id.tv_btn_contact_back);
        sureBtn= (TextView) view.findViewById(R.id.tv_btn_services_wechat);
        imgCode= (ImageView) view.findViewById(R.id.iv_services_code);
        myDialogView = new MyDialogView(context, R.style.dialogshow,view);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogView.dismiss();
            }
        });

        // Stays disabled until Picasso reports that the QR image loaded, so an empty dialog cannot
        // be saved.
        sureBtn.setEnabled(false);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialogView.dismiss();
                // The cache is enabled, built, copied with createBitmap and then disabled; the
                // copy is needed because disabling the drawing cache destroys the cached bitmap.
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                view.setDrawingCacheEnabled(false);
                boolean isSaveSuccess = ImgUtils.saveImageToGallery(PayMtWXUtils.this.context, bitmap);
                if (!isSaveSuccess) {
                    Toast.makeText(PayMtWXUtils.this.context, "保存图片失败", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(PayMtWXUtils.this.context, "打开微信扫一扫，在页面右上角选择相册中的二维码", Toast.LENGTH_LONG).show();
                    // Opens WeChat's launcher activity by explicit component;
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    PayMtWXUtils.this.context.startActivity(intent);
                }
            }
        });
    }
    /**
     * Reads the telephony device identifier; this needs the phone-state permission, and the
     * platform may return null on devices without telephony.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String DEVICE_ID = tm.getDeviceId();
        return DEVICE_ID;

    }


    /**
     * Order number is the current epoch milliseconds as text, e.g. 1500000000123 gives
     * "1500000000123"; two calls within one millisecond return the same value.
     */
    public static String genOutTradNo() {
        return System.currentTimeMillis() + "";    //订单号
    }

    public void getServerUrl(String attach,
                             String total) {
        // The dialog is shown before the request starts, so it is on screen while the QR code
        // loads.
        myDialogView.show();
        Map<String,String> map=new HashMap<>();
        map.put("attach", attach);
        map.put("total_fee", total);
        // Asynchronous; the reply body is treated as an image URL.
        HttpImpl.getInstance().getWXCode(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // An xUtils HttpException is reported as a network problem and any other exception
                // as a server problem; both cases close the dialog.
                if (e instanceof HttpException) {
                    Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "请检查服务器", Toast.LENGTH_SHORT).show();
                }
                myDialogView.dismiss();
            }

            @Override
            public void onResponse(String url, int id) {
                Log.e("url1", url);
                    imgCode.setVisibility(View.VISIBLE);
                    // Picasso loads in the background and calls back on the main thread, so the
                    // button and dialog can be changed in the callbacks.
                    Picasso.with(context).load(url).into(imgCode, new com.squareup.picasso.Callback() {

                        @Override
                        public void onSuccess() {
                            sureBtn.setEnabled(true);
                            try {
                                Toast.makeText(context, "去微信支付", Toast.LENGTH_LONG).show();
                            }catch (ActivityNotFoundException e){
                                Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError() {
                            // A failed image load closes the dialog, leaving the save button
                            // disabled.
                            myDialogView.dismiss();
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    });

            }
        }, map);
    }

    /**
     * 将图片保存为本地文件
     * @param c 上下文参数
     * @param bitmap 待保存图片
     */
    private void saveImage(Context c, Bitmap bitmap) {
        // The toast reports the boolean result of ImgUtils.saveImageToGallery.
        boolean isSaveSuccess = ImgUtils.saveImageToGallery(c, bitmap);
        if (isSaveSuccess) {
            Toast.makeText(c, "保存图片成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(c, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void getPayState(String tradNo){
        // The stored tradNo is emptied before the query is sent, so it is cleared even when the
        // query fails.
        SPUtils.setHashMap(context,"tradNo","");
        Map<String,String> map=new HashMap<>();
        map.put("out_trade_no",tradNo);
        HttpImpl.getInstance().getWXState(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e instanceof HttpException) {
                    Toast.makeText(context, "请检查网络连接", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "请检查服务器", Toast.LENGTH_SHORT).show();
                }
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String url, int id) {
                Log.e("test", url);
                // Only the exact body "1" counts as paid; null, empty or any other text is
                // reported as failure.
                if (url !=null && url.equals("1")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // Unlocks features for the current Constant.keyType, then stores the
                    // CANGETREDPACK flag as true in the shareData store.
                    totalFeee(Constant.keyType);
                    ShareData.saveKeyValue(context, "shareData", "CANGETREDPACK", true);
                }else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, map);
    }
    /**
     * 根据Constant.keyType标记已购买的功能并保存
     */
    public void totalFeee(String money){
        SvipBean svip=new SvipBean();
        // The new bean is replaced at once by the stored setting, so flags from earlier purchases
        // carry over; branches only set flags to "1" and never clear one.
        svip =SPUtils.getSvipSetting(context);

        // Branches are matched on Constant.keyType; a value that matches none of them leaves svip
        // unchanged, and it is still saved below. This branch alone also shows a reward dialog.
        if (Constant.keyType.equals("88.88")){
            svip.setShenmi("1");
            SPUtils.setHashMap(context,"sm","1");
            MyDialogUtils.mainRewardPaysuc(context);
        }else if(Constant.keyType.equals("128.88")){
            svip.setSvip("1");
            svip.setVip("1");
            svip.setBikaizuidazuixiaobao("1");
            svip.setJiasuqiang("1");
            svip.setGuanbiguagngao("1");
            svip.setShouqizuijia("1");

            svip.setQiangdabao("1");
            svip.setKzws("1");
            svip.setHbml("1");
            svip.setBklz("1");
            svip.setNiuniu("1");
            svip.setGjzpb("1");

            svip.setZdygxy("1");
            svip.setYshf("1");
            svip.setChineseRed("1");
            svip.setNumberRed("1");
            SPUtils.setHashMap(context,"IndexSvip","1");
        }else if (Constant.keyType.equals("36.88")){
            // A subset of the flags set for 128.88, recorded in preferences only under IndexVip.
            svip.setVip("1");
            svip.setGuanbiguagngao("1");
            svip.setGjzpb("1");

            svip.setZdygxy("1");
            svip.setYshf("1");
            svip.setQiangdabao("1");

            svip.setShouqizuijia("1");
            svip.setChineseRed("1");
            svip.setNumberRed("1");
            SPUtils.setHashMap(context,"IndexVip","1");
        }else if(Constant.keyType.equals("56.66")){
            // From here, each branch unlocks one flag and writes one matching preference key.
            SPUtils.setHashMap(context,"IndexNiuniu","1");
            svip.setNiuniu("1");
        }else if (Constant.keyType.equals("58.88")){
            SPUtils.setHashMap(context,"Bikaizuidazuixiaobao","1");
            svip.setBikaizuidazuixiaobao("1");
        }else if (Constant.keyType.equals("38.88")){
            SPUtils.setHashMap(context,"Jiasuqiang","1");
            svip.setJiasuqiang("1");
        }else if (Constant.keyType.equals("28.88")){
            SPUtils.setHashMap(context,"Guanbiguagngao","1");
            svip.setGuanbiguagngao("1");
        }else if(Constant.keyType.equals("18.88")){
            SPUtils.setHashMap(context,"Shouqizuijia","1");
            svip.setShouqizuijia("1");
        }else if(Constant.keyType.equals("16.88")){
            SPUtils.setHashMap(context,"Qiangdabao","1");
            svip.setQiangdabao("1");
        }
        // Saves the merged bean for every keyType, including one that matched no branch.
        SPUtils.setSvipSetting(context,svip);
    }
}
