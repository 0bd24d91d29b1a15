/*
 * Sends passport-service requests on background threads and hands the parsed, signature-checked
 * replies to callbacks. One shared instance holds the token id, its 30-minute expiry and the
 * random key. Each public request method stamps a new message id, and in some cases the token id,
 * then wraps the request and an empty typed response in a RequestContext and starts a ConnectTask.
 * The task checks connectivity on the UI thread, then in the background signs the body, sends it
 * using a transport mode learned from the first success, parses and verifies the reply, and
 * finally calls the callback. Failures reach the callback as BaseResponse objects with negative or
 * custom return codes.
 */
package com.fentenix.openid.http;

import android.app.Activity;
import android.os.AsyncTask;

import com.fentenix.common.net.NetworkEnv;
import com.fentenix.connection.http.ConnectionConfig.ProxySettings;
import com.fentenix.connection.http.ConnectionConfig.TransportMode;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseCallback;
import com.fentenix.pay.mobile.iapppaysecservice.http.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.http.HttpReply;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DateUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SecurityConfig;
import com.fentenix.pay.mobile.iapppaysecservice.utils.StringUtil;
import com.fentenix.pay.mobile.protocol.request.BaseRequest;
import com.fentenix.pay.mobile.protocol.request.BegSessionRequest;
import com.fentenix.pay.mobile.protocol.request.ChargeRequest;
import com.fentenix.pay.mobile.protocol.request.EndSessionRequest;
import com.fentenix.pay.mobile.protocol.request.GetConfigRequest;
import com.fentenix.pay.mobile.protocol.request.GetHelpInfoRequest;
import com.fentenix.pay.mobile.protocol.request.InitRequest;
import com.fentenix.pay.mobile.protocol.request.PricingRequest;
import com.fentenix.pay.mobile.protocol.request.UserAuthRequest;
import com.fentenix.pay.mobile.protocol.request.UserRegisterRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.BegSessionResponse;
import com.fentenix.pay.mobile.protocol.response.ChargeResponse;
import com.fentenix.pay.mobile.protocol.response.EndSessionResponse;
import com.fentenix.pay.mobile.protocol.response.GetConfigResponse;
import com.fentenix.pay.mobile.protocol.response.GetHelpInfoResponse;
import com.fentenix.pay.mobile.protocol.response.InitResponse;
import com.fentenix.pay.mobile.protocol.response.PricingMessageResponse;
import com.fentenix.pay.mobile.protocol.response.UserAuthResponse;
import com.fentenix.pay.mobile.protocol.response.UserRegisterResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

public class OpenIdManager {
	private static final String TAG = OpenIdManager.class.getSimpleName();
	
	/**
	 * Shared key used for the three pre-fetch command ids in place of the session random key. It
	 * is wrapped around the request body before hashing and is also the key used to verify those
	 * replies.
	 */
	public static final String PRE_GETTING_DATA_SIGN_KEY = "abcdefghijklmnopqrstuvwx";
	
	/**
	 * msgID 每次+1, 超过10000后从1重新开始
	 */
	private static AtomicInteger messageIdCounter = new AtomicInteger(1);
	
	/**
	 * Created eagerly when the class loads, and getInstance always returns this same object, so
	 * token and key state are shared by every caller.
	 */
	private static OpenIdManager instance = new OpenIdManager();

	/**客户端获取后保存的一个ID*/
	private String tokenId = "";
	/**客户端获取后保存的一个Key*/
	private String randomKey = "";
	/**
	 * 请求传输所用模式
	 */
	private TransportMode transportMode = TransportMode.NeverTry;
	
	/**
	 * 服务器返回的TOKEN_ID的过期时间
	 */
	private volatile static String tokenExpiry = "";
	
	private OpenIdManager() {
		randomKey = "";
		tokenId = "";
	}
	
