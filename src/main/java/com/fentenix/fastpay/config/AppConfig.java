package com.fentenix.fastpay.config;

/** 与 PayConfig 相同的设置 **/
public class AppConfig extends PayConfig {
}
