/*
 * Talks to the one-click server with JSON. post builds the body and sends it on a new thread, then
 * hands the parsed reply to the callback on the main looper. send does the blocking HTTP POST. The
 * fentenix.oneclick.url property replaces any URL passed in. succeeded and failure interpret the
 * code and msg fields of a reply.
 */
package com.fentenix.fastpay.task.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.fastpay.log.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.http.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.http.HttpReply;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/** 向一键支付服务器发送报文 **/
public class RequestSender {

	/** 一次请求：报文，和在主线程收到的应答（服务器不可达时为 null） **/
	public interface Callback {
		JSONObject request() throws JSONException;

		void onResult(JSONObject reply);
	}

	/** 服务器答应了请求（code 为 0） **/
	public static boolean succeeded(JSONObject reply) {
		// The default of -1 makes a reply without code count as a failure: {"code":0} succeeds,
		// while {"code":3} and {} fail.
		return reply != null && reply.optInt("code", -1) == 0;
	}

	/** 失败的原因：服务器的说明，没有应答时为“网络异常” **/
	public static String failure(JSONObject reply) {
		return reply == null ? "网络异常" : reply.optString("msg");
	}

	/** 系统属性 fentenix.oneclick.url 指定时代替代码中的地址 **/
	public static String serverUrl(String url) {
		return System.getProperty("fentenix.oneclick.url", url);
	}

	public static void post(Context context, final String url, final Callback callback) {
		// The handler is bound to the main looper whatever thread calls post, so onResult always
		// runs on the main thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				JSONObject reply = null;
				try {
					// request runs on this worker thread. If it throws JSONException, reply stays
					// null, and onResult sees the same null as for an unreachable server.
					reply = send(url, callback.request());
				} catch (JSONException e) {
					Logger.log("RequestSender", e.toString());
				}
				final JSONObject result = reply;
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(result);
					}
				});
			}
		}.start();
	}

	/** 同步发送，服务器不可达时返回 null **/
	public static JSONObject send(String url, JSONObject body) {
		HttpReply reply = HttpConnector.post(serverUrl(url), body.toString(), Collections.<String, String>emptyMap(), null);
		try {
			// A null HttpReply and a body that is not a JSON object both come back as null.
			return reply == null ? null : new JSONObject(reply.getBody());
		} catch (JSONException e) {
			Logger.log("RequestSender", e.toString());
			return null;
		}
	}
}
