/*
 * Builds the FAQ list from the FaqItems array, one FaqItem per entry in array order.
 */
package com.fentenix.pay.mobile.protocol.response;

import com.fentenix.pay.mobile.protocol.model.FaqItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class GetHelpInfoResponse extends BaseResponse {
	public ArrayList<FaqItem> faqItems = new ArrayList<FaqItem>();

	@Override
	protected void parseBody(JSONObject body) {
		JSONArray items = body.optJSONArray("FaqItems");
		// The null check sits in the loop condition, so a missing array runs zero times and the
		// list stays empty.
		for (int i = 0; items != null && i < items.length(); i++) {
			FaqItem item = new FaqItem();
			item.question = items.optJSONObject(i).optString("Question");
			item.answer = items.optJSONObject(i).optString("Answer");
			faqItems.add(item);
		}
	}
}
