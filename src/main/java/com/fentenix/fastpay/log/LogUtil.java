package com.fentenix.fastpay.log;

/** 与 Logger 相同的日志 **/
public class LogUtil extends Logger {
}
