/*
 * Holds the Chinese display text of a mobile payment client as public static final constants that
 * screens and dialogs read directly from the class. Most members are single String values; two
 * index-aligned arrays list card denominations, and a third array lists card type titles. Text
 * containing %1$s or %s uses java.util.Formatter syntax, so String.format puts its n-th argument
 * into slot %n$s, while text without slots is shown as is. The String fields are compile-time
 * constants, so Java copies their values into every class that reads them, and a changed text
 * takes effect only after those classes are recompiled.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

/**
 * 公共字符串资源。
 */
public class String_List {

    /**
     * The class has no instance state or methods; every member is static and final, so a reference
     * cannot be reassigned and each text is reached through the class name.
     */
    public final static String pay_account_user = "百度钱包";

    public final static String pay_v_name = "爱贝币";

    public final static String pay_title = "爱贝";

    public final static String pay_unit_name = "币";


    // 钱包余额
    public final static String pay_t_name = "钱包余额";

    // 爱贝币余额
    public final static String pay_v_balance = "爱贝币余额";

    /**
     * A compile-time constant like the texts around it, so any class comparing against it keeps
     * the value it saw at its own last compilation.
     */
    public final static String Version = "3.3.0";

    /**
     * Button labels with the same wording appear again under other names further down; each copy
     * can be edited without affecting the others.
     */
    public final static String pay_btn_sure = "确定";

    public final static String pay_btn_cancel = "取消";

    /**
     * Progress texts for waiting states; none has a format slot, so each can go to a dialog
     * unchanged.
     */
    public final static String pay_start = "正在连接支付中心，请稍候...";

    public final static String pay_networking = "处理中，请稍候...";

    /**
     * One slot for the amount paid, e.g. String.format(pay_push, "6.00") puts 6.00 directly before
     * 元 in the thank-you sentence.
     */
    public final static String pay_push = "您已成功购买商品，本次支付金额为%1$s元，感谢您的支持！";

    public final static String pay_loading = "加载中，请稍候...";

    /**
     * These rejection messages carry no slots; the caller decides which case applies.
     */
    public final static String pay_bfg_unsupport = "支付方式暂不支持您选择的金额，请选择其它支付方式";

    public final static String pay_bfg_wallet_unsupport = "钱包余额不足，请选择其它支付方式";

    public final static String pay_bfg_invalid_user = "登录会话已经失效，请重新登录";

    public final static String pay_is_exit = "确定放弃本次支付?";

    /**
     * Three separate pieces rather than one format string, so a caller joins them around an
     * amount: 应付金额:  plus 5 plus 元 plus , 或 reads as one price line.
     */
    public final static String apay_price_tv_1 = "应付金额: ";

    public final static String apay_price_tv_2 = "元";

    public final static String apay_price_tv_3 = ", 或";

    public final static String apay_cp_phone_label = "客服: ";

    /**
     * The value contains an HTML anchor with an empty href, so it looks like a link only where the
     * text is parsed as HTML; elsewhere the tags show literally.
     */
    public final static String apay_more_pay = "<a href=\"\">其他支付</a>";

    public final static String pay_go_pay = "前往支付";

    public final static String pay_no_tip = "知道了，不再提示";

    public final static String pay_bbs = "没有最新公告";

    public final static String pay_pay_type = "支付方式";

    // 请选择支付方式
    public final static String pay_type_warn1 = "请选择支付方式:";

    public final static String pay_type_account = "";

    public final static String pay_type_aibeiLabel = "应付:";

    // 充值比例提示
    public final static String pay_type_tips = "%1$s兑换比例：1元=%2$s.";

    // 我需支付
    public final static String pay_tip1 = "我需支付      ";

    /**
     * Holds the same text as apay_price_tv_2, yet stays a separate constant that can change
     * independently.
     */
    public final static String pay_tip2 = "元";

    public final static String pay_card_warn = "请确保所选面额与卡实际面额一致，否则将可能导致充值失败、意外销卡或资金损失。";

    /**
     * %1$s goes between 充值 and the closing quote, e.g. argument X gives 在“充值X”中可使用话费支付; the curly
     * quotes are ordinary characters inside the literal.
     */
    public final static String pay_charge_phone_tip = "在“充值%1$s”中可使用话费支付";

    public final static String pay_back_aibeibi_text = "预计将到账";

    public final static String pay_other_deno = "其它金额(元):";

    // 交易记录查询
    public final static String pay_consume_query = "交易记录查询";

