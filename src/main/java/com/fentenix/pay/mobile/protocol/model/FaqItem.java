/*
 * Plain question and answer pair filled by GetHelpInfoResponse from each FaqItems entry.
 */
package com.fentenix.pay.mobile.protocol.model;

public class FaqItem {
	public String question;
	public String answer;
}
