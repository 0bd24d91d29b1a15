/*
 * Builds a bank-card view by inflating a card layout into this LinearLayout, then fills in the
 * bank name, card type and card number and themes the card. A bank name is matched exactly against
 * bankNames, and its position picks the logo, watermark and background from three parallel
 * drawable tables. A name that matches nothing gets a blue background and default logo and
 * watermark. Every constructor inflates the views first, so setCardInfo can be called at any time
 * after construction to re-theme the same card.
 */
package com.fentenix.fastpay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.fastpay.util.ResourceHelper;

public class BankCardInfoLinearLayout extends LinearLayout {
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout payBackgroundLayout;
	private ImageView watermarkView;
	private ImageView logoView;
	private TextView bankNameView;
	private TextView bankCardTypeView;
	private TextView bankCardNumberView;

	private int bankIndex;

	/**
	 * These drawable ids are resolved in field initializers, which Java runs just after the
	 * super(...) call and before the rest of the constructor body, so getContext() already returns
	 * the context passed in.
	 */
	private final int defaultBankLogoRes = ResourceHelper.getDrawableId(
			getContext(), "fentenix_default_bank_logo");
	private final int defaultWatermarkRes = ResourceHelper.getDrawableId(
			getContext(), "fentenix_default_bank_watermark");
	private final int blueBackgroundRes = ResourceHelper.getDrawableId(
			getContext(), "fentenix_blue_bg");

	/**
	 * Position i here is the key into bankLogoRes, bankWatermarkRes and bankBackgroundRes, and all
	 * four arrays hold 21 entries; adding, removing or reordering a bank means making the same
	 * change in every array, or the wrong artwork is shown or an index overflows.
	 */
	private static final String[] bankNames = new String[] { "爱贝币", "北京银行",
			"工商银行", "光大银行", "广发银行", "广州商业银行", "华夏银行", "汇丰银行", "建设银行", "交通银行",
			"民生银行", "农业银行", "浦发银行", "上海银行", "深发银行", "兴业银行", "招商银行", "中国人民银行",
			"中国银行", "中国邮政", "中信银行" };