    /**
     * Another HTML anchor with an empty href, with the same rendering behaviour as apay_more_pay.
     */
    public final static String pay_consume_query_text = "<a href=\"\">(查询交易记录)</a>";

    /**
     * One slot, e.g. X gives 充值到账户后,请使用X进行支付.
     */
    public final static String pay_charge_tips = "充值到账户后,请使用%1$s进行支付.";


    // 请选择充值方式
    public final static String pay_charge_warn = "请选择充值方式:";
    // 请选择充值金额
    public final static String pay_charge_input_tip = "请选择充值金额:";
    // 充值按钮文字
    public final static String pay_charge_btn_text = "充值%1$s";
    // “关于爱贝”按钮
    public final static String pay_charge_option = "关于%1$s";
    // 提示文字，获取充值列表失败
    public final static String pay_get_chargelist_error="获取充值列表失败，请重试!";
    /**
     * Only a slot and a colon, so the whole label comes from the argument: format with "X" gives
     * "X:"; pay_aibeibi holds the identical pattern.
     */
    public final static String pay_now_charge = "%1$s:";
    public final static String pay_money_name = "账户余额: ";
    public final static String pay_account = "账户信息";
    public final static String pay_charge = "充值";
    /**
     * %1$s names the missing account item inside the reminder sentence.
     */
    public final static String pay_account_tip = "注: 您的%1$s未设置,为了您的账户安全,请设置账户.";
    public final static String pay_account_old_pwd = "原  密  码:";
    public final static String pay_account_new_pwd = "新  密  码:";
    public final static String pay_account_confirm_pwd = "确认密码:";
    public final static String pay_modify_psd = "修改密码";
    public final static String pay_set_account_info = "设置账户";
    public final static String pay_aibeibi = "%1$s:";
    /**
     * pay_login_pwd and pay_account_pwd hold the same label under two names.
     */
    public final static String pay_login_pwd = "账户密码:";
    public final static String pay_account_pwd = "账户密码:";
    public final static String pay_login = "已有账户请登录";
    public final static String pay_switch_account = "切换账户";
    /**
     * The hint states 6 to 32 characters, while the validation messages below state 6 to 64; each
     * value is shown as written.
     */
    public final static String pay_account_hint = "6~32数字或字母";
    public final static String pay_pwd_display_text = "密码可见";
    public final static String pay_protocol_warn = "请确认同意服务协议.";
    public final static String pay_active_reg = "注册";
    public final static String pay_active_pwd_noequals = "密码输入不一致!";
    public final static String pay_active_username_not_null = "账号不可为空!";
    public final static String pay_active_pwd_not_null = "密码不可为空!";
    /**
     * These messages only state limits; the class enforces none, so the checks that display them
     * must apply the 6 to 64 bounds themselves.
     */
    public final static String pay_active_username_longer = "账号长度为6-64字符!";
    public final static String pay_active_pwd_longer = "密码长度为6-64字符!";
    public final static String pay_active_activing = "正在登录中，请稍候...";
    public final static String pay_active_reging = "正在提交设置中，请稍候...";
    public final static String pay_active_oldpwd_not_null = "原密码不可为空!";
    public final static String pay_active_oldpwd_longer = "原密码长度为6-64字符!";
    public final static String pay_active_newpwd_not_null = "新密码不可为空!";
    public final static String pay_active_newpwd_longer = "新密码长度为6-64字符!";
    public final static String pay_loading_update_info = "正在更新信息，请稍候...";
    public final static String pay_account_pwd_modify_succ = "密码修改成功!";
    public final static String pay_account_pwd_modify_fail = "密码修改失败!";
    /**
     * %1$s takes the name of the field to fill in.
     */
    public final static String pay_please_input_account = "请输入%1$s";
    public final static String pay_please_input_pwd = "请输入账户密码";
    public final static String pay_please_input_confirm_pwd = "请输入确认密码";
    public final static String pay_please_input_old_pwd = "请输入原密码";
    public final static String pay_please_input_new_pwd = "请输入新密码";
    public final static String pay_switch_msg = "本机中有余额，登录操作会丢失，建议您先设置账户完善账户信息.";
    public final static String pay_account_remain = "请设置账户信息.";
    public final static String pay_account_relogin = "请登录";
    public final static String pay_account_cancel_login = "取消登录";
    public final static String pay_account_ledreg_rereg = "为了您的账户安全，请注册";
    public final static String pay_account_ledreg_error = "您提交的账户已经存在，请您注册新的用户";
    public final static String pay_account_ledreg_retry = "请登录/注册!";