	/**
	 * 设置TOKEN, 同时设定有效时间为30分钟
	 * 
	 * @param token
	 *            服务器返回的TOKEN信息
	 */
	public void setTOKEN_ID(String token) {
		// An empty or null token clears both the token and its expiry, which makes isTokenValid
		// return false from then on.
		if (StringUtil.isEmpty(token)) {
			tokenExpiry = "";
			tokenId = "";
			return;
		} else {
			Date d1 = new Date();
			GregorianCalendar regdate = new GregorianCalendar();
			regdate.setTime(d1);
			regdate.set(Calendar.MILLISECOND, 0);
			regdate.add(Calendar.MINUTE, 30);
			d1 = regdate.getTime();
			
			// The expiry is kept only to the minute. For example, a token set at 10:15:42 gets
			// "…1045", which parses back as 10:45:00, so it stays valid for a little under 30
			// minutes.
			tokenExpiry = new SimpleDateFormat("yyyyMMddHHmm").format(d1);
			
			tokenId = token;
		}
	}
	/**
	 * 设置随机密钥
	 * 
	 * @param key
	 *            服务器返回的随机密钥
	 */
	public void setRANDOM_KEY(String key) {
		randomKey = key;
	}
	
	
	/**
	 * 服务器返回的TOKEN信息是否有效
	 */
	public boolean isTokenValid(){
		// Valid only when a token is present and the stored expiry parses to a time still in the
		// future. An expiry that fails to parse counts as expired.
		if (StringUtil.isEmpty(tokenId)) {
			return false;
		} else {
			if (StringUtil.isEmpty(tokenExpiry)) {
				return false;
			} else {
				Date nowDate = DateUtil.parse(tokenExpiry, "yyyyMMddHHmm");
				if (null != nowDate && nowDate.after(new Date())) {
					DesLogger.debug("dont rePreGettingData in valid time.");
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * 获取TOKEN
	 */
	public String getTOKEN_ID() {
		return tokenId;
	}
	
	/**
	 * 获取随机密钥
	 */
	public String getRANDOM_KEY() {
		return randomKey;
	}

	/**
	 * Ids cycle from 1 to 10000. After 10000 is returned the counter holds 10001, so the next call
	 * resets it and returns 1. The check for values at or below zero also resets the counter after
	 * an int overflow.
	 */
	synchronized static public int getIncrementMsgID() {
		if (messageIdCounter.get() > 10000 || messageIdCounter.get() <= 0) {
			messageIdCounter.set(1);
		}
		return messageIdCounter.getAndIncrement();
	}
	
	static public synchronized OpenIdManager getInstance() {
		return instance;
	}

	public void begSession(Activity activity, BegSessionRequest begSessionMsg, ResponseCallback callback) {
		// Unlike userRegister, userAuth and charge, this method does not attach the token id.
		begSessionMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		
		RequestContext context = new RequestContext(activity, "passport", begSessionMsg,
				new BegSessionResponse(), callback);
		new ConnectTask(context).execute();
	}

	public void endSession(Activity activity, EndSessionRequest endSessionMsg, ResponseCallback callback) {
		endSessionMsg.messageId = OpenIdManager.getIncrementMsgID();
		
		/** 设置token ID*/
		endSessionMsg.tokenId = tokenId;
		
		// With no stored token nothing is sent and the callback is never called.
		if (endSessionMsg.tokenId != null && !"".equals(endSessionMsg.tokenId)) {
			RequestContext context = new RequestContext(activity, "passport", endSessionMsg, new EndSessionResponse(), callback);
			// The token is cleared right after the task is scheduled. The message has already
			// copied it, so the request still carries the old token.
			new ConnectTask(context).execute();
			
			//请求结束后将tokenId清空一下
			OpenIdManager.getInstance().setTOKEN_ID("");
		}
	}

	public void getConfig(Activity activity, GetConfigRequest getConfigMsg, ResponseCallback callback) {
		getConfigMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		
		RequestContext context = new RequestContext(activity, "passport", getConfigMsg,
				new GetConfigResponse(), callback);
		new ConnectTask(context).execute();
	}

	public void userRegister(Activity activity, UserRegisterRequest userRegisterMsg, ResponseCallback callback) {
		// Attaches whatever token is stored, which is empty if no session has set one.
		userRegisterMsg.setTokenId(tokenId);
		/** 重新设定MsgID */
		userRegisterMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		
		RequestContext context = new RequestContext(activity, "passport", userRegisterMsg, new UserRegisterResponse(), callback);
		new ConnectTask(context).execute();
	}

	/**
	 * 用户授权
	 * @param activity
	 * @param userAuthMsg
	 * @param callback
	 */
	public void userAuth(Activity activity, UserAuthRequest userAuthMsg, ResponseCallback callback) {
		userAuthMsg.setTokenId(tokenId);
		
		userAuthMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		
		RequestContext context = new RequestContext(activity, "passport", userAuthMsg,
				new UserAuthResponse(), callback);
		new ConnectTask(context).execute();
	}

	/**
	 * 获取帮助信息
	 * @param activity
	 * @param getHelpInfoMsg
	 * @param callback
	 */
	public void getHelpInfo(Activity activity, GetHelpInfoRequest getHelpInfoMsg, ResponseCallback callback) {
		// Reads the same tokenId field through the singleton.
		getHelpInfoMsg.setTokenId(OpenIdManager.getInstance().getTOKEN_ID());
		
		getHelpInfoMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		
		RequestContext context = new RequestContext(activity, "passport", getHelpInfoMsg, new GetHelpInfoResponse(), callback);
		new ConnectTask(context).execute();
	}

	/**
	 * 初始化
	 * @param activity
	 * @param initMsg
	 * @param callback
	 */
	public void init(Activity activity, InitRequest initMsg, ResponseCallback callback) {
		initMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		
		RequestContext context = new RequestContext(activity, "passport", initMsg, new InitResponse(), callback);
		new ConnectTask(context).execute();
	}

	/**
	 * 批价
	 */
	public void pricing(Activity activity, PricingRequest pricingMsg, ResponseCallback callback) {
		pricingMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		new ConnectTask(new RequestContext(activity, "passport", pricingMsg, new PricingMessageResponse(), callback)).execute();
	}

	/**
	 * 余额支付
	 */
	public void charge(Activity activity, ChargeRequest chargeMsg, ResponseCallback callback) {
		// Charge requests carry the token, so a session must already have set one for the server
		// to receive it.
		chargeMsg.setTokenId(tokenId);
		chargeMsg.setMessageId(OpenIdManager.getIncrementMsgID());
		new ConnectTask(new RequestContext(activity, "passport", chargeMsg, new ChargeResponse(), callback)).execute();
	}

	// 传输相关私有类和变量
	final class ConnectTask extends AsyncTask<Void, Void, Void> {
		private RequestContext context;
		/** 网络连接是否可用, true表示可用 */
		private boolean networkAvailable = false;
		/**之前预获取的随机数*/
		private String randomKey;

		public ConnectTask(RequestContext context) {
			this.context = context;
			// Keeps a copy of the key at construction so that a later setRANDOM_KEY does not
			// change how this request is signed or its reply verified.
			this.randomKey = OpenIdManager.this.randomKey;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// 无网络
			networkAvailable = true;
			// Without a network, the callback gets retCode -2 at once and no request is attempted.
			if (!NetworkUtil.isNetworkAvailable(context.activity)) {
				networkAvailable = false;
				DesLogger.trace("YeepayManager", "onPreExecute()", "Network invalid, return RetCode = -2");
				context.response = new BaseResponse();
				context.response.setRetCode(-2);//无网络
				context.response.retMessage = "网络连接失败，请检查网络！";
				if (null != context.callback) {
					context.callback.onResponse(context.response);
				}
				// Cancelling stops onPostExecute from running, so the callback is not called a
				// second time.
				cancel(false);
				return;
			}
		}

		// 耗时操作
		private Void performRequest() {
			HttpReply reply = null;
			String result = "";
			try {
				HttpConnector connector = new HttpConnector();
				
				String req;
				// A body that fails to build becomes null and is still signed and sent.
				try {
					req = context.request.buildBody();
				} catch (Exception e) {
					DesLogger.trace("YeepayManager", "doInBackground()", e.toString());
					req = null;
				}
				
				DesLogger.trace("YeepayManager", "doInBackground()",
						"request CommandID = " + context.request.commandId + "  and this is response CommandID = "
								+ context.response.getCommandId());
				
				DesLogger.debug("req=" + req);
				
				try {
					Hashtable<String, String> header = new Hashtable<String, String>();
					String reqSign;
					//begsession命令字的req签名不同
					if (1 == context.request.commandId) {
						reqSign = DesProxy.md5Digest2(req);
						String blspwd = SecurityConfig.getInstance().getSignPassword();
						String vk = SecurityConfig.getInstance().getVerifyKey();
						reqSign = DesProxy.signBeginMsg(reqSign, blspwd, vk);
					}
					else if(769 == context.request.commandId) {
						reqSign = DesProxy.md5Digest2(req);
						// This cast assumes command 769 is always an InitRequest. Otherwise the
						// ClassCastException is caught below, reply stays null, and the caller
						// gets -99.
						InitRequest initRequest = ((InitRequest)context.request);
						reqSign = DesProxy.signInitMsg(reqSign, initRequest.signKey);
					}
					else if (17 == context.request.commandId
							|| 273 == context.request.commandId
							|| 19 == context.request.commandId){
						reqSign = DesProxy.md5Digest2(OpenIdManager.PRE_GETTING_DATA_SIGN_KEY + req + OpenIdManager.PRE_GETTING_DATA_SIGN_KEY);
						
						String bodyStr = "config 或者 getallfee 验签:" + reqSign;
						DesLogger.debug(bodyStr);
					}
					else {
						// All other commands wrap the body with this task's copy of the random key
						// before hashing.
						reqSign = DesProxy.md5Digest2(randomKey + req + randomKey);
					}
					//加入请求头签名
					header.put("Body-Sign", reqSign);
					
					String strReqCommand = context.serviceName;
					// transportMode is an instance field, so what one task learns applies to every
					// later task.
					switch (transportMode) {
					case NeverTry:
						// Direct is tried first. The proxy is tried only if the direct send
						// returns null and a proxy is available. If both fail the mode stays
						// NeverTry, so the next request tries both again. Once Direct or ViaProxy
						// is set, later null replies do not change it.
						reply = connector.send(strReqCommand, req, header, null);
						// 尝试连接中
						if (reply != null) {
							transportMode = TransportMode.Direct;
						} else {
							if (NetworkEnv.isProxyAvailable()) {
								// 尝试通过代理连接
								reply = connector.send(strReqCommand, req, header, ProxySettings.DEFAULT_PROXY);
								if (reply != null) {
									transportMode = TransportMode.ViaProxy;
								}
							}
						}
						break;
					case Direct:
						reply = connector.send(strReqCommand, req, header,
								null);
						break;
					case ViaProxy:
						reply = connector.send(strReqCommand, req, header, ProxySettings.DEFAULT_PROXY);
						break;
					default:
						break;
					}				
					
				} catch (Exception e) {
					DesLogger.trace("YeepayManager", "doInBackground()", e.toString());
				}
				
				// A null reply covers both a failed send and an exception caught just above.
				if (reply != null) {
					/**取出返回的报文*/
					result = reply.getBody();
					DesLogger.debug("resp=" + result);
					
					DesLogger.trace("YeepayManager", "doInBackground()",
							"respones CommandID = " + context.response.getCommandId()
									+ "  and this is request CommandID = "
									+ context.request.commandId);
					
					/**解析返回结果*/
					context.response.parse(result);
					
					
					/**设置返回报文对应的命令字*/
					reply.setCommandId(context.response.getCommandId());
					
					/**验证签名 只有retcode == 0时才需要验签*/
					if (0 == context.response.getRetCode()) {
						// Only replies with retCode 0 are checked. A server error code is passed
						// on unverified.
						boolean isSigned = false;
						//预获取数据的命令字验签所用密钥不同
						if (32785 == context.response.getCommandId()
								|| 33041 == context.response.getCommandId()
								|| 32787 == context.response.getCommandId()
								) {
							isSigned = reply.verifySign(PRE_GETTING_DATA_SIGN_KEY);
						}
						else {
							isSigned = reply.verifySign(randomKey);
						}
						
						if (!isSigned) {
							// A failed check discards the parsed typed response, so the callback
							// receives a plain BaseResponse with code 996.
							context.response = new BaseResponse();
							//自定义一个返回码，表示验签失败
							context.response.setRetCode(996);
						}
					}

				} else {
					DesLogger.trace("YeepayManager", "doInBackground()", "no response!!");
					// No reply gives -99, which is different from -2 for no network before sending
					// and -1 for exceptions.
					context.response = new BaseResponse();
					context.response.setRetCode(-99);
					context.response.retMessage = "网络连接失败，请检查网络！";
				}
				
			} catch (Exception error) {
				// Catches exceptions thrown outside the inner try blocks, for example from parse
				// or verifySign, and reports them as -1.
				context.response = new BaseResponse();
				//抛出的异常
				context.response.setRetCode(-1);
				context.response.retMessage = "网络连接失败，请检查网络！";
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);
			DesLogger.debug("netConnect = " + networkAvailable);
			// Runs on the UI thread after doInBackground and passes whatever response ended up in
			// the context, whether typed or a BaseResponse.
			if (context == null)
				return;
			if (context.callback != null) {
				context.callback.onResponse(context.response);
			}
		}

		@Override
		protected final Void doInBackground(Void... params) {
			// The background work is kept in a separate method and this override only delegates to
			// it.
			return performRequest();
		}
	}

	/**
	 * Carries one request's state between UI and background threads. Its response starts as the
	 * typed instance that parse fills and may be replaced by a BaseResponse on failure.
	 */
	static final class RequestContext {
		public Activity activity;
		public String serviceName;
		public BaseRequest request;
		public BaseResponse response;
		public ResponseCallback callback;
		public int retryCount = 0;

		public RequestContext(Activity activity, String serviceName,
					BaseRequest request, BaseResponse resultPacket,
					ResponseCallback callback) {
			
			this.activity = activity;
			this.serviceName = serviceName;
			this.request = request;
			// Callers must cast with care, because this may no longer be the typed subclass passed
			// in here.
			this.response = resultPacket;
			this.callback = callback;
		}
	}

}
