/*
 * Holds the transport modes and a default proxy that is computed once, when ProxySettings is
 * loaded. It uses an HTTP proxy at http.proxyHost on http.proxyPort, with port 80 when the port is
 * unset, and otherwise no proxy.
 */
package com.fentenix.connection.http;

import com.fentenix.common.net.NetworkEnv;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ConnectionConfig {

	/** 请求传输所用模式 **/
	public enum TransportMode {
		NeverTry, Direct, ViaProxy
	}

	public static final class ProxySettings {
		/** 系统代理，未设置时为直连 **/
		public static final Proxy DEFAULT_PROXY = NetworkEnv.isProxyAvailable()
				? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(NetworkEnv.proxyHost(),
						Integer.getInteger("http.proxyPort", 80)))
				: Proxy.NO_PROXY;
	}
}
