/*
 * Runs a login or registration against the account server as a chain of asynchronous steps: an
 * optional key initialization, a session start, an optional configuration download, and then an
 * auth or register request. Callers set requestType and the credential fields on the singleton and
 * then call userLogin or userRegister. If OpenIdManager reports a valid token, the chain jumps
 * straight to doLogin; otherwise it starts at initSdk. Each step continues from inside the
 * previous step's response callback. A result code of 32768 from auth or register, or a statusCode
 * of 32768 from session start, sends the chain back to initSdk. Success fills IpayAccountApi's
 * user fields and reports code 0 to the BegSessionCallback; failures show a toast, may report
 * event 14000, and pass an error code on.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IAccountCallback;
import com.fentenix.openid.http.OpenIdManager;
import com.fentenix.pay.mobile.iapppaysecservice.callback.ResponseCallback;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ConfigPrefs;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesLogger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DeviceUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.EventReporter;
import com.fentenix.pay.mobile.iapppaysecservice.utils.KeySeqChecker;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PayConfigStore;
import com.fentenix.pay.mobile.iapppaysecservice.utils.RandomKeyGenerator;
import com.fentenix.pay.mobile.protocol.entity.PayHeader;
import com.fentenix.pay.mobile.protocol.entity.RegisterInfo;
import com.fentenix.pay.mobile.protocol.request.BegSessionRequest;
import com.fentenix.pay.mobile.protocol.request.GetConfigRequest;
import com.fentenix.pay.mobile.protocol.request.EndSessionRequest;
import com.fentenix.pay.mobile.protocol.request.InitRequest;
import com.fentenix.pay.mobile.protocol.request.UserAuthRequest;
import com.fentenix.pay.mobile.protocol.request.UserRegisterRequest;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;
import com.fentenix.pay.mobile.protocol.response.BegSessionResponse;
import com.fentenix.pay.mobile.protocol.response.GetConfigResponse;
import com.fentenix.pay.mobile.protocol.response.InitResponse;
import com.fentenix.pay.mobile.protocol.response.UserRegisterResponse;
import com.fentenix.pay.mobile.protocol.response.UserAuthResponse;

import java.util.HashMap;
import java.util.Map;

public class OpenIdSTask {
	private static final String TAG = OpenIdSTask.class.getSimpleName();

	private static OpenIdSTask instance = null;

	/**
	 * Lazily creates the single shared instance. The method is synchronized, so concurrent first
	 * calls still get the same object, and the request fields below are shared by every caller.
	 */
	public synchronized static OpenIdSTask getInstance() {
		if (instance == null)
			instance = new OpenIdSTask();
		return instance;
	}
	
	// type
	public int  requestType = 0;
	
	/**
	 * Values for requestType. The field is read inside the response callbacks at the time a
	 * response arrives, not captured when the request is sent, so changing it while a chain is in
	 * flight changes how later responses are handled. USER_PWD_REGIST and USER_TERMINALID_LOGIN
	 * are routed to doRegister; the other three build an auth request.
	 */
	public static final int USER_PWD_LOGIN = 1;
	
	public static final int USER_DC_LOGIN = 2;
	
	public static final int USER_PWD_REGIST = 3;
	
	public static final int USER_TERMINALID_LOGIN = 4;
	
	public static final int  USER_ACTIVE = 5;
	
	/**
	 * For USER_DC_LOGIN this is encrypted with the session random key and sent as the user name.
	 * On success it is handed back to the callback unchanged, not taken from the response.
	 */
	public String userDc = "";

	/**
	 * Sent in plain as the user name for USER_PWD_LOGIN, USER_ACTIVE and normal registration. It
	 * is also the name under which AccountCacheHelper stores a credential returned after password
	 * login or registration.
	 */
	public String mUserName = "";
	
	/**
	 * Only ever sent after encryption with the session random key, for password login and normal
	 * registration.
	 */
	public String mUserPwd = "";
	
	public boolean IFACTIVE = false;
	
	public int balance = 0;

	/**
	 * Set in beginSession to the locally stored version, and replaced by the server's version when
	 * the two differ. getConfig's success handler stores this field, not its localVersion
	 * argument, as CfgVersion.
	 */
	private String configVersion;
	
	private OpenIdSTask(){
		
	}
	
	/**
	 * Uses whatever requestType the caller last stored. With a valid token, initialization and
	 * session start are skipped, and doLogin reuses the random key OpenIdManager already holds.
	 */
	public void userLogin(final Activity activity,final BegSessionCallback callback,IAccountCallback callback2){

		if(OpenIdManager.getInstance().isTokenValid()){
			doLogin(activity,callback);
			return;
		}
		initSdk(activity,callback);
	}
	
	/**
	 * Forces requestType to USER_PWD_REGIST before starting, so the chain ends in doRegister with
	 * a normal registration rather than an auth request.
	 */
	public void userRegister(final Activity activity, final BegSessionCallback callback,IAccountCallback callback2){
		
			requestType = USER_PWD_REGIST;
			
			if(OpenIdManager.getInstance().isTokenValid()){
				doLogin(activity,callback);
				return;
			}
			
			initSdk(activity,callback);
	}
	
	
	/**
	 * Final step of the chain. It either delegates to doRegister or sends a UserAuthRequest whose
	 * contents depend on requestType, then turns the response into account state and one callback
	 * result.
	 */
	private void doLogin(final Activity activity,final BegSessionCallback callback){
		DesLogger.log(TAG, "_userLogin", "userAuth start");
		UserAuthRequest loginRequest = new UserAuthRequest();
		// The two register types return before the auth request is sent, so the auth response
		// handler below only runs for the three login types.
		if(requestType == USER_PWD_REGIST){
			DesLogger.log("用户注册");
			doRegister(activity,callback);
			return;
		}else if(requestType == USER_TERMINALID_LOGIN){
			DesLogger.log("静默注册 ");
			doRegister(activity,callback);
			return;
		}
		else if(requestType == USER_DC_LOGIN){
			// Certificate login sends type 4 with only the encrypted userDc; password login sends
			// type 3 with the plain name and the encrypted password; USER_ACTIVE sends type 1 with
			// the name only.
			loginRequest.setLoginType(4);
			loginRequest.setUserName(DesProxy.encrypt(userDc, OpenIdManager.getInstance().getRANDOM_KEY()));
			DesLogger.log("证书登陆");
		}else if(requestType == USER_PWD_LOGIN){
			loginRequest.setLoginType(3);
			loginRequest.setUserName(mUserName);
			loginRequest.setPassword(DesProxy.encrypt(mUserPwd, OpenIdManager.getInstance().getRANDOM_KEY()));
			DesLogger.log("用户名密码登陆userName: "+mUserName);
		}else if(requestType == USER_ACTIVE){
			loginRequest.setLoginType(1);
			loginRequest.setUserName(mUserName);
			DesLogger.log("用户名登陆userName: "+mUserName);
		}else{
			DesLogger.log("不支持的登录方式");
		}
		OpenIdManager.getInstance().userAuth(activity, loginRequest, new ResponseCallback() {
			
			@Override
			public void onResponse(BaseResponse response) {
				// Result code 0 counts as success. The response is then cast to UserAuthResponse,
				// so OpenIdManager must deliver that subtype for auth calls.
				if(response !=null && response.getResultCode() ==0){
					
					DesLogger.log(TAG, "_userLogin", "userAuth SUCCESS requestType :"+requestType);
					UserAuthResponse res = (UserAuthResponse) response;
					
					if(requestType == USER_TERMINALID_LOGIN){
						//帐号未激活
						IpayAccountApi.getInstance().mIsActive = false;
						IpayAccountApi.getInstance().mUserName = "";
						IpayAccountApi.getInstance().mUserID = res.userId;
						IpayAccountApi.getInstance().mBalance = res.balance;
						callback.onAfterBegSession(0, null, null);
					}else if(requestType == USER_DC_LOGIN){
						//返回 用户账号
						String retUserName = res.userName;
						
						IpayAccountApi.getInstance().mIsActive = true;
						IpayAccountApi.getInstance().mUserID = res.userId;
						IpayAccountApi.getInstance().mBalance = res.balance;
						IpayAccountApi.getInstance().mUserName = retUserName;
						
						//更新 accountcache 的登录时间
						AccountCacheHelper.getInstance().updateAccountTime(activity, retUserName);
						// Updates the cached login time for the returned name, then reports the
						// caller's own userDc as the credential.
						callback.onAfterBegSession(0, retUserName, userDc);
		
					}else{
						// Covers password login and USER_ACTIVE. A credential is decrypted only
						// when the response carries an encrypted one, so retUserDc stays "" when
						// it is absent.
						String encryptedDc = res.encryptedDc;
						String retUserDc = "";
						String retUsername = res.userName;
						if (!TextUtils.isEmpty(encryptedDc)) {
							retUserDc = DesProxy.decrypt(encryptedDc,
									OpenIdManager.getInstance().getRANDOM_KEY());
						}

						DesLogger.log("retUserDc empty:" + TextUtils.isEmpty(retUserDc));

						// Caches only a non-empty decrypted credential, keyed by the name that was
						// sent (mUserName) rather than the name the server returned.
						if (!TextUtils.isEmpty(retUserDc)) {
							DesLogger.log("注册成功，更新数据");
							AccountCacheHelper.getInstance().saveAccount(
									activity, mUserName, retUserDc);
						}

						IpayAccountApi.getInstance().mIsActive = true;
						IpayAccountApi.getInstance().mUserID = res.userId;
						IpayAccountApi.getInstance().mBalance = res.balance;
						IpayAccountApi.getInstance().mUserName = retUsername;
						callback.onAfterBegSession(0,
								retUsername, retUserDc);
					}
					
					return;
				}
				
				// Code 32768 restarts the whole chain from initSdk, which may reinitialize keys
				// and always opens a new session before this auth request is retried. The restart
				// is counted in the report only when the login came from START_PAY.
				if (response != null && response.getResultCode() == 32768) {
					if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
						Map<String, String> map = new HashMap<String, String>();
						map.put("userAuth", "nack resp");
						EventReporter.report("14000", map);
					}
					
					initSdk(activity, callback);
					return;
				}
				
				
				DesLogger.log("登陆失败："+(null != response ? response.errorMessage : null));
				// The report label is the result code as text, or "-1" when no response object
				// arrived; for example, result code 5 reports userAuth=5.
				String eventlabel = "-1";
		    	if (null != response) {
		    		eventlabel = response.getResultCode()+"";
				}
		    	
		    	String toaststr = "";
		    	
				// The toast prefers the server's error message. If it is empty or there is no
				// response, it falls back to the pay_network_unconnent resource string, which
				// needs loadResources first.
				if (null!= response && !TextUtils.isEmpty(response.errorMessage)) {
					toaststr = response.errorMessage;
				}else{
					ResourceHelper.loadResources(activity);
					toaststr = ResourceHelper.getString("pay_network_unconnent");
				}
				Toast.makeText(activity,toaststr, Toast.LENGTH_LONG).show();
				
				if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
					Map<String, String> map = new HashMap<String, String>();
					map.put("userAuth", eventlabel);
					EventReporter.report("14000", map);
				}
				// Passes the server's result code on, or -1 when the response was null.
				callback.onAfterBegSession(null != response ? response.getResultCode() : -1, null, null);
			}
		});
	}
	
	
	/**
	 * Ensures key material exists before a session is opened. If KeySeqChecker accepts the current
	 * keys, it goes straight to beginSession; otherwise it sends an InitRequest built from the
	 * device id, the current init key index, the key range and the client RSA keys.
	 */
	private void initSdk(final Activity activity, final BegSessionCallback callback){
		DesLogger.log("init start");

		boolean isLegal = KeySeqChecker.isLegal();
		DesLogger.log("key seq is lelagal = " + isLegal);
		DesLogger.log("init start" + " key seq is lelagal = " + isLegal);
		if (!isLegal) { // 当密钥非法时，此处需要重新初始化
			final int curIdx = DesProxy.readInitEncIndex();
			String deviceId = DeviceUtils.getDeviceId(activity);
			DesProxy.KeyRange keyRange = DesProxy.getKeyRange();
			int begin = keyRange.getStart();
			int end = keyRange.getEnd();
			
			final DesProxy.ClientRsaKeys clientRsaKeys = DesProxy.getClientRsaKeys();
			String publicKey = clientRsaKeys.getSecond();
			String privateKey = clientRsaKeys.getThird();
			try {
				// 打包
				InitRequest initRequest = new InitRequest(deviceId, curIdx,
						begin, end, publicKey, privateKey, "AndroidPlug_3.2.75");
				// The rest of the chain continues only from this callback; the code after this
				// call just logs.
				OpenIdManager.getInstance().init(activity, initRequest,
						new ResponseCallback() {
							@Override
							public void onResponse(BaseResponse response) {
								if (response !=null 
										&& response.getResultCode() ==0) {
									
									DesLogger.log("StartTask", "init()",
											"init SUCCESS");
									
									InitResponse initResp = (InitResponse)response;
									
									// A successful init wipes PayConfigStore, its cache, and the
									// pay_default and HelpInfo preference files before any new
									// keys are stored. Data saved under the old keys does not
									// survive.
									DesLogger.log("init resp" + " 清空缓存并初始化");
									Context context = activity;
									PayConfigStore.getInstance().reset();
									PayConfigStore.getInstance().clearCache(context);
									SharedPreferences.Editor editor = context.getSharedPreferences("pay_default", Context.MODE_PRIVATE).edit();
									editor.clear();
									editor.commit();
									
									SharedPreferences.Editor editor_helper = context.getSharedPreferences("HelpInfo", Context.MODE_PRIVATE).edit();
									editor_helper.clear();
									editor_helper.commit();
									
									// New keys are generated locally. Their index, the client RSA
									// keys and the sdkKey and serverKey returned by the server are
									// written to PayConfigStore; beginSession then reads sdkKey
									// and serverKey back for its signature.
									int keyIndex = DesProxy.initKeys();
									PayConfigStore.getInstance().setKeyIndex(keyIndex);

									PayConfigStore.getInstance().setRsaPublicKey(
											clientRsaKeys.getFirst());
									PayConfigStore.getInstance().setRsaPrivateKey(
											clientRsaKeys.getThird());

									PayConfigStore.getInstance().setSdkKey(initResp.sdkKey);
									PayConfigStore.getInstance().setServerKey(initResp.serverKey);
									PayConfigStore.getInstance().saveToPrefs(context); // 在initSDK后，需要对取到的数据进行保存作为缓存使用
									
									// 继续
									beginSession(activity, callback);
									
								} else {
									DesLogger.log("init 返回结果失败 退出");
									// Closes the progress dialog directly when the callback owns
									// one. The callback call below dismisses it again, which is
									// harmless because dismiss checks isShowing.
									if (callback != null && callback instanceof ProgessOnBegSessionListener) {
										((ProgessOnBegSessionListener) callback).dismiss();
									}
									String eventlabel = "-1";
							    	if (null != response) {
										eventlabel = response.getResultCode()+"";
									}
							    	
							    	String toaststr = "";
							    	
									if (null!= response && !TextUtils.isEmpty(response.errorMessage)) {
										toaststr = response.errorMessage;
									}else{
										ResourceHelper.loadResources(activity);
										toaststr = ResourceHelper.getString("pay_network_unconnent");
									}
									Toast.makeText(activity,toaststr, Toast.LENGTH_LONG).show();
									
									if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
										Map<String, String> map = new HashMap<String, String>();
										map.put("init", eventlabel);
										EventReporter.report("14000", map);
									}
									callback.onAfterBegSession(null != response ? response.getResultCode() : -1, null, null);
								}
							}
						});
				DesLogger.log("StartTask", "init()", "init end");
			} catch (Exception e) {
				// Exceptions raised while building or submitting the InitRequest end the chain
				// with code -1 after the network toast and an "init ex" report carrying the
				// exception message.
				if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
					Map<String, String> map = new HashMap<String, String>();
					map.put("init ex", String.valueOf(e.getMessage()));
					EventReporter.report("14000", map);
				}
				
				ResourceHelper.loadResources(activity);
				Toast.makeText(activity, ResourceHelper.getString("pay_network_unconnent"), Toast.LENGTH_LONG).show();
				callback.onAfterBegSession(-1, null, null);
				DesLogger.log("StartTask", "init()", "NameNotFoundException"+ toString());
				return;
			}
		} else { // 当密钥合法时，此处不需要对密钥进行再次初始化
			DesLogger.log("StartTask", "init()", "init end");
			
			beginSession(activity, callback);
		}
	}
	
	/**
	 * Opens a session and stores its token, then decides whether a config download must happen
	 * before doLogin.
	 */
	private void beginSession(final Activity activity,final BegSessionCallback callback){
		DesLogger.log("StartTask", "begSession()", "begSession start");
		
		// Every session gets a fresh random key. It is signed here, and doLogin and doRegister use
		// it to encrypt and decrypt credentials, so those requests must come after this call.
		OpenIdManager.getInstance().setRANDOM_KEY(RandomKeyGenerator.generate());
		
		// 创建请求实体类
		BegSessionRequest begSessionRequest = new BegSessionRequest();
		// 打包
		// 使用deviceId、随机密钥，使用SDK密钥做签名
		begSessionRequest.setDeviceId(DeviceUtils.getDeviceId(activity));
		String sdkKey = PayConfigStore.getInstance().getSdkKey();
		String serverKey = PayConfigStore.getInstance().getServerKey();
		// The signature combines the new random key with the sdkKey and serverKey that initSdk
		// stored. If init was skipped, the values from the earlier saved configuration are used.
		String signature = DesProxy.signBeginMsg(OpenIdManager.getInstance().getRANDOM_KEY(), sdkKey, serverKey);
		begSessionRequest.setSignature(signature);
		
		PayHeader header = new PayHeader();
		begSessionRequest.prepare();
		header.setAppType("2");
		header.setChannel("0");
		header.setClientVersion("AndroidPlug_3.2.75");
		begSessionRequest.setHeader(header);
		
		OpenIdManager.getInstance().begSession(activity, begSessionRequest, new ResponseCallback() {
			@Override
			public void onResponse(BaseResponse response) {
				// Success also requires a non-empty user id; a result code of 0 without one takes
				// the failure path.
				if (response !=null && response.getResultCode() ==0 
						&& null != response.getUserId() && !"".equals(response.getUserId())) {
					DesLogger.log("StartTask", "begSession()", "begSession success");
					final BegSessionResponse begRsp = (BegSessionResponse) response;
					
					final ConfigPrefs configPrefs = new ConfigPrefs(activity);
					String tokenId = begRsp.getTokenId();
					String userId = begRsp.getUserId();
					OpenIdManager.getInstance().setTOKEN_ID(tokenId);

					DesLogger.log("建立会话成功  tokenid " + tokenId + " userid " + userId);
					// 将配置文件的版本取出，并和服务器返回的版本进行对比。
					// 如果版本发生变更，则更新配置文件的版本，并且向服务器端申请新的配置文件。

					String configVesionCur = begRsp.getConfigVersion();
					// A missing CfgVersion defaults to "1.0", and an empty stored value becomes
					// "0.0". For example, with local "1.0" and server "1.2", the config is
					// downloaded; with server "" or "1.0", it goes straight to doLogin.
					String localVersion = configPrefs.getString("CfgVersion", "1.0");
					if (TextUtils.isEmpty(localVersion)) {
						localVersion = "0.0";
					}
					configVersion = localVersion;

					// 此处需要判定下，是否要向服务器更新配置
					if (configVersion.equals(configVesionCur)
							|| TextUtils.isEmpty(configVesionCur)) {
						// 不需要向服务器更新配置，并继续userLogin
						doLogin(activity, callback);
					} else {
						// Records the server's version so getConfig stores it as the new
						// CfgVersion once the download succeeds.
						configVersion = configVesionCur;
						// 需要向服务器端更新配置文件，更新完成后再继续doLogin
						GetConfigCallback getConfigCallback = new GetConfigCallback() {
							@Override
							public void onCallback(int retCode) {
								// 继续流程
								if (retCode == GetConfigCallback.RETCODE_SUCCESS) {
									doLogin(activity, callback);
								} else {
									// A failed download ends the chain with RETCODE_ERROR (1) and
									// empty name and credential strings.
									callback.onAfterBegSession(retCode, "", "");
								}
							}
						};
						getConfig(activity, getConfigCallback, configVersion);
					}
				} else {
					DesLogger.log("StartTask", "begSession()", "begSession failed");
					// On failure, statusCode (not the result code) is compared with 32768. On a
					// match, the stored config is reset and its cache cleared before the chain
					// restarts at initSdk.
					if (null != response && response.statusCode == 32768) {
						
						PayConfigStore.getInstance().reset();
						PayConfigStore.getInstance().clearCache(activity);
						if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
							Map<String, String> map = new HashMap<String, String>();
							map.put("beginsession", "nack resp");
							EventReporter.report("14000", map);
						}
						
						initSdk(activity, callback);
						return;
					}
					
					String eventlabel = "-1";
			    	if (null != response) {
						eventlabel = response.getResultCode()+"";
					}
			    	
			    	String toaststr = "";
			    	
					if (null!= response && !TextUtils.isEmpty(response.errorMessage)) {
						toaststr = response.errorMessage;
					}else{
						ResourceHelper.loadResources(activity);
						toaststr = ResourceHelper.getString("pay_network_unconnent");
					}
					Toast.makeText(activity,toaststr, Toast.LENGTH_LONG).show();
					
					if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
						Map<String, String> map = new HashMap<String, String>();
						map.put("beginsession", eventlabel);
						EventReporter.report("14000", map);
					}
					// Other failures get the same toast, report and code handling as in doLogin,
					// with the label key "beginsession".
					callback.onAfterBegSession(null != response ? response.getResultCode() : -1, null, null);
				}
			}
		});
	}
	
	// 爱贝内部注册
	private void doRegister(final Activity activity,final BegSessionCallback callback){
		// Sends a UserRegisterRequest. Normal registration (type 1) carries the name and the
		// encrypted password; USER_TERMINALID_LOGIN (type 0) carries no user info.
		DesLogger.log("StartTask", "userRegisterByFenteNix()", "userRegister start");
		UserRegisterRequest userRegister = new UserRegisterRequest();
		DesLogger.log("爱贝注册："+userRegister);
		userRegister.prepare();
		if(requestType == OpenIdSTask.USER_PWD_REGIST ){
			// 普通注册
			RegisterInfo registerInfo = new RegisterInfo();
			registerInfo.userName = mUserName;
			registerInfo.password = DesProxy.encrypt(mUserPwd, OpenIdManager.getInstance().getRANDOM_KEY());
			userRegister.setRegisterInfo(registerInfo);
			userRegister.setRegisterType(1);//1
		}else if(requestType == USER_TERMINALID_LOGIN){
			userRegister.setRegisterType(0);//0
			
		}
		OpenIdManager.getInstance().userRegister(activity, userRegister,
				new ResponseCallback() {
					
					@Override
					public void onResponse(BaseResponse response) {
						
						if(response !=null && response.getResultCode() == 0){
							DesLogger.log("StartTask", "userRegisterByFenteNix()",
									"userRegister SUCCESS");
							
							UserRegisterResponse res = (UserRegisterResponse)response;
							
							
							// Terminal registration leaves the account inactive with an empty name
							// and a zero balance, and returns the new user id in the credential
							// slot of the callback. Long.parseLong throws if the returned id is
							// not a decimal number.
							if(requestType == USER_TERMINALID_LOGIN){
								//帐号未激活
								IpayAccountApi.getInstance().mUserName = "";
								IpayAccountApi.getInstance().mIsActive = false;
								IpayAccountApi.getInstance().mUserID = Long.parseLong(res.getUserId());
								IpayAccountApi.getInstance().mBalance = 0;
								callback.onAfterBegSession(0, null, res.getUserId());
							}else{
								// The returned credential is decrypted with this session's random
								// key and cached under mUserName only when the result is
								// non-empty. The name reported to the callback is the one that was
								// sent, not one from the response.
								String keyResp = DesProxy.decrypt(res.getEncryptedDc(), OpenIdManager.getInstance().getRANDOM_KEY());
								if (!TextUtils.isEmpty(keyResp)) {
									DesLogger.log("注册成功，更新数据");
									AccountCacheHelper.getInstance().saveAccount(activity, mUserName, keyResp);
								}
								
								DesLogger.log("注册完成");

								IpayAccountApi.getInstance().mIsActive = true;
								IpayAccountApi.getInstance().mUserID = Long.parseLong(res.getUserId());
								IpayAccountApi.getInstance().mBalance = 0;
								IpayAccountApi.getInstance().mUserName = mUserName;
								callback.onAfterBegSession(0, mUserName,
										keyResp);
							}
							return ;
						}
						// As in doLogin, result code 32768 restarts the whole chain from initSdk,
						// including a new session and random key, before the registration is
						// retried.
						if (response != null && response.getResultCode() == 32768) {
							if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
								Map<String, String> map = new HashMap<String, String>();
								map.put("userRegister", "nack resp");
								EventReporter.report("14000",map);
							}
							
							initSdk(activity, callback);
							return;
						}
						DesLogger.log(null != response ? response.getErrorInfo() : "");
						String eventlabel = "-1";
				    	if (null != response) {
							eventlabel = response.getResultCode()+"";
						}
				    	
				    	String toaststr = "";
				    	
						if (null!= response && !TextUtils.isEmpty(response.errorMessage)) {
							toaststr = response.errorMessage;
						}else{
							ResourceHelper.loadResources(activity);
							toaststr = ResourceHelper.getString("pay_network_unconnent");
						}
						Toast.makeText(activity,toaststr, Toast.LENGTH_LONG).show();
						if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
							Map<String, String> map = new HashMap<String, String>();
							map.put("userRegister", eventlabel);
							EventReporter.report("14000", map);
						}
						callback.onAfterBegSession(null != response ? response.errorCode : -1, mUserName, null);
					}
				});
	}
	
	
	/**
	 * Sends an end-session request with no response callback, so the outcome is not observed here.
	 * No fields of this class or IpayAccountApi are cleared.
	 */
	public void endSession(final Activity activity) {
		DesLogger.log("StartTask", "endSession()", "endSession...");

		//创建结束会话请求对象
		EndSessionRequest req = new EndSessionRequest();
		OpenIdManager.getInstance().endSession(activity, req,
				null);

	}
	
	
	/**
	 * 建立会话回调函数
	 */
	interface BegSessionCallback {
		/**
		 * Receives the final outcome: 0 on success, otherwise the server code or -1. The name and
		 * credential arguments vary by path and may be null or "".
		 */
		public void onAfterBegSession(int retCode, String userName, String userDc);
	}

	/**
	 * 建立会话，无进度对话框
	 */
	public static class NoDialogOnBegSessionListener implements BegSessionCallback {
		/**
		 * Ignores the outcome, for callers that only need the chain to run.
		 */
		@Override
		public void onAfterBegSession(int retCode, String userName,
				String userDc) {

		}
	}

	/**
	 * 建立会话，显示进度对话框
	 * 
	 */
	public static class ProgessOnBegSessionListener implements BegSessionCallback {

		/**
		 * Both fields stay null when the constructor gets a null activity; dismiss and
		 * onAfterBegSession then do nothing.
		 */
		private ProgressDialog progressDialog;
		private Activity activity;

		/**
		 * Shows a non-cancelable dialog right away unless the activity is finishing. The message
		 * comes from the string resource msgId.
		 */
		public ProgessOnBegSessionListener(Activity activity, int msgId) {
			if (activity == null) {
				return;
			}

			this.activity = activity;
			progressDialog = new ProgressDialog(this.activity);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(activity.getString(msgId));
			if (!this.activity.isFinishing()) {
				progressDialog.show();
			}
		}

		public ProgessOnBegSessionListener(Activity activity, String msg) {
			if (activity == null) {
				return;
			}

			this.activity = activity;
			progressDialog = new ProgressDialog(this.activity);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(msg);
			if (!this.activity.isFinishing()) {
				progressDialog.show();
			}
		}

		/**
		 * Can be called more than once; it only dismisses a dialog that is still showing.
		 */
		public void dismiss() {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}

		/**
		 * Only closes the dialog and does not look at the result. If the activity is already
		 * finishing, the dialog is left as is.
		 */
		@Override
		public void onAfterBegSession(int retCode, String userName,
				String userDc) {
			if (activity == null) {
				return;
			}

			if (!activity.isFinishing()) {
				dismiss();
			}
		}

	}

	/**
	 * Outcome of getConfig as seen by beginSession: 0 continues to doLogin, 1 ends the chain with
	 * that code.
	 */
	public interface GetConfigCallback {
		public static final int RETCODE_SUCCESS = 0;
		public static final int RETCODE_ERROR = 1;
		public void onCallback(int retCode);
	}

	/**
	 * 向服务器请求配置文件，成功后保存到ConfigPrefs
	 */
	private void getConfig(final Activity activity,final GetConfigCallback getConfigCallback, final String localVersion) {
		// Asks the server for the config of the given version. On success it stores the version
		// and the returned entries in ConfigPrefs; on failure it reports the code, shows a toast
		// and signals RETCODE_ERROR.
		final ConfigPrefs configPrefs = new ConfigPrefs(activity);
		DesLogger.log("StartTask", "getConfig()", "getConfig start");
		//创建请求参数
		GetConfigRequest configRequest = new GetConfigRequest();
		configRequest.setConfigVersion(localVersion);
		
		OpenIdManager.getInstance().getConfig(activity, configRequest,
				new ResponseCallback() {
					@Override
					public void onResponse(BaseResponse response) {
						if (response !=null && response.getResultCode() ==0) {
							
							DesLogger.log("StartTask", "getConfig()" ,
									"getConfig success");

							GetConfigResponse configRsp = (GetConfigResponse) response;
							
							// CfgVersion is written even when the returned map is empty, so the
							// next session will not request the same version again.
							configPrefs.putString("CfgVersion", configVersion);
							final Map<String, String> map = configRsp.getConfigMap();
							// client_version is written only together with a non-empty map of
							// entries.
							if (null != map && map.size() > 0) {
								configPrefs.putAll(map);
								configPrefs.putString("client_version", "3.2.75");
							}
							getConfigCallback.onCallback(GetConfigCallback.RETCODE_SUCCESS);
						} else {
							
							String eventlabel = "-1";
					    	if (null != response) {
								eventlabel = response.getResultCode()+"";
							}
					    	
							if(IpayAccountApi.getInstance().mLoginFrom == IpayAccountApi.LOGIN_FROM_TYPE.START_PAY){
								Map<String, String> map = new HashMap<String, String>();
								map.put("getconfig", eventlabel);
								EventReporter.report("14000", map);
							}
							
							String toaststr = "";
							if (null!= response && !TextUtils.isEmpty(response.errorMessage)) {
								toaststr = response.errorMessage;
							}else{
								ResourceHelper.loadResources(activity);
								toaststr = ResourceHelper.getString("pay_network_unconnent");
							}
							
							Toast.makeText(activity,toaststr, Toast.LENGTH_LONG).show();
							getConfigCallback.onCallback(GetConfigCallback.RETCODE_ERROR);
						}
					}
				});
	}
	
}