	private int[] bankLogoRes = new int[] {
			ResourceHelper.getDrawableId(getContext(), "fentenix_pay_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_bj_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gs_bnak_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gd_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gf_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gzsy_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_hx_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_hf_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_js_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_jt_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_ms_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_ny_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_pf_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_sh_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_sf_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_xy_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zs_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zgrm_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zg_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zgyz_bank_logo"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zx_bnak_logo") };

	private int[] bankWatermarkRes = new int[] {
			ResourceHelper.getDrawableId(getContext(), "fentenix_pay_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_bj_bank_water_mark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gs_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gd_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gf_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_gzsy_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_hx_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_hf_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_js_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_jt_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_ms_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_ny_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_pf_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_sh_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_sf_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_xy_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zs_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zgrm_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zg_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zgyz_bank_watermark"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_zx_bank_watermark") };

	/**
	 * Many banks share a background colour, so the same resource repeats here; only the position
	 * matters, not uniqueness.
	 */
	private int[] bankBackgroundRes = new int[] {
			ResourceHelper.getDrawableId(getContext(), "fentenix_orange_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_purple_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_green_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_blue_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_green_bg"),
			ResourceHelper.getDrawableId(getContext(), "fentenix_red_bg") };

	/**
	 * The three framework-style constructors only inflate the layout; the text views keep the
	 * layout's own contents and no theme is applied until setCardInfo runs.
	 */
	public BankCardInfoLinearLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public BankCardInfoLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public BankCardInfoLinearLayout(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.context = ctx;
		initViews();
	}

	/**
	 * bankIndex is computed before initViews but used only afterwards, once the child views exist.
	 * A null bankCardData or a null bankName throws NullPointerException, because indexOfBank
	 * calls equals on the name.
	 */
	public BankCardInfoLinearLayout(Context ctx, BankCardInfo bankCardData) {
		super(ctx);
		this.context = ctx;

		bankIndex = indexOfBank(bankCardData.bankName);

		initViews();

		// 设置文字
		bankNameView.setText(bankCardData.bankName);
		bankCardTypeView.setText(bankCardData.cardType);
		bankCardNumberView.setText(bankCardData.cardNumber);

		applyBankTheme(bankIndex);
	}

	/**
	 * Does the same as the BankCardInfo constructor, but takes the three strings directly.
	 */
	public BankCardInfoLinearLayout(Context ctx, String bankName,
			String bankCardType, String bankCardNumber) {
		super(ctx);
		this.context = ctx;

		bankIndex = indexOfBank(bankName);
		initViews();
		// 设置文字
		bankNameView.setText(bankName);
		bankCardTypeView.setText(bankCardType);
		bankCardNumberView.setText(bankCardNumber);

		applyBankTheme(bankIndex);
	}

	/**
	 * Inflating with a null parent means the layout root's own layout_* attributes are not
	 * applied; addView then attaches it with this LinearLayout's default layout params.
	 */
	private void initViews() {
		inflater = LayoutInflater.from(context);
		int bankinfo_layout_resid = ResourceHelper.getLayoutId(context,
				"fentenix_oneclickpay_bank_info");
		// The view lookups below assume these ids exist in the inflated layout; a missing id
		// leaves that field null and fails later, when its text or background is set.
		View v = inflater.inflate(bankinfo_layout_resid, null);
		payBackgroundLayout = (LinearLayout) v.findViewById(ResourceHelper
				.getViewId(context, "fentenix_pay_bg"));
		watermarkView = (ImageView) v.findViewById(ResourceHelper.getViewId(
				context, "water_mark"));
		logoView = (ImageView) v.findViewById(ResourceHelper.getViewId(context,
				"logo"));
		bankNameView = (TextView) v.findViewById(ResourceHelper.getViewId(
				context, "bank_name"));
		bankCardTypeView = (TextView) v.findViewById(ResourceHelper
				.getViewId(context, "bank_card_type"));
		bankCardNumberView = (TextView) v.findViewById(ResourceHelper
				.getViewId(context, "bank_card_number"));

		// 获取当前分辨率
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// The three branches cover every width, so the initial 18 is always replaced; for example,
		// 480 px gives 16, 720 px gives 22 and 1080 px gives 24. setTextSize(int) takes scaled
		// pixels (sp).
		int textSize = 18;
		if (width <= 480) {
			textSize = 16;
		} else if (width > 480 && width <= 720) {
			textSize = 22;
		} else if(width > 720){
			textSize = 24;
		}
		bankCardNumberView.setTextSize(textSize);
		addView(v);
	}

	/**
	 * Does a linear, exact, case- and whitespace-sensitive comparison and returns the first
	 * matching position, 0 to 20, or -1 when nothing matches. A trailing space in the name
	 * therefore yields -1 and the default theme.
	 */
	private static int indexOfBank(String bankName) {
		for (int i = 0; i < bankNames.length; i++) {
			if (bankName.equals(bankNames[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Called after construction to swap the displayed card; it recomputes bankIndex and re-themes
	 * the card, so the text and artwork always change together.
	 */
	public final void setCardInfo(String bankName, String bankCardType,
			String bankCardNumber) {
		bankIndex = indexOfBank(bankName);

		// 设置文字
		bankNameView.setText(bankName);
		bankCardTypeView.setText(bankCardType);
		bankCardNumberView.setText(bankCardNumber);

		// 设置背景
		applyBankTheme(bankIndex);
	}

	/**
	 * indexOfBank only ever returns -1 or a position within the four parallel arrays, so the else
	 * branch indexes safely as long as the arrays stay the same length. For example, index 11 uses
	 * fentenix_green_bg with logo and watermark entry 11. The images are set as view backgrounds,
	 * not as ImageView sources, so the layout must size those views itself.
	 */
	private void applyBankTheme(int bankIndex) {
		if (bankIndex == -1) {
			// 找不到有匹配的银行
			payBackgroundLayout.setBackgroundResource(blueBackgroundRes);
			watermarkView.setBackgroundResource(defaultWatermarkRes);
			logoView.setBackgroundResource(defaultBankLogoRes);
		} else {
			payBackgroundLayout
					.setBackgroundResource(bankBackgroundRes[bankIndex]);
			watermarkView.setBackgroundResource(bankWatermarkRes[bankIndex]);
			logoView.setBackgroundResource(bankLogoRes[bankIndex]);
		}

	}
}