    /**
     * Plain help text without slots.
     */
    public final static String pay_child_account_help = "若您需要在本游戏中使用多个角色（养小号），请添加子账号，每个子账号对应一个角色。";
    /**
     * %1$s takes the card kind, e.g. X gives 请选择X面额:.
     */
    public final static String pay_card_deno_label = "请选择%1$s面额:";
    public final static String pay_szf_deno_label = "其它面额(元):";
    public final static String pay_szf_card_input_label = "卡号:";
    public final static String pay_szf_pwd_input_label = "卡密:";
    /**
     * Card number and password hint stating 8 to 21 digits; the range is only wording here.
     */
    public final static String pay_szf_edit_hint_label = "8~21位数字";

    /**
     * Three titles at indexes 0 to 2; any position used to index it has to stay below 3.
     */
    public final static String[] pay_shenzhoufu_charge_card_title = new String[] {"移动卡", "联通卡", "电信卡"};
    // 神州付支付点卡面值默认值
    public final static int[] pay_gamecard_deno_int = new int[] {500, 1000,
            1500, 2000, 3000, 4000, 5000, 6000};
    // 支付--输入的最小长度错误信息
    public final static String pay_card_no_min_error = "卡号长度应最小为%1$s位.";
    /**
     * Minimum-length messages: %1$s takes the shortest allowed length.
     */
    public final static String pay_card_pwd_min_error = "卡密长度应最小为%1$s位.";
    /**
     * The _1 variants state an exact length instead of a minimum, e.g. argument 17 gives
     * 卡号长度应为17位.
     */
    public final static String pay_card_no_min_error_1 = "卡号长度应为%1$s位.";
    public final static String pay_card_pwd_min_error_1 = "卡密长度应为%1$s位.";

    /**
     * Display labels paired by index with pay_gamecard_deno_int: both hold 8 entries, and each int
     * is 100 times the yuan figure in its label, e.g. index 2 holds 1500 and 15元. Adding or
     * removing an entry in one array alone shifts every later pairing.
     */
    public final static String[] pay_gamecard_deno = new String[] {"5元",
            "10元", "15元", "20元", "30元", "40元", "50元", "60元"};

    public final static String pay_shenzhoufu_paying = "正在支付,请稍侯...";

    public final static String pay_shenzhoufu_charging = "正在充值,请稍侯...";

    public final static String pay_dianka_deno_hint = "(单位:元)";

    public final static String pay_dianka_text_hint = "1~32数字或字母";

    /**
     * The four card prompts place %1$s before the card kind, e.g. X gives 请输入X游戏点卡卡号; the pair
     * ending in 2 names game cards, the other pair phone cards.
     */
    public final static String pay_please_input_cardno2 = "请输入%1$s游戏点卡卡号";

    public final static String pay_please_input_cardpwd2 = "请输入%1$s游戏点卡密码";

    public final static String pay_please_input_cardno = "请输入%1$s话费卡卡号";

    public final static String pay_please_input_cardpwd = "请输入%1$s话费卡密码";

    public final static String pay_charge_input_warn = "充值金额:";

    /**
     * The leading space is part of the value and stays when the text is appended after a label.
     */
    public final static String pay_charge_input_hint = " (单位: 元)";

    /**
     * English text, unlike the Chinese messages around it; it has no slots.
     */
    public final static String pay_remote_call_failed = "Failure calling remote service";

    /**
     * From here to pay_signTypeHint the values are ASCII identifiers, some with underscores or
     * mixed case, not display text, so any comparison against them must match exactly, case
     * included.
     */
    public final static String pay_partnerHint = "partner";

    public final static String pay_sellerHint = "seller";

    public final static String pay_out_trade_noHint = "out_trade_no";

    public final static String pay_subjectHint = "subject";

    public final static String pay_bodyHint = "body";

    public final static String pay_total_feeHint = "total_fee";

    public final static String pay_notify_urlHint = "notify_url";

    public final static String pay_charsetHint = "charset";

    public final static String pay_signTypeHint = "signType";

    // 支付宝
    public final static String pay_confirm_install_hint =
            "\u5b89\u88c5\u63d0\u793a";

