package com.zenbevio.pay.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenbevio.pay.sdk.model.PayOrder;

import org.junit.Test;

public class PaymentStatusTest {

    @Test
    public void oneKeyPaymentSkipsSmsOnlyForStatusOne() {
        AbstractPayment oneKey = new OneKeyPayment(null, new PayOrder());
        AbstractPayment signed = new SignedPayment(null, new PayOrder());
        assertFalse(oneKey.needSendSms("1"));
        assertTrue(signed.needSendSms("1"));
        assertTrue(oneKey.needSendSms("0"));
        assertTrue(oneKey.needSendSms(null));
    }
}
