/*
 * Shows a payment form for one card, reveals only the input groups that the presenter lists as
 * required, and sends the values it collects to the presenter. onCreate copies the card number and
 * two response objects from the launching Intent into the presenter and calls presenter.init
 * before it builds the view, because initView reads presenter.cardInfo, requiredFields and
 * orderResponse. initUIListener attaches listeners only to the groups that are visible, and
 * updatePayButtonState enables the pay button only when every visible group holds acceptable
 * input. submitPay rebuilds paramList from the visible groups and hands it to presenter.pay; each
 * subclass supplies the presenter through createPresenter. Statistics events are sent for the page
 * view, the back and exit choices, and validation failures.
 */
package com.fentenix.oneclickpay;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.safekeyboard.SafeKeyboard;
import com.calmeto.safekeyboard.SafeKeyboardListener;
import com.fentenix.fastpay.config.PayConfig;
import com.fentenix.fastpay.log.Logger;
import com.fentenix.fastpay.protocol.request.PayParam;
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.ui.BankCardInfoLinearLayout;
import com.fentenix.fastpay.ui.SmsCodeTimer;
import com.fentenix.fastpay.utils.ResourceHelper;
import com.fentenix.fastpay.widget.Cvv2InputHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses supply the presenter. The class is registered as the SafeKeyboard listener, so the
 * keyboard delivers the password it collects through onInput.
 */
public abstract class BaseUnbindCardActivity extends BaseEndSessionActivity implements SafeKeyboardListener {

	View							nameLayout;
	CheckBox						protocolCheckBox;
	private TextView				agreeText;
	EditText						ownerNameEdit;
	View							identifyLayout;
	EditText						identifyNumberEdit;
	private Button					identifyClearButton;
	LinearLayout					cvv2ErrLayout;
	TextView						nameErrTip;
	TextView						identifyErrTip;
	TextView						cvv2View;
	TextView						validateView;
	private TextView				amountText;
	EditText						cardPasswordEdit;
	EditText						phoneEdit;
	private Button					phoneClearButton;
	TextView						phoneErrTip;
	EditText						smsCodeEdit;
	Button							smsClearButton;
	View							phoneLayout;
	View							smsLayout;
	View							creditCardInfoLayout;
	View							passwordLayout;
	protected Button				smsCodeButton;
	protected PayPresenter			presenter;
	/**
	 * Read by submitPay to build TimeAvailable; expireYear must have at least two characters or
	 * substring(2) throws, and a four-digit year keeps only its last two digits.
	 */
	String							expireMonth;
	String							expireYear;
	/**
	 * Holds the real password from onInput while cardPasswordEdit shows only asterisks; submitPay
	 * sends this value, not the edit's text, and it stays null if the keyboard never reported
	 * input.
	 */
	String							cardPassword;

	protected SmsCodeTimer			smsTimer;

	private Button					payButton;
	Cvv2InputHelper				cvv2DimHelper;

