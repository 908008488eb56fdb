package com.calraro.qscm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calraro.qscm.R;

@ContentView(R.layout.act_suggest)
public class SuggestActivity extends BaseActivity {

	@ViewInject(R.id.suggest7)
	private EditText messageEditText;

	@ViewInject(R.id.suggest8)
	private EditText mobileEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		setTitle("投诉建议");
	}

	@OnClick({ R.id.suggest_submit })
	public void onclik(View v) {
		switch (v.getId()) {
		case R.id.suggest_submit:
			if (TextUtils.isEmpty(messageEditText.getText())) {
				Toast.makeText(this, "请输入建议和问题的具体描述", 500).show();
				break;
			}
			if (TextUtils.isEmpty(mobileEditText.getText())) {
				Toast.makeText(this, "请输入联系方式", 500).show();
				break;
			}
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out
					.println("-------------------------------------------------------------");
			Toast.makeText(this, "提交成功", 500).show();
			finish();
			break;
		}
	}

}