    public final static String pay_confirm_install =
            "\u4e3a\u4fdd\u8bc1\u60a8\u7684\u4ea4\u6613\u5b89\u5168\uff0c\u9700\u8981\u60a8\u5b89\u88c5\u652f\u4ed8\u5b9d\u5b89\u5168\u652f\u4ed8\u670d\u52a1\uff0c\u624d\u80fd\u8fdb\u884c\u4ed8\u6b3e\u3002\n\n\u70b9\u51fb\u786e\u5b9a\uff0c\u7acb\u5373\u5b89\u88c5\u3002";

    public final static String pay_Ensure = "\u786e\u5b9a";

    public final static String pay_Cancel = "\u53d6\u6d88";

    public final static String pay_check_sign_failed =
            "\u60a8\u7684\u8ba2\u5355\u4fe1\u606f\u5df2\u88ab\u975e\u6cd5\u7be1\u6539\u3002";

    public final static String pay_wappay =
            "\u652f\u4ed8\u5b9dWAP\u652f\u4ed8\uff0c\u514d\u5b89\u88c5\uff0c\u662f\u5426\u4f7f\u7528\u652f\u4ed8\u5b9dWAP\u5b8c\u6210\u652f\u4ed8?";

    // 短信发送失败
    public final static String pay_liandong_send_sms_fail =
            "\u77ed\u4fe1\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u53ef\u80fd\u5bfc\u81f4\u5931\u8d25\u7684\u539f\u56e0\uff1a\u8bdd\u8d39\u4f59\u989d\u4e0d\u8db3\uff1b\u624b\u673a\u4fe1\u53f7\u5f02\u5e38\uff1b\u624b\u673a\u5b89\u5168\u5de5\u5177\u6743\u9650\u9650\u5236\u7b49";

    /**
     * Three positional slots inside the escaped text: String.format(pay_send_sms_tip, a, b, c)
     * inserts a, b and c in order, and the two \n escapes split the result into three lines.
     */
    public final static String pay_send_sms_tip =
            "\u60a8\u5c06\u53d1\u9001\u77ed\u4fe1\u5230:   %1$s\n\u8d2d\u4e70:   %2$s\n\u8d44\u8d39:   %3$s \u5143,\u4e0d\u542b\u901a\u4fe1\u8d39";

    // 华建
    public final static String pay_huajian_getting_trans_id =
            "\u6b63\u5728\u83b7\u53d6\u652f\u4ed8\u8ba2\u5355\u53f7...";

    // 财付通
    public final static String pay_tenpay_title = "财付通提示";

    /**
     * Progress text shown while the payment component starts.
     */
    public final static String pay_tenpay_init = "正在初始化,请稍侯...";

    /**
     * Each constant in this run pairs a numeric suffix in its name with one message; the class
     * holds no map from code to text, so a caller picks the constant itself.
     */
    public final static String pay_tenpay_err_66200000 = "网络异常";

    public final static String pay_tenpay_err_66200001 = "服务端系统繁忙";

    public final static String pay_tenpay_err_66200002 = "共享登录商户身份验证失败";

    public final static String pay_tenpay_err_66200004 = "内存访问出错";

    public final static String pay_tenpay_err_66210013 = "查询订单信息出错";

    public final static String pay_tenpay_err_66210020 = "暂不支持此支付类型";

    public final static String pay_tenpay_err_66210035 = "此订单已支付成功，请勿重复支付";

    /**
     * Generic fallback for data errors, separate from the numbered messages above.
     */
    public final static String pay_tenpay_err_data = "应用出现异常，请退出重新登录";

    public final static String pay_yinlian_geting = "正在跳转银联支付，请稍侯...";
    public final static String pay_btn_now = "立即查询";
    public final static String pay_card_charging = "正在查询充值结果，请稍候...";

    public final static String pay_card_charge_no_status = "充值尚未到账，请稍候...";

    public final static String pay_wait_query = "稍后查询";

    /**
     * Timeout prompts ask whether to keep querying; the payment and top-up versions differ only in
     * the noun.
     */
    public final static String pay_query_payresult_time_out = "未查到支付结果，是否继续查询?";

    public final static String pay_query_chargeresult_time_out = "未查到充值结果，是否继续查询?";

    public final static String pay_querying_payresult = "正在查询支付结果，请稍候...";

    public final static String pay_querying_chargeresult = "正在查询充值结果，请稍候...";

    /**
     * pay_pricing and pay_handling hold identical text under different names.
     */
    public final static String pay_pricing = "正在处理中...";

    public final static String pay_paying = "正在支付中...";

    public final static String pay_paying_confirm = "正在支付确认中...";

    public final static String pay_handling = "正在处理中...";

