/*
 * Collects order parameters in a key-sorted map, validates them, signs a fixed concatenation of
 * selected fields and emits everything as a key=value& string ending in signvalue. Signing
 * MD5-hashes the concatenation and passes the digest to DesProxy's native signer, together with
 * two key parts split from the private key after Base64.decode. The key parts and the last
 * accepted order number live in static fields shared by every instance. As a result, isLegalSign
 * checks a signature against whichever order genSignedOrdingParams most recently accepted.
 */
package com.fentenix.mpay.tools;

import android.text.TextUtils;
import android.util.Log;

import com.fentenix.mpay.secmgr.DesProxy;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

public class PayRequest {

    /**
     * 组成Url的连接符号
     **/
    private static final String SEPORATOR = "&";
    private static final String EQUALS = "=";

    /**
     * 应用ID
     **/
    private static final String TAG_APPID = "appid";

    /**
     * 商品全局计费代码
     **/
    private static final String TAG_WARESID = "waresid";

    /**
     * 商品总价
     **/
    private static final String TAG_PRICE = "price";

    /**
     * 商品数量
     **/
    private static final String TAG_QUANTITY = "quantity";

    /**
     * 签名值
     **/
    private static final String TAG_SIGNVALUE = "signvalue";

    /**
     * 外部订单号
     **/
    private static final String TAG_EXORDERNO = "exorderno";

    /**
     * cp透传信息
     **/
    private static final String TAG_CPPRIVATEINFO = "cpprivateinfo";

    /**
     * APP用户ID
     **/
    private static final String TAG_APPUSERID = "appuserid";

    static final String EXORDERNO_ERRMSG = "exOrderNo can not longer than 50!";
    static final int EXORDER_MAX_LENGTH = 50;

    static final String TAG_APP = "PayRequest";

    /**
     * TreeMap keeps keys in alphabetical order, which fixes the parameter order of the output
     * string; it would throw on a null key, hence the check in addParam.
     */
    private Map<String, Object> mParamMap = new TreeMap<String, Object>();

    /**
     * Overwritten by every decodeAppKey call and shared across all instances; the signer and the
     * verifier read it right after decoding.
     */
    private static String appPriKey;

    private static String appModKey;

    /**
     * Set by genSignedOrdingParams once validation passes and read by isLegalSign; it stays null
     * until an order string is first generated.
     */
    private static String mExorderno;

    /**
     * Null keys are dropped silently; null values are kept and later appear as the text "null".
     */
    public void addParam(String key, Object value) {
        if (key == null) {
            return;
        }
        mParamMap.put(key, value);
    }

    public static boolean isLegalSign(String sign, String privateKey) {

        if (TextUtils.isEmpty(privateKey)) {
            Log.e(TAG_APP, "商品私钥为空，请检查!!");
            return false;
        }

        if (TextUtils.isEmpty(sign)) {
            Log.e(TAG_APP, "签名值为空，请检查!!");
            return false;
        }

        // Refreshes the shared key parts from this privateKey before decrypting, replacing
        // whatever the last signing call left there.
        decodeAppKey(privateKey);

        String desSign = DesProxy.decSignPay(sign, appPriKey, appModKey);
        // Accepts only a decrypted text that begins with the last generated order number; for
        // example, after exorderno "A123", any decrypted value starting with "A123" passes. With
        // no prior order the method returns false.
        if (mExorderno != null && desSign.startsWith(mExorderno)) {
            return true;
        }
        return false;
    }

    private static void decodeAppKey(String appMainkey) {

        String decodedKey = "";
        try {
            decodedKey = Base64.decode(appMainkey);
        } catch (UnsupportedEncodingException e) {
            appPriKey = "";
            appModKey = "";
            return;
        }
        // Splits on a literal '+', and exactly two parts are required. For example, "p+m" gives p
        // and m, while "p+m+x", or "p+" (split drops trailing empties), clears both parts to empty
        // strings.
        String[] keyParts = decodedKey.split("\\+");

        if (2 != keyParts.length) {
            appPriKey = "";
            appModKey = "";
            return;
        }

        appPriKey = keyParts[0];
        appModKey = keyParts[1];
    }

