/*
 * Immutable holder of model, network, operator, root, IMSI and screen, whose toString gives the
 * one-line form ReportAgent logs; null fields print as null.
 */
package com.fentenix.report.info;

/** 上报信息，记入事件记录 **/
public class SysInfo {
	final String model;
	final String network;
	final String operator;
	final String root;
	final String imsi;
	final String screen;

	public SysInfo(String model, String network, String operator, String root, String imsi, String screen) {
		this.model = model;
		this.network = network;
		this.operator = operator;
		this.root = root;
		this.imsi = imsi;
		this.screen = screen;
	}

	@Override
	public String toString() {
		return "SysInfo" + " model=" + model + " network=" + network + " operator=" + operator + " root=" + root + " imsi=" + imsi + " screen=" + screen;
	}
}