    public final static String pay_order = "正在生成交易订单，请稍候...";

    // 充值历史
    public final static String pay_no_charge_history = "您暂时还没有充值记录";

    public final static String pay_no_consume_history = "您暂时还没有交易记录";

    public final static String pay_quering_consume_history =
            "消费记录查询中，请稍候...";

    /**
     * Uses %s without a position, so it takes the first argument, e.g. 12.5 gives 12.5元.
     */
    public final static String pay_yuan = "%s元";

    public final static String pay_error_cardpassword =
            "密码长度错误,请重新输入！";

    public final static String pay_error_cardno = "卡号长度错误,请重新输入！";

    /**
     * Card error messages without slots; which one applies is decided by the caller.
     */
    public final static String pay_error_pwd_to_cardno =
            "卡号对应的密码错误，请重新输入！";

    public final static String pay_pleast_input_id = "请输入卡号";

    public final static String pay_pleast_input_pwd = "请输入卡密码";

    public final static String pay_pleast_input_deno = "请输入卡面额";

    public final static String pay_input_deno_error =
            "输入的面额不能低于实际支付金额,请重新输入!";

    /**
     * The 1 to 1000 yuan range is only wording; the amount messages below state the same bounds,
     * and none of these values checks anything.
     */
    public final static String pay_input_correct_deno =
            "输入面额范围应为1~1000元";

    public final static String pay_network_unconnent =
            "网络连接失败，请检查网络！";

    public final static String pay_network_tokeninvalid = "会话已经失效，请重新支付!";

    public final static String pay_input_amount_null_error =
            "您输入的金额不正确,请重新输入!";

    /**
     * Lower bound text of 1 yuan, matching the range stated in pay_input_correct_deno.
     */
    public final static String pay_input_amount_small_error =
            "输入的最小金额为1元,请重新输入!";

    /**
     * Upper bound text of 1000 yuan, matching the same stated range.
     */
    public final static String pay_input_amount_big_error =
            "输入的金额不能超过1000元,请重新输入!";

    public final static String pay_input_amount_format_error =
            "您输入的金额不合法,请重新输入!";

    public final static String pay_input_amount_null_error1 =
            "输入的金额不能为空,请重新输入!";

    /**
     * The slot opens the sentence, so the argument names the field that must be numeric.
     */
    public final static String pay_card_input_error =
            "%1$s输入应为数字,请重新输入！";

    /**
     * %1$s takes the name of the balance that ran short.
     */
    public final static String pay_pay_not_enough = "%1$s余额不足!";

    // 版本更新提示
    public final static String pay_client_update = "版本升级";

    public final static String pay_important_update =
            "已经有新版本啦，为了更好地体验安全支付服务，请先更新版本，谢谢！";

    /**
     * Update prompts; only this one states that payment cannot continue.
     */
    public final static String pay_is_overdue =
            "安全支付插件版本过低，无法进行支付，请下载最新版本";

    public final static String pay_confirm_update = "已经有新版本啦, 是否进行更新?";

    public final static String pay_getting_chr_trans_id =
            "正在获取充值流水号,请稍侯...";

    /**
     * Four slots: arguments (A, 10, B, 100) yield 您将使用A支付10个B （1元=100）,请确认. The parentheses are
     * full-width characters.
     */
    public final static String pay_yingyongdou_paytip =
            "您将使用%1$s支付%2$s个%3$s （1元=%4$s）,请确认.";

    /**
     * Five slots: as in pay_yingyongdou_paytip, except %4$s now takes the fee and the rate moves
     * to %5$s.
     */
    public final static String pay_yingyongdou_paytip4charge =
            "您将使用%1$s支付%2$s个%3$s （其中%4$s为支付手续费, 1元=%5$s）, 请确认.";

    // 余额不足的提示语
    public final static String pay_no_engouth_tip = "%1$s余额不足，请前往充值.";

    public final static String pay_go = "前往";

    /**
     * Denomination messages have no slots; the comparison of denomination and price happens in the
     * caller.
     */
    public final static String pay_deno_bigger = "所选面额小于支付金额.";

    /**
     * Five slots in order: price, amount deducted, surplus credited, converted count and currency
     * name, e.g. (10, 20, 10, 100, X) reads pay 10, deduct 20, credit 10 worth 100 X.
     */
    public final static String pay_deno_fast_pay4huajian =
            "购买本商品需支付%1$s元，需要扣除%2$s元话费，超出部分的%3$s元将自动充值到您账户，折合%4$s个%5$s。请确认是否支付？";