    private String buildSignValue(Map<String, Object> paramMap,
                                  String appPrivateKey) {
        StringBuilder appendBuilder = new StringBuilder();

        // Concatenating with "" turns a missing entry into the text "null", which the check below
        // maps back to empty.
        String sCpPrivateInfo = "" + paramMap.get(TAG_CPPRIVATEINFO);
        if (TextUtils.isEmpty(sCpPrivateInfo)
                || sCpPrivateInfo.equalsIgnoreCase("null")) {
            sCpPrivateInfo = "";
        }

        String sAppUserId = "" + paramMap.get(TAG_APPUSERID);
        if (TextUtils.isEmpty(sAppUserId)
                || sAppUserId.equalsIgnoreCase("null")) {
            sAppUserId = "";
        }

        // The default is written into the caller's map, so the output string also gains
        // quantity=1.
        if (null == paramMap.get(TAG_QUANTITY)) {
            paramMap.put(TAG_QUANTITY, 1);
        }
        // The field order here is fixed and ignores the map's sorting. For example, appuserid u,
        // waresid 5, exorderno E1, price 100 and appid A, with no cpprivateinfo or quantity, give
        // "u5E11001A".
        appendBuilder.append(sAppUserId).append(paramMap.get(TAG_WARESID))
                .append(sCpPrivateInfo).append(paramMap.get(TAG_EXORDERNO))
                .append(paramMap.get(TAG_PRICE)).append(paramMap.get(TAG_QUANTITY))
                .append(paramMap.get(TAG_APPID));
        String unsignValue = appendBuilder.toString();

        Log.e(TAG_APP, "unsignValue: " + unsignValue);

        // Whitespace at both ends is trimmed, and only the 32-character hex digest reaches the
        // native signer.
        String md5Sign = DesProxy.md5Digest(unsignValue.trim());

        decodeAppKey(appPrivateKey);
        return DesProxy.encSignPay(md5Sign, appPriKey, appModKey);
    }

    public String genSignedOrdingParams(String privateKey) {
        // exorderno must be stored as a String, since any other type makes this cast throw
        // ClassCastException.
        String exOrderNo = (String) mParamMap.get(TAG_EXORDERNO);
        if (TextUtils.isEmpty(exOrderNo)) {
            Log.e(TAG_APP, "外部订单号不能为空");
            return null;
        }
        if (exOrderNo.length() > EXORDER_MAX_LENGTH) {
            Log.e(TAG_APP, "外部订单号长度不能超过50位");
            return null;
        }
        // Values are written unescaped, so = or & would break the key=value&key=value layout.
        if (exOrderNo.contains(EQUALS) || exOrderNo.contains(SEPORATOR)) {
            Log.e(TAG_APP, "外部订单号不能包含=和&");
            return null;
        }
        for (Object value : mParamMap.values()) {
            String text = value + "";
            if (text.contains(EQUALS) || text.contains(SEPORATOR)) {
                Log.e(TAG_APP, "参数不能包含=和&");
                return null;
            }
        }
        // The order number is recorded before the private key is checked, so a call with an empty
        // key still replaces the value isLegalSign compares against.
        StringBuilder reqStrBuilder = new StringBuilder();
        // reset exOrderNo
        mExorderno = exOrderNo;

        // 私钥不能为空
        if (TextUtils.isEmpty(privateKey)) {
            Log.e(TAG_APP, "商品私钥为空，请检查!!");
            return null;
        }

        // build SignValue
        String signedStr = buildSignValue(mParamMap, privateKey);

        // 组成Url参数
        for (String key : mParamMap.keySet()) {
            // Sorted keys give, for example,
            // "appid=A&exorderno=E1&price=100&quantity=1&waresid=5&"; the trailing & separates the
            // last parameter from signvalue.
            reqStrBuilder.append(key).append(EQUALS)
                    .append(mParamMap.get(key) + "").append(SEPORATOR);
        }
        // signvalue always comes last, because it is appended outside the sorted map.
        reqStrBuilder.append(TAG_SIGNVALUE).append(EQUALS);
        reqStrBuilder.append(signedStr);

        return reqStrBuilder.toString();
    }
}
