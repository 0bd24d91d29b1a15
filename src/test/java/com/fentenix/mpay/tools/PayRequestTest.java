/*
 * Tests PayRequest signing. genSignedOrdingParams builds a sorted query with a default quantity
 * and a trailing signvalue, or returns null for input it refuses. isLegalSign checks a result sign
 * against the key and the exorderno of the last signed order.
 */
package com.fentenix.mpay.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentenix.mpay.secmgr.DesProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayRequestTest {
    static final String KEY = key("appPri", "appMod");
    static final String OTHER_KEY = key("otherPri", "otherMod");

    /**
     * Keys are the Base64 of pri and mod joined by '+', the form that genSignedOrdingParams and
     * isLegalSign take.
     */
    static String key(String pri, String mod) {
        return android.util.Base64.encodeToString((pri + "+" + mod).getBytes(), android.util.Base64.NO_WRAP);
    }

    static PayRequest order(String exorderno) {
        PayRequest request = new PayRequest();
        request.addParam("appid", "1001");
        request.addParam("waresid", 3);
        request.addParam("exorderno", exorderno);
        request.addParam("price", 100);
        request.addParam("cpprivateinfo", "info");
        request.addParam("appuserid", "u1");
        return request;
    }

    @Test
    public void signedOrderIsSortedQueryWithVerifiableSign() {
        String params = order("order-1").genSignedOrdingParams(KEY);

        // Keys appear in alphabetical order, with quantity=1 added although the order never set
        // it, and signvalue comes last.
        String prefix = "appid=1001&appuserid=u1&cpprivateinfo=info&exorderno=order-1"
                + "&price=100&quantity=1&waresid=3&signvalue=";
        assertTrue(params, params.startsWith(prefix));
        String sign = params.substring(prefix.length());
        // The signed text joins the values in a different order from the query: appuserid,
        // waresid, cpprivateinfo, exorderno, appid, price, quantity, that is u1, 3, info, order-1,
        // 1001, 100, 1.
        assertEquals(DesProxy.md5Digest("u13infoorder-110011001"),
                DesProxy.decSignPay(sign, "appPri", "appMod"));
        // Decrypting with the wrong pair gives an empty string, not an exception.
        assertEquals("", DesProxy.decSignPay(sign, "otherPri", "otherMod"));

        // a sign over data that starts with the order's exorderno, as a pay result carries it
        String resultSign = DesProxy.encSignPay("order-1|trans-9", "appPri", "appMod");
        // This passes only because the signing above stored order-1 as the last exorderno.
        assertTrue(PayRequest.isLegalSign(resultSign, KEY));
        assertFalse(PayRequest.isLegalSign(resultSign, OTHER_KEY));
        // An empty sign is refused.
        assertFalse(PayRequest.isLegalSign("", KEY));
    }

    @Test
    public void refusedOrdersGiveNull() {
        // Refused in turn: an empty exorderno, a 51-character one, one containing '=' and one
        // containing '&', an empty key, and a cpprivateinfo containing '=' and '&'.
        assertNull(order("").genSignedOrdingParams(KEY));
        assertNull(order("123456789012345678901234567890123456789012345678901").genSignedOrdingParams(KEY));
        assertNull(order("a=b").genSignedOrdingParams(KEY));
        assertNull(order("a&b").genSignedOrdingParams(KEY));
        assertNull(order("order-2").genSignedOrdingParams(""));
        PayRequest info = order("order-3");
        info.addParam("cpprivateinfo", "a=1&b=2");
        assertNull(info.genSignedOrdingParams(KEY));
    }

    @Test
    public void signCheckedBeforeAnyOrderInThisProcessIsRefused() throws Exception {
        java.lang.reflect.Field exorderno = PayRequest.class.getDeclaredField("mExorderno");
        exorderno.setAccessible(true);
        // Clearing the static field puts the process back to having signed no order yet, whatever
        // earlier tests did.
        exorderno.set(null, null);
        assertFalse(PayRequest.isLegalSign(DesProxy.encSignPay("order-1|trans-9", "appPri", "appMod"), KEY));
    }
}