    public final static String pay_deno_no_charge_to_pay =
            "面额与支付金额不一致，不能进行支付，请选择其它面额或其它支付方式";
    // 充值提示
    public final static String pay_charge_tip = "爱贝币：为您提供的虚拟币，在百度合作的游戏、音乐、阅读等产品中通行使用。";

    /**
     * Plain notice text without slots.
     */
    public final static String pay_charge_not_support = "当前不支持爱贝币充值";

    // 支付结束的引导注册的提示语
    public final static String lead_reg_1 =
            "本次支付成功！\u00a0您账户有剩余金额，为了您账户安全，建议您立即设置账户信息。";

    public final static String lead_reg_2 =
            "本次支付成功！\u00a0因为您购买了%1$s商品，为了您账户安全，建议您设置账户名称和密码。";

    public final static String lead_reg_sure = "立即设置";

    /**
     * Button pair for the registration prompt above.
     */
    public final static String lead_reg_cancel = "下次设置";

    public final static String outtimes_4_pay =
            "超过短信支付次数上限,请选择其它支付方式.";

    /**
     * Limit messages for payment and top-up differ only in the action word.
     */
    public final static String outtimes_4_charge =
            "超过短信充值次数上限,请选择其它充值方式.";

    // 付费异常提示

    public final static String pay_warsid_error = "未设置商品信息!";

    /**
     * Error texts for calls made before goods or initialisation are set up.
     */
    public final static String pay_init_error = "系统未初始化!";

    public final static String getting_wipayid =
            "正在获取订单号,请稍侯...";

    public final static String wipay_sms_fail =
            "短信发送失败，请检查可能导致失败的原因：话费余额不足；手机信号异常；手机安全工具权限限制等";

    public final static String asyning_payresult =
            "正在同步信息,请稍侯...";

    /**
     * Retry prompt; wipay_pay_result_fail is the final message once retrying stops.
     */
    public final static String wipay_pay_result_again =
            "同步信息失败,为了避免支付失败,请务必检查网络,再点击确定重试.";

    public final static String wipay_pay_result_fail =
            "同步信息失败,为了防止金额损失,请及时联系客服.";

    /**
     * Card form labels without slots.
     */
    public final static String pay_szf_card_style_label = "卡类型:";

    public final static String pay_szf_new_deno_label = "卡面额:";

    public final static String pay_szf_new_other_deno_label = "其它面额:";

    public final static String pay_szf_yuan = "单位:元";

    public final static String pay_getting_chargetype_list =
            "正在获取充值列表, 请稍侯...";

    /**
     * One slot each for the fee amount: fee_rate says the total includes it, fee_rate_4_charge
     * says it is deducted, e.g. 0.5 gives 包含0.5元手续费.
     */
    public final static String fee_rate = "包含%1$s元手续费.";

    public final static String fee_rate_4_charge = "扣除%1$s元手续费.";

    /*
     * 新登录界面的字符串资源
     */
    public final static String pay_login_50 = "登录";

    public final static String pay_account_50 = "账户登录";

    public final static String pay_account_user_50 = "账户名称:";

    public final static String pay_login_pwd_50 = "账户密码:";

    public final static String pay_account_login_user_50 = "请输入账户名称";

    public final static String pay_account_password_login_hint_50 = "请输入账户密码";

    /**
     * These login hints state 6 to 16 characters, a narrower range than the older account messages
     * above.
     */
    public final static String pay_account_hint_50 = "6-16个数字与字母";

    public final static String pay_account_password_hint_50 = "6-16个字符,区分大小写";

    public final static String pay_forget_password_50 = "忘记密码?";

    public final static String pay_btn_fast_reg_50 = "一键注册";

    public final static String pay_btn_sure_50 = "登录账户";

    public final static String pay_btn_cancel_50 = "取消";
    /*
     * 新注册界面的字符串资源
     */
    public final static String pay_btn_reg_50 = "注册";

    /**
     * Registration screen labels, all fixed text.
     */
    public final static String pay_account_reg_50 = "账户注册";

    public final static String pay_user_name_reg_50 = "用户名注册";

    public final static String pay_phonenum_reg_50 = "手机号注册";

    public final static String pay_protocol_warn_50 = "同意服务协议";

    public final static String pay_reg_password_50 = "账户密码:";

    public final static String pay_auto_get_50 = "随机";

