package com.fentenix.oneclickpay;

import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;

/** 一键支付的事件，记入事件记录（EventReporter.onEvent） **/
public class StatisticsHelper extends EventReporter {
}
