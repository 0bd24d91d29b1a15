package com.fentenix.fastpay.task.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.fastpay.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 向一键支付服务器发送报文 **/
public class RequestSender {

	/** 一次请求：报文，和在主线程收到的应答（服务器不可达时为 null） **/
	public interface Callback {
		JSONObject request() throws JSONException;

		void onResult(JSONObject reply);
	}

	/** 服务器答应了请求（code 为 0） **/
	public static boolean succeeded(JSONObject reply) {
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
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				JSONObject reply = null;
				try {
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
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) {
				buf.write(chunk, 0, n);
			}
			in.close();
			return new JSONObject(buf.toString("UTF-8"));
		} catch (Exception e) {
			Logger.log("RequestSender", e.toString());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