    public final static String pay_reg_warn_50 = "本手机号码作为您的爱贝账号";

    /**
     * States the SMS cost as fixed text; nothing here computes it.
     */
    public final static String pay_sms_warn_50 = "手机号注册将会发送短信验证身份,0.1元通信费由运营商收取.";

    /*
     * 忘记密码界面的字符串资源
     */
    public final static String pay_forget_password_title_50 = "忘记密码";

    /**
     * Password recovery screen labels, without slots.
     */
    public final static String pay_phone_num_50 = "本手机号码的账号密码找回";

    public final static String pay_reset_password_50 = "重置密码:";

    public final static String pay_Retrieve_50 = "一键找回";

    public final static String pay_contact_warn_50 = "其他账号找回,请联系我们";

    public final static String pay_email_warn_50 = "客服邮箱:";

    public final static String pay_phone_warn_50 = "客服电话:";

    public final static String pay_email_default_warn_50 = "service@support.example";

    public final static String pay_phone_default_warn_50 = "400-00000000";

    public final static String pay_account_null_50 = "请输入账户名称";

    public final static String pay_account_length_less_6_50 = "账户名称长度不能小于6位";

    /**
     * The value states a 16-character upper bound; the figure in the name is not what users see.
     */
    public final static String pay_account_length_more_32_50 = "账户名称长度不能大于16位";

    public final static String pay_account_rules_50 = "账户名称不能为纯数字";

    public final static String pay_pwd_null_50 = "账户密码不能为空";

    public final static String pay_pwd_length_less_6_50 = "账户密码长度不能小于6位";

    /**
     * As with the account name, the text gives 16 as the maximum password length.
     */
    public final static String pay_pwd_length_more_32_50 = "账户密码长度不能大于16位";

    /**
     * SMS retry dialog: these two buttons answer this question.
     */
    public final static String pay_sms_not_reach_50 = "抱歉! 短信暂未收到,是否继续发送短信?";

    public final static String pay_sms_send_50 = "再次发送";

    public final static String pay_sms_cancel_50 = "取消发送";

    public final static String pay_not_sim_50 = "无SIM卡不能发送短信";

    /**
     * The two no-SIM texts distinguish sending an SMS from registering by phone number.
     */
    public final static String pay_not_sim_reg_50 = "无SIM卡,不支持手机号码注册";

    public final static String pay_exist_phone_50 = "手机号码已注册,不允许再次注册";

    public final static String pay_reg_fail_50 = "手机号码注册失败";

    public final static String pay_send_sms_fail_50 = "短信发送失败,请检查可能导致失败的原因:话费余额不足;手机信号异常;手机安全工具权限限制等.";

    public final static String pay_not_account_50 = "没有钱包账户?";
    /*
     * 费率提示
     */
    public final static String pay_charge_rate_msg =
            "本次共需支付:%1$s,其中:\n商品价格:%2$s\n%3$s收取手续费:%4$s.";
    /**
     * pay_charge_rate_msg above has four slots, total, goods price, charging party and fee, with
     * \n breaking the lines; this error text has none.
     */
    public final static String pay_charge_rate_error =
            "充值异常.";

    public final static String now_activing = "正在激活账户,请稍侯...";

    // 支付后状态查询tips
    public final static String error_order_pay_tip = "您的%1$s是否付款成功?";
    /**
     * Yes and no answers for error_order_pay_tip; the fixed variants below repeat its wording with
     * a payment method already filled in, so they need no formatting.
     */
    public final static String error_order_tip_success = "是";
    public final static String error_order_tip_error = "否";
    public final static String error_order_tip_alipay = "您的支付宝是否付款成功?";
    public final static String error_order_tip_tenpay = "您的财付通是否付款成功?";
    public final static String error_order_tip_hanxin = "您的银联是否付款成功?";
    /**
     * Fallback wording with no payment method named.
     */
    public final static String error_order_tip = "您的支付是否付款成功?";
    // 安全支付

