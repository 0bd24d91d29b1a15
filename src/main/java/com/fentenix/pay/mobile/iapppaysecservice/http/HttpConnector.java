/*
 * POSTs a UTF-8 JSON body with optional extra headers and an optional proxy, reads the whole reply
 * body, and returns it together with the Body-Sign header; any exception gives null.
 */
package com.fentenix.pay.mobile.iapppaysecservice.http;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

/** 向通行证服务器发送报文 **/
public class HttpConnector {
	/** 服务器地址，可由系统属性 fentenix.server.url 指定 **/
	public static String serverUrl() {
		// The default is used whenever the property is unset.
		return System.getProperty("fentenix.server.url", "http://server.example:9988/");
	}

	/** 发送报文，服务器不可达时返回 null **/
	public HttpReply send(String service, String body, Map<String, String> headers, Proxy proxy) {
		return post(serverUrl() + service, body, headers, proxy);
	}

	/** 向给定地址 POST 报文，不可达时返回 null **/
	public static HttpReply post(String address, String body, Map<String, String> headers, Proxy proxy) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(address);
			// A null proxy means the connection takes the default route.
			conn = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
			// Allows ten seconds to connect and twenty to read; exceeding either throws, and the
			// method returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// headers must not be null, and any entry can override the Content-Type set above.
			for (Map.Entry<String, String> header : headers.entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// An HTTP error status makes getInputStream throw, so such replies also come back as
			// null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;) {
				buf.write(chunk, 0, n);
			}
			in.close();
			// Body-Sign is null when the server does not send that header.
			return new HttpReply(buf.toString("UTF-8"), conn.getHeaderField("Body-Sign"));
		} catch (Exception e) {
			DesLogger.log("HttpConnector", "send()", e.toString());
			return null;
		} finally {
			if (conn != null) {
				// Runs on success and on failure, releasing the connection either way.
				conn.disconnect();
			}
		}
	}
}
