/*
 * Receives a payment's result code, a signature value and descriptive result text.
 */
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {

    public void onPayResult(int resultCode, String signvalue, String resultInfo);
    
}