    // 版本检测（"正在检测安全支付服务版本"）
    public final static String check_version_ebpay=
            "正在检测安全支付服务版本";
    // 版本检测（确定安装百度安全支付服务）
    public final static String confirm_install=
            "为保证您的交易安全，需要您安装百度安全支付服务，才能进行付款。\n\n点击确定，立即安装。";
    /**
     * Title for the install prompt above; the literal \n\n in confirm_install splits its text into
     * paragraphs.
     */
    public final static String confirm_install_hint =
            "安装提示";
    // 版本检测与更新
    public final static String  query_version =
            "正在检查最新版本，请稍候...";
    /**
     * The 1M size and non-wifi condition are only wording; the check that shows this prompt is
     * made by the caller.
     */
    public final static String  apk_too_big =
            "当前下载文件大于1M，检测当前网络为非wifi，是否继续下载？";
    public final static String  apk_must_download =
            "当前版本过低，需更新后才能继续使用！";
    /**
     * Forced and optional update texts; which one appears depends on the caller.
     */
    public final static String  apk_not_must_download =
            "检测到新版本，建议更新后再使用。";
    public final static String  download_at_once =
            "立即更新";
    public final static String  download_promt =
            "正在下载中...";
    /**
     * Update dialog title and button labels.
     */
    public final static String  soft_update_title =
            "版本更新提示";
    public final static String  soft_update_later =
            "稍后更新";
    public final static String  soft_updating =
            "正在更新";
    /**
     * Same wording as pay_btn_cancel, kept as a separate constant.
     */
    public final static String  cancel_text =
            "取消";

    /**
     * 通用
     */
    // 网络连接超时提示
    public final static String network_timeout = "连接超时.";

    // 登录过程提示
    public final static String now_logining = "正在登录中,请稍侯...";

    // 注册过程提示
    public final static String now_registing = "正在提交注册信息,请稍侯...";

    /**
     * 登陆注册界面
     */
    // 用户名文本标签
    public final static String username_text = "用户名：";

    // 密码文本标签
    public final static String password_text = "密    码：";

    // 密码文本标签(手机注册时候显示)
    public final static String password_phone_text = "密码登录：";

    // 用户名输入框提示
    public final static String username_hint = "请输入用户名";

    // 密码输入框提示
    public final static String password_hint = "请输入密码";

    // 注册按钮文本
    public final static String register_text = "注册";

    // 登录按钮文本
    public final static String login_text = "登录";

    // 用户名限制信息
    public final static String register_username_limit = "6-20位字母或数字 ";

    // 密码限制信息
    public final static String register_password_limit = "6-20位字母或数字";

    // 手机号限制信息
    public final static String register_phone_limit = "6-20位字母或数字,区分大小写";

    // 显示密码
    public final static String show_passwoed_text = "显示密码";

    // 用户名太短提示
    public final static String user_name_short = "用户名太短";

    // 用户名太长提示
    public final static String user_name_long = "用户名太长";

    // 用户名不合法提示
    public final static String user_name_legal = "用户名输入不合法";

    // 密码太短提示
    public final static String user_pwd_short = "密码太短";

    // 密码太长提示
    public final static String user_pwd_long = "密码太长";

    // 密码不合法提示
    public final static String user_pwd_legal = "密码输入不合法";

    // 密码失效
    public final static String user_pwd_fail = "密码已失效，请重新输入";

    // 用户名已经注册
    public final static String user_name_register = "用户名已注册";

    // 请输入正确格式的账户
    public final static String input_right_user_name = "请输入正确格式的账户";

    // 请输入正确密码
    public final static String input_right_pwd = "请输入正确密码";

    // 系统繁忙请稍候再试
    public final static String system_busy = "系统繁忙，请稍后再试!";
    // 密码错误
    public final static String password_error = "密码错误";

    // 用户名不存在
    public final static String username_not_exit = "用户名不存在";

    // 同意协议
    public final static String agreement = "同意服务协议";

    // 请输入完整的用户名和密码
    public final static String input_user_info = "请输入完整的用户名和密码";

    /**
     * 通用提示对话框
     */

    // 爱贝注册界面标题
    public final static String duoku_register = "爱贝注册";

    // 爱贝登陆界面标题
    public final static String duoku_login = "爱贝登录";

    // 您尚未接受协议
    public final static String unagreen = "您尚未接受服务协议";

    // 用户注册协议提示对话框
    public final static String unagreen_title = "爱贝用户注册协议";

    // 对话框公用按钮文本,确定
    public final static String sure = "确定";

    // 提示Title
    public final static String prompt = "提示";

    /**
     * 一键注册界面
     */
    // 一键注册界面标题
    public final static String phone_number_register = "一键注册";

    // 号码显示标签
    public final static String phone_number = "手机号码：";

    // 本手机号码作为您的用户账号
    public final static String phone_regiter_fentenix = "本手机号码作为您的爱贝账号";

    // 密码限制提示
    public final static String phone_number_hint = "6-16个字符，区分大小写";
}
