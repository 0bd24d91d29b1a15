/*
 * First card-entry screen: the user types a card number, watched by CardNumberFormatter and
 * CardNumberWatcher, while CardPresenter holds the order from the intent and works through this
 * activity's handler. The next button starts disabled and the clear icon hidden. Page view, back
 * press and both exit choices each send an analytics event and a statistics log line.
 */
package com.fentenix.oneclickpay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentenix.fastpay.log.LogUtil;
import com.fentenix.fastpay.model.bean.OrderMessageResponse;
import com.fentenix.fastpay.resource.ResourceHelper;
import com.fentenix.fastpay.util.CardNumberFormatter;

import java.util.HashMap;

public class InputCardActivity extends BaseEndSessionActivity {

	EditText cardNumberInput;
	ImageView clearButton;
	Button nextStepButton;
	CardPresenter cardPresenter;
	/**
	 * Created as a field initialiser, so it already exists when onCreate passes it to
	 * CardPresenter before super.onCreate.
	 */
	private Handler handler = new InputCardHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		cardPresenter = new CardPresenter(this,handler);
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int layout = ResourceHelper.getLayout(this, "fentenix_oneclickpay_layout_input_cardno");
		setContentView(layout);

		cardNumberInput = (EditText) findViewById(ResourceHelper.getId(this,"cardNumberEditText"));
		nextStepButton = (Button) findViewById(ResourceHelper.getId(this,"nextStepButton"));
		clearButton = (ImageView) findViewById(ResourceHelper.getId(this,"clear"));
		clearButton.setVisibility(View.GONE);
		nextStepButton.setEnabled(false);

		clearButton.setOnClickListener(new ClearClickListener(this));
		nextStepButton.setOnClickListener(new NextStepClickListener(this));
		new CardNumberFormatter(cardNumberInput);
		cardNumberInput.addTextChangedListener(new CardNumberWatcher(this));
		// The extra must hold an OrderMessageResponse; another serialized type makes this cast
		// throw ClassCastException, and a missing extra leaves order null.
		cardPresenter.order = (OrderMessageResponse)getIntent().getSerializableExtra("GetOrderMessageResponse");

		// 自定义事件------页面展示
		Analytics.trackEvent("22503", new HashMap<String, String>());
		LogUtil.log("statistics", "onclickpay -------------> pv_OCP1Pay");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			return new ProgressDialog(this);
		}
		return new ProgressDialog(this);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 0:
			ProgressDialog pd = (ProgressDialog) dialog;
			pd.setCancelable(false);
			pd.setMessage("正在获取银行卡信息...");
			break;
		default:
			super.onPrepareDialog(id, dialog);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void onBackFrom() {
		super.onBackFrom();
		// 自定义事件------添加银行卡第一页返回键点击
		Analytics.trackEvent("22514", new HashMap<String, String>());
		LogUtil.log("statistics", "onclickpay -------------> backFromOCP1");
	}

	@Override
	public final void onExitCancel() {
		super.onExitCancel();
		// 自定义事件------添加银行卡第一页退出取消
		Analytics.trackEvent("22515", new HashMap<String, String>());
		LogUtil.log("statistics", "onclickpay -------------> cancelToEscOCP1");
	}

	@Override
	public final void onExitSure() {
		super.onExitSure();
		// 自定义事件------添加银行卡第一页退出确定
		Analytics.trackEvent("22516", new HashMap<String, String>());
		LogUtil.log("statistics", "onclickpay -------------> sureToEscOCP1");
	}
}
