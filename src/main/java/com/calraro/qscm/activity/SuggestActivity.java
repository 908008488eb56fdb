/*
 * Collects a suggestion text and a contact string and sends them to the server. A tap on the
 * submit button checks both fields, shows a toast and stops if either is empty, and otherwise
 * posts them through HttpImpl.setSuggest. The screen closes only when the callback reports a
 * response; on error it stays open so the user can retry.
 */
package com.calraro.qscm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calraro.qscm.R;
import com.calraro.qscm.api.HttpImpl;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@ContentView(R.layout.act_suggest)
public class SuggestActivity extends BaseActivity {

	@ViewInject(R.id.suggest7)
	private EditText messageEditText;

	@ViewInject(R.id.suggest8)
	private EditText mobileEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the layout, the two EditText fields and the click handler, so it must run before
		// either field or onclik is used.
		ViewUtils.inject(this);
		setTitle("投诉建议");
	}

	@OnClick({ R.id.suggest_submit })
	public void onclik(View v) {
		switch (v.getId()) {
		case R.id.suggest_submit:
			// The message is checked before the contact, and break leaves the switch, so each tap
			// shows at most one toast and sends nothing.
			if (TextUtils.isEmpty(messageEditText.getText())) {
				Toast.makeText(this, "请输入建议和问题的具体描述", 500).show();
				break;
			}
			if (TextUtils.isEmpty(mobileEditText.getText())) {
				Toast.makeText(this, "请输入联系方式", 500).show();
				break;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("message", messageEditText.getText().toString());
			map.put("mobile", mobileEditText.getText().toString());
			HttpImpl.getInstance().setSuggest(new StringCallback() {

				@Override
				public void onResponse(String response, int id) {
					Toast.makeText(SuggestActivity.this, "提交成功", 500).show();
					// finish runs only here, so the activity is not closed after a network error.
					finish();
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					Toast.makeText(SuggestActivity.this, "请检查网络连接", 500).show();
				}
			}, map);
			break;
		}
	}

}