	/**
	 * Raw list of PayParam objects that submitPay clears and rebuilds on every tap, in the order
	 * CVV2/validity, name, identity, phone, SMS code, password.
	 */
	ArrayList paramList = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceHelper.getLayoutId(this, "fentenix_oneclickpay_layout_pay_dialog"));
		presenter = createPresenter();
		// Each extra is cast to its expected type, so an extra of another type throws
		// ClassCastException here.
		presenter.cardNo = (String) getIntent().getSerializableExtra("CARD_NO");
		presenter.itemsResponse = (GetItemsMessageResponse) getIntent().getSerializableExtra("GetItemsMessageResponse");
		presenter.orderResponse = (GetOrderMessageResponse) getIntent().getSerializableExtra("GetOrderMessageResponse");
		// Must run before the next line, which reads presenter.cardInfo.
		presenter.init();
		// cardType is a 1-based index into the card_type array: "1" selects element 0. A
		// non-numeric value throws NumberFormatException, and a value outside the array throws
		// ArrayIndexOutOfBoundsException.
		String cardType = getResources().getStringArray(
				ResourceHelper.getArrayId(this, "card_type"))[Integer.parseInt(presenter.cardInfo.cardType) - 1];
		// A number that already contains '*', or has at most 8 characters, is shown unchanged; for
		// example a 16-digit number ending 7890 becomes "****  ****  ****  7890", with two spaces
		// after each group.
		String cardNo = this.presenter.cardNo;
		// a full card number is shown with only its last four digits
		String maskedCardNo = TextUtils.isEmpty(cardNo) ? "" : (cardNo.contains("*") ? cardNo
				: (cardNo.length() <= 8 ? cardNo : new StringBuilder("****  ****  ****  ").append(
						cardNo.subSequence(cardNo.length() - 4, cardNo.length())).toString()));
		((BankCardInfoLinearLayout) findViewById(ResourceHelper.getId(this, "bank_card_info")))
				.setCardInfo(presenter.cardInfo.bankName, cardType, maskedCardNo);
		initView();

		// Page-view event; payChannelType is turned into a string so that every map value is a
		// String.
		HashMap map = new HashMap();
		map.put("payChannelType", PayConfig.payChannelType + "");
		StatisticsHelper.onEvent("22508", map);
		Logger.log("statistics", "onclickpay -------------> [" + PayConfig.payChannelType + "] pv_OCP2Pay");
	}

	private void initView() {
		this.amountText = ((TextView) findViewById(ResourceHelper.getId(this, "pay_amount")));
		String format_amount = ResourceHelper.getString(this, "pay_amount");
		// The order amount is stored in hundredths and divided by 100, so 12345 is shown as
		// "123.45"; the result fills the pay_amount format string.
		String amount = String.format(format_amount,
				String.format("%2.2f", presenter.orderResponse.amount.intValue() / 100.0F));
		this.amountText.setText(amount);

		this.nameLayout = findViewById(ResourceHelper.getId(this, "gp_card_holder_name"));
		this.ownerNameEdit = ((EditText) findViewById(ResourceHelper.getId(this, "ownerNameEditText")));
		this.nameErrTip = ((TextView) findViewById(ResourceHelper.getId(this, "tv_name_err_tip")));
		this.identifyLayout = findViewById(ResourceHelper.getId(this, "gp_card_holder_identify"));
		this.identifyNumberEdit = ((EditText) findViewById(ResourceHelper.getId(this, "identifyNumber")));
		this.identifyNumberEdit.setKeyListener(new IdentifyNumberKeyListener(this));
		this.identifyClearButton = ((Button) findViewById(ResourceHelper.getId(this, "btn_identify_clear")));
		this.identifyClearButton.setOnClickListener(new IdentifyClearClickListener(this));
		this.identifyErrTip = ((TextView) findViewById(ResourceHelper.getId(this, "tv_identify_err_tip")));
		this.creditCardInfoLayout = findViewById(ResourceHelper.getId(this, "gp_credit_card_info"));
		this.validateView = ((TextView) findViewById(ResourceHelper.getId(this, "validateTextView")));
		this.cvv2View = ((TextView) findViewById(ResourceHelper.getId(this, "cvv2_id")));
		this.cvv2ErrLayout = ((LinearLayout) findViewById(ResourceHelper.getId(this,
				"ll_cvv2_err_tip")));
		this.cvv2DimHelper = new Cvv2InputHelper(this, ResourceHelper.getString(this,
				"card_end_dim"));
		this.cvv2DimHelper.attachView(this.cvv2View);
		// The CVV2 text is displayed masked.
		this.cvv2View.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Not focusable, so a touch does not focus it and does not open the system keyboard; taps
		// go to the click listener that initUIListener attaches.
		this.cvv2View.setFocusable(false);
		this.passwordLayout = findViewById(ResourceHelper.getId(this, "gp_card_password"));
		this.cardPasswordEdit = ((EditText) findViewById(ResourceHelper.getId(this, "card_password")));
		this.phoneLayout = findViewById(ResourceHelper.getId(this, "gp_card_holder_phone"));
		this.phoneEdit = ((EditText) findViewById(ResourceHelper.getId(this, "phoneNumber")));
		this.phoneClearButton = ((Button) findViewById(ResourceHelper.getId(this, "btn_phone_clear")));
		this.phoneClearButton.setOnClickListener(new PhoneClearClickListener(this));
		this.phoneErrTip = ((TextView) findViewById(ResourceHelper.getId(this,
				"tv_phonenumber_err_tip")));
		this.smsLayout = findViewById(ResourceHelper.getId(this, "gp_card_holder_phone_valid"));
		this.smsCodeEdit = ((EditText) findViewById(ResourceHelper.getId(this, "smsCode")));
		this.smsCodeButton = ((Button) findViewById(ResourceHelper.getId(this, "getSmsCodeButton")));
		// Starts disabled; updateSmsCodeButtonState enables it once the phone number passes its
		// checks.
		this.smsCodeButton.setEnabled(false);
		this.smsClearButton = ((Button) findViewById(ResourceHelper.getId(this, "btn_smscode_clear")));
		this.smsClearButton.setOnClickListener(new SmsCodeClearClickListener(this));
		this.smsTimer = new SmsCodeTimer();
		this.smsTimer.init(this, this.smsCodeButton);

		this.payButton = ((Button) findViewById(ResourceHelper.getId(this, "payButton")));
		// Stays disabled until updatePayButtonState runs at the end of initUIListener.
		this.setPayButtonEnabled(false);

		this.protocolCheckBox = ((CheckBox) findViewById(ResourceHelper.getId(this, "protocolCheckBox")));
		this.agreeText = ((TextView) findViewById(ResourceHelper.getId(this, "agree")));
		this.agreeText.setText("《一键支付协议》");

		// Every group is hidden first, and the loop below reveals only the required ones, so a
		// null requiredFields leaves all six hidden and only the protocol check box decides the
		// pay button.
		this.passwordLayout.setVisibility(View.GONE);
		this.nameLayout.setVisibility(View.GONE);
		this.phoneLayout.setVisibility(View.GONE);
		this.smsLayout.setVisibility(View.GONE);
		this.creditCardInfoLayout.setVisibility(View.GONE);
		this.identifyLayout.setVisibility(View.GONE);
		if (this.presenter.requiredFields != null) {
			for (int i = 0; i < this.presenter.requiredFields.length; i++) {
				// Matching ignores case, and unknown or repeated names change nothing. CardPwd
				// shows the password group only when cardType is "1". CVN2 and TimeAvailable share
				// one group, and so do CDTType and CDTNum; for example {"CVN2", "PhoneNum"} shows
				// the credit-card and phone groups.
				if (this.presenter.requiredFields[i].equalsIgnoreCase("CardPwd")
						&& "1".equalsIgnoreCase(presenter.cardInfo.cardType))
					this.passwordLayout.setVisibility(View.VISIBLE);
				else if (this.presenter.requiredFields[i].equalsIgnoreCase("UserName"))
					this.nameLayout.setVisibility(View.VISIBLE);
				else if (this.presenter.requiredFields[i].equalsIgnoreCase("PhoneNum"))
					this.phoneLayout.setVisibility(View.VISIBLE);
				else if (this.presenter.requiredFields[i].equalsIgnoreCase("SmsCheckCode"))
					this.smsLayout.setVisibility(View.VISIBLE);
				else if (this.presenter.requiredFields[i].equalsIgnoreCase("CVN2")
						|| this.presenter.requiredFields[i].equalsIgnoreCase("TimeAvailable"))
					this.creditCardInfoLayout.setVisibility(View.VISIBLE);
				else if ((this.presenter.requiredFields[i].equalsIgnoreCase("CDTType"))
						|| (this.presenter.requiredFields[i].equalsIgnoreCase("CDTNum"))) {
					this.identifyLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		if (this.creditCardInfoLayout.getVisibility() == View.VISIBLE) {
			EditText noneEditText = (EditText) findViewById(ResourceHelper.getId(this, "none_et"));
			noneEditText.requestFocus();
		}
		initUIListener();
	}

	/**
	 * Listeners go only on visible groups, so edits in hidden groups trigger nothing. The phone
	 * key listener, the protocol, agree and pay listeners are attached whatever is visible, and
	 * the closing updatePayButtonState call sets the button from the starting state.
	 */
	private void initUIListener() {
		if (this.creditCardInfoLayout.getVisibility() == View.VISIBLE) {
			this.cvv2View.setOnClickListener(new Cvv2ClickListener(this));
			this.cvv2View.addTextChangedListener(new Cvv2TextWatcher(this));
			this.validateView.addTextChangedListener(new ValidateTextWatcher(this));
			this.cvv2View.setOnFocusChangeListener(new Cvv2FocusChangeListener(this));
			this.cvv2View.addTextChangedListener(new Cvv2InputWatcher(this));
			this.cvv2DimHelper.setListener(new Cvv2InputListener(this));
			this.validateView.setOnClickListener(new ValidateDateClickListener(this));
		}

		if (this.passwordLayout.getVisibility() == View.VISIBLE) {
			this.cardPasswordEdit.setOnTouchListener(new CardPasswordTouchListener(this));
			this.cardPasswordEdit.addTextChangedListener(new CardPasswordTextWatcher(this));
		}

		if (this.nameLayout.getVisibility() == View.VISIBLE) {
			this.ownerNameEdit.addTextChangedListener(new OwnerNameTextWatcher(this));
		}

		if (this.identifyLayout.getVisibility() == View.VISIBLE) {
			this.identifyNumberEdit.addTextChangedListener(new IdentifyNumberTextWatcher(this));
			this.identifyNumberEdit.setOnFocusChangeListener(new IdentifyNumberFocusChangeListener(this));
		}

		if (this.phoneLayout.getVisibility() == View.VISIBLE) {
			this.phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
			this.phoneEdit.setOnFocusChangeListener(new PhoneNumberFocusChangeListener(this));
		}
		this.phoneEdit.setKeyListener(new PhoneNumberKeyListener(this));
		if (this.smsLayout.getVisibility() == View.VISIBLE) {
			this.smsCodeEdit.addTextChangedListener(new SmsCodeTextWatcher(this));
			this.smsCodeEdit.setOnFocusChangeListener(new SmsCodeFocusChangeListener(this));
			this.smsCodeButton.setOnClickListener(new GetSmsCodeClickListener(this));
		}
		this.protocolCheckBox.setOnCheckedChangeListener(new ProtocolCheckedChangeListener(this));
		this.agreeText.setOnClickListener(new AgreeClickListener(this));
		this.payButton.setOnClickListener(new PayClickListener(this));
		updatePayButtonState();
	}

	protected abstract PayPresenter createPresenter();

	/**
	 * Dialog id 3 is made non-cancelable and gets its message each time it is shown; other ids
	 * fall through to the default handling.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 3:
			ProgressDialog progress = (ProgressDialog) dialog;
			progress.setMessage("正在处理中,请稍候...");
			progress.setCancelable(false);
			return;
		default:
			super.onPrepareDialog(id, dialog);
		}
	}

	/**
	 * Every id yields a ProgressDialog, but only id 3 gets the message and the non-cancelable
	 * setting in onPrepareDialog.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 3:
			return new ProgressDialog(this);
		}
		return new ProgressDialog(this);
	}

	/**
	 * Visibility changes only when it differs from the requested state; false means GONE, so the
	 * button takes no layout space.
	 */
	private void setIdentifyClearVisible(boolean flag) {
		if (flag) {
			if (this.identifyClearButton.getVisibility() != View.VISIBLE)
				this.identifyClearButton.setVisibility(View.VISIBLE);
		} else if (this.identifyClearButton.getVisibility() != View.GONE)
			this.identifyClearButton.setVisibility(View.GONE);
	}

	private void setPhoneClearVisible(boolean flag) {
		if (flag) {
			if (this.phoneClearButton.getVisibility() != View.VISIBLE)
				this.phoneClearButton.setVisibility(View.VISIBLE);
		} else if (this.phoneClearButton.getVisibility() != View.GONE)
			this.phoneClearButton.setVisibility(View.GONE);
	}

	// called by the safe keyboard with the entered password and its length
	public final void onInput(String password, int size) {
		// Builds one asterisk per reported character, so size 4 shows "****" and size 0 empties
		// the field, which blocks payment while the password group is visible.
		String maskedPassword = "";
		for (int i = 0; i < size; i++)
			maskedPassword = maskedPassword + "*";
		this.cardPasswordEdit.setText(maskedPassword);
		// Puts the cursor after the last asterisk.
		this.cardPasswordEdit.setSelection(this.cardPasswordEdit.length());
		this.cardPassword = password;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * True only if every character lies in one of the listed CJK, punctuation or full-width
	 * blocks: "张三" passes, while "张A" fails on the Latin letter. An empty string returns true, so
	 * submitPay checks the length first.
	 */
	private static boolean isChineseName(String nameStr) {
		char[] chars = nameStr.toCharArray();
		boolean isChineseName = true;
		for (int i = 0; i < nameStr.length(); i++) {
			Character.UnicodeBlock ub = Character.UnicodeBlock.of(chars[i]);
			if ((ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
					&& (ub != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
					&& (ub != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
					&& (ub != Character.UnicodeBlock.GENERAL_PUNCTUATION)
					&& (ub != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
					&& (ub != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
				isChineseName = false;
				break;
			}
		}
		return isChineseName;
	}

	private void setPayButtonEnabled(boolean enable) {
		this.payButton.setEnabled(enable);
	}

	/**
	 * Checks run in order, and the first failing one disables the button and returns. CVV2 and
	 * validity are only checked for being non-empty here; submitPay enforces CVV2's exact length.
	 */
	final void updatePayButtonState() {
		if ((this.nameLayout.getVisibility() == View.VISIBLE)
				&& (TextUtils.isEmpty(this.ownerNameEdit.getText().toString()))) {
			setPayButtonEnabled(false);
			return;
		}
		if ((this.identifyLayout.getVisibility() == View.VISIBLE)
				&& (TextUtils.isEmpty(this.identifyNumberEdit.getText().toString()))) {
			setPayButtonEnabled(false);
			return;
		}
		if (this.creditCardInfoLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(this.cvv2View.getText().toString())) {
				setPayButtonEnabled(false);
				return;
			}
			if (TextUtils.isEmpty(this.validateView.getText().toString())) {
				setPayButtonEnabled(false);
				return;
			}
		}
		if (this.phoneLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(this.phoneEdit.getText().toString())) {
				setPayButtonEnabled(false);
				return;
			}
			// The empty check above keeps substring(0, 1) from throwing. "13800000000" passes both
			// phone rules, while "23800000000" fails on its first digit.
			if (!this.phoneEdit.getText().toString().substring(0, 1).equalsIgnoreCase("1")) {
				setPayButtonEnabled(false);
				return;
			}
			if (this.phoneEdit.getText().toString().length() != 11) {
				setPayButtonEnabled(false);
				return;
			}
		}
		// The SMS code must have at least 6 characters; a longer code still passes.
		if ((this.smsLayout.getVisibility() == View.VISIBLE)
				&& ((TextUtils.isEmpty(this.smsCodeEdit.getText().toString())) || (this.smsCodeEdit
						.getText().toString().length() < 6))) {
			setPayButtonEnabled(false);
			return;
		}
		// A hidden check box does not block payment.
		if ((this.protocolCheckBox.getVisibility() == View.VISIBLE) && (!this.protocolCheckBox.isChecked())) {
			setPayButtonEnabled(false);
			return;
		}
		if ((this.passwordLayout.getVisibility() == View.VISIBLE)
				&& (TextUtils.isEmpty(this.cardPasswordEdit.getText().toString()))) {
			setPayButtonEnabled(false);
			return;
		}
		setPayButtonEnabled(true);
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Guards calls that arrive before initView has bound smsCodeEdit.
	 */
	protected final void setSmsCode(String smsCode) {
		if (this.smsCodeEdit != null)
			this.smsCodeEdit.setText(smsCode);
	}

	/**
	 * Each of the three handlers calls super first, then logs its own event id with the channel
	 * type.
	 */
	@Override
	public final void onBackFrom() {
		super.onBackFrom();
		HashMap map = new HashMap();
		map.put("payChannelType", PayConfig.payChannelType + "");
		StatisticsHelper.onEvent("22517", map);
		Logger.log("statistics", "onclickpay -------------> [" + PayConfig.payChannelType + "] backFromOCP2");
	}

	@Override
	public final void onExitCancel() {
		super.onExitCancel();
		HashMap map = new HashMap();
		map.put("payChannelType", PayConfig.payChannelType + "");
		StatisticsHelper.onEvent("22518", map);
		Logger.log("statistics", "onclickpay -------------> [" + PayConfig.payChannelType + "] cancelToEscOCP2");
	}

	@Override
	public final void onExitSure() {
		super.onExitSure();
		HashMap map = new HashMap();
		map.put("payChannelType", PayConfig.payChannelType + "");
		StatisticsHelper.onEvent("22519", map);
		Logger.log("statistics", "onclickpay -------------> [" + PayConfig.payChannelType + "] sureToEscOCP2");
	}

	/**
	 * The second argument is true when the password field already shows asterisks. The activity is
	 * registered as listener so onInput receives the result, and a touch outside does not dismiss
	 * the keyboard.
	 */
	static void showSafeKeyboard(BaseUnbindCardActivity activity) {
		SafeKeyboard keyboard = new SafeKeyboard(activity,
				activity.cardPasswordEdit.getText().length() > 0);
		keyboard.setListener(activity);
		keyboard.setCanceledOnTouchOutside(false);
		keyboard.show();
	}

	/**
	 * The clear button shows only while the field both has text and holds focus; losing focus
	 * hides it even when text remains.
	 */
	static void updateIdentifyClearButton(BaseUnbindCardActivity activity) {
		String identifyNumber = activity.identifyNumberEdit.getText().toString();
		boolean focused = activity.identifyNumberEdit.isFocused();
		if (!TextUtils.isEmpty(identifyNumber) && focused) {
			activity.setIdentifyClearVisible(true);
			return;
		}
		activity.setIdentifyClearVisible(false);
	}

	static void updatePhoneClearButton(BaseUnbindCardActivity activity) {
		String phoneNumber = activity.phoneEdit.getText().toString();
		boolean focused = activity.phoneEdit.isFocused();
		if (!TextUtils.isEmpty(phoneNumber) && focused) {
			activity.setPhoneClearVisible(true);
			return;
		}
		activity.setPhoneClearVisible(false);
	}

	/**
	 * Uses the same three phone rules as updatePayButtonState. When the phone group is hidden the
	 * button is left unchanged, so it stays disabled as set in initView.
	 */
	static void updateSmsCodeButtonState(BaseUnbindCardActivity activity) {
		if (activity.phoneLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
				activity.smsCodeButton.setEnabled(false);
				return;
			}
			if (!activity.phoneEdit.getText().toString().substring(0, 1).equalsIgnoreCase("1")) {
				activity.smsCodeButton.setEnabled(false);
				return;
			}
			if (activity.phoneEdit.getText().toString().length() != 11) {
				activity.smsCodeButton.setEnabled(false);
				return;
			}
			activity.smsCodeButton.setEnabled(true);
		}
	}

	/**
	 * Returns a boxed Boolean. Only a wrong first digit also clears the field; an empty field or a
	 * wrong length keeps the text, and every failure returns focus to the phone field.
	 */
	static Boolean checkPhoneNumber(BaseUnbindCardActivity activity, String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			activity.showToast("手机号码不能为空");
			activity.phoneEdit.requestFocus();
			return false;
		}
		if (!phoneNumber.substring(0, 1).equalsIgnoreCase("1")) {
			activity.showToast("请输入合法的手机号码");
			activity.phoneEdit.setText("");
			activity.phoneEdit.requestFocus();
			return false;
		}
		if (phoneNumber.length() != 11) {
			activity.showToast("手机号码长度必须为11位");
			activity.phoneEdit.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * A hidden check box counts as accepted; a visible unchecked one shows a toast, logs event
	 * 22507 and returns false.
	 */
	static Boolean checkProtocolChecked(BaseUnbindCardActivity activity) {
		if (activity.protocolCheckBox.getVisibility() == View.VISIBLE && !activity.protocolCheckBox.isChecked()) {
			activity.showToast("请同意一键支付协议");
			HashMap map = new HashMap();
			map.put("payChannelType", PayConfig.payChannelType + "");
			map.put("error", "请同意一键支付协议");
			StatisticsHelper.onEvent("22507", map);
			return false;
		}
		return true;
	}

	/**
	 * Groups are validated in order: CVV2, name, identity number, phone. The first failure shows
	 * its tip, disables the pay button, logs event 22507 and returns without paying. paramList
	 * starts empty on each tap; each group that passes appends its values to it.
	 */
	static void submitPay(BaseUnbindCardActivity activity) {
		// Clearing first keeps values from an earlier failed tap out of this request.
		activity.paramList.clear();
		if (activity.creditCardInfoLayout.getVisibility() == View.VISIBLE) {
			String cvv2 = activity.cvv2View.getText().toString().trim();
			// The CVV2 must be exactly 3 characters after trimming; "12" and "1234" both fail.
			if (cvv2.length() != 3) {
				activity.cvv2ErrLayout.setVisibility(View.VISIBLE);
				activity.cvv2View.setSelected(true);
				activity.setPayButtonEnabled(false);
				HashMap map = new HashMap();
				map.put("payChannelType", PayConfig.payChannelType + "");
				map.put("error", "请输入卡后三位安全码");
				StatisticsHelper.onEvent("22507", map);
				return;
			}
			PayParam timeParam = new PayParam();
			timeParam.key = "TimeAvailable";
			// TimeAvailable is the two-digit month followed by the last two digits of the year (MMYY).
			timeParam.value = activity.expireMonth + activity.expireYear.substring(2);
			activity.paramList.add(timeParam);
			PayParam cvv2Param = new PayParam();
			cvv2Param.key = "CVN2";
			cvv2Param.value = cvv2;
			activity.paramList.add(cvv2Param);
		}
		if (activity.nameLayout.getVisibility() == View.VISIBLE) {
			// All spaces are removed, not only outer ones, so "张 三" is sent as "张三"; the result
			// needs at least 2 characters, all from the CJK blocks accepted by isChineseName.
			String name = activity.ownerNameEdit.getText().toString().replaceAll(" ", "");
			if (name.length() < 2 || !isChineseName(name)) {
				activity.nameErrTip.setVisibility(View.VISIBLE);
				activity.ownerNameEdit.setSelected(true);
				activity.setPayButtonEnabled(false);
				HashMap map = new HashMap();
				map.put("payChannelType", PayConfig.payChannelType + "");
				map.put("error", "请输入持卡人姓名");
				StatisticsHelper.onEvent("22507", map);
				return;
			}
			PayParam nameParam = new PayParam();
			nameParam.key = "UserName";
			nameParam.value = name;
			activity.paramList.add(nameParam);
		}
		if (activity.identifyLayout.getVisibility() == View.VISIBLE) {
			String identifyNumber = activity.identifyNumberEdit.getText().toString().trim();
			// 15 or 18 character identity card number
			if (!identifyNumber.matches("^(\\d{14}|\\d{17})(\\d|[xX])$")) {
				activity.identifyErrTip.setVisibility(View.VISIBLE);
				activity.identifyErrTip.setSelected(true);
				activity.setPayButtonEnabled(false);
				HashMap map = new HashMap();
				map.put("payChannelType", PayConfig.payChannelType + "");
				map.put("error", "证件号码错误");
				StatisticsHelper.onEvent("22507", map);
				return;
			}
			PayParam typeParam = new PayParam();
			typeParam.key = "CDTType";
			typeParam.value = "01";
			activity.paramList.add(typeParam);
			PayParam numberParam = new PayParam();
			numberParam.key = "CDTNum";
			numberParam.value = identifyNumber;
			activity.paramList.add(numberParam);
		}
		if (activity.phoneLayout.getVisibility() == View.VISIBLE) {
			String phoneNumber = activity.phoneEdit.getText().toString().trim();
			// Only the length is checked here; the leading-1 rule is enforced earlier by
			// updatePayButtonState, which keeps the button disabled until it holds.
			if (phoneNumber.length() != 11) {
				activity.phoneErrTip.setVisibility(View.VISIBLE);
				activity.phoneErrTip.setSelected(true);
				activity.setPayButtonEnabled(false);
				HashMap map = new HashMap();
				map.put("payChannelType", PayConfig.payChannelType + "");
				map.put("error", "手机号码不合法");
				StatisticsHelper.onEvent("22507", map);
				return;
			}
			PayParam phoneParam = new PayParam();
			phoneParam.key = "PhoneNum";
			phoneParam.value = phoneNumber;
			activity.paramList.add(phoneParam);
		}
		// The SMS code is sent as typed; its minimum length is checked only by
		// updatePayButtonState.
		if (activity.smsLayout.getVisibility() == View.VISIBLE) {
			PayParam smsParam = new PayParam();
			smsParam.key = "SmsCheckCode";
			smsParam.value = activity.smsCodeEdit.getText().toString();
			activity.paramList.add(smsParam);
		}
		if (activity.passwordLayout.getVisibility() == View.VISIBLE) {
			PayParam passwordParam = new PayParam();
			passwordParam.key = "CardPwd";
			// Sends the plain password kept by onInput, not the asterisks in the field.
			passwordParam.value = activity.cardPassword;
			activity.paramList.add(passwordParam);
		}
		Logger.debug(activity, "pay params: " + activity.paramList.size());
		// A false result logs event 22507 and shows a toast asking for the SMS code; a true result
		// needs no further handling here.
		if (!activity.presenter.pay(activity.paramList)) {
			HashMap map = new HashMap();
			map.put("payChannelType", PayConfig.payChannelType + "");
			map.put("error", "短信验证码不能为空");
			StatisticsHelper.onEvent("22507", map);
			Toast.makeText(activity, "请获取短信验证码!", Toast.LENGTH_SHORT).show();
		}
	}
}
