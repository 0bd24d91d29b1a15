/*
 * Serializable bean holding one payment order as string fields, with a getter and setter for each.
 * Most fields are public and can also be set directly. oid_userno is private and is reached only
 * through its accessors. The two constants name possible values for sign_type.
 */
package com.zenbevio.pay.sdk.model;

import java.io.Serializable;

public class PayOrder implements Serializable {
	/**
	 * Fixed at 1 so serialized orders stay readable across compatible field changes. Changing it
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Candidate values for sign_type. Nothing in this class checks that sign_type holds one of
	 * them.
	 */
	public static final String SIGN_TYPE_RSA = "RSA";
	public static final String SIGN_TYPE_MD5 = "MD5";

	/** 商户号 */
	public String oid_partner;
	/** 订单号 */
	public String no_order;
	/** 商品名称 */
	public String name_goods;
	/** 商品信息 */
	public String info_order;
	/** 商品金额 */
	public String money_order;
	/** 交易时间 */
	public String dt_order;
	/** 有效时间 */
	public String valid_order;
	/** 签名方式 */
	public String sign_type;
	/** 业务代码 */
	public String busi_partner;
	/** 签名 */
	public String sign;
	/** 通知URL */
	public String notify_url;
	/** 用户ID */
	public String user_id;
	/** 用户登陆账户 */
	public String user_login;

	/**
	 * Unlike the other fields this one is private, so code that reads fields directly cannot see
	 * it and must call getOid_userno.
	 */
	private String oid_userno;

	/**
	 * Getters return the stored field as is, null included, with no copying or validation.
	 */
	public String getBusi_partner() {
		return busi_partner;
	}

	public String getDt_order() {
		return dt_order;
	}

	public String getInfo_order() {
		return info_order;
	}

	/**
	 * The amount is kept as given text with no parsing, so any numeric format checks happen
	 * outside this class.
	 */
	public String getMoney_order() {
		return money_order;
	}

	public String getName_goods() {
		return name_goods;
	}

	public String getNo_order() {
		return no_order;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getOid_partner() {
		return oid_partner;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_login() {
		return user_login;
	}

	public String getValid_order() {
		return valid_order;
	}

	/**
	 * Setters assign without checks, so a null or empty value replaces whatever was stored before.
	 */
	public void setBusi_partner(String busi_partner) {
		this.busi_partner = busi_partner;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public void setInfo_order(String info_order) {
		this.info_order = info_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	public void setValid_order(String valid_order) {
		this.valid_order = valid_order;
	}
}
