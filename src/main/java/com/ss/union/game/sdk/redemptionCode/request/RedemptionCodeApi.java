/*
 * Sends redemption-code inquiry and confirmation requests as POST calls and reports the outcome to
 * a caller-supplied callback. Each request carries the app id, package name, login token, open id
 * and the code. Both paths share one success check: verifySign rebuilds a signature from the
 * response's data.code object and the login token, using encodeTools and buildSign, and compares
 * it, ignoring case, with data.sign. Network errors pass the response code and message straight
 * through. A failed signature or an empty code is reported as failure code 4.
 */
package com.ss.union.game.sdk.redemptionCode.request;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.net.CoreNetClient;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;
import com.ss.union.game.sdk.common.net.http.base.in.ICoreNetCallback;
import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;
import com.ss.union.game.sdk.common.util.HMacMD5;
import com.ss.union.game.sdk.core.base.account.LGAccountDataUtil;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.debug.DebugLog;
import com.ss.union.game.sdk.redemptionCode.callback.LGRedemptionCodeConfirmCallback;
import com.ss.union.game.sdk.redemptionCode.callback.LGRedemptionCodeInquireCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedemptionCodeApi {

	/**
	 * 查询兑换码
	 */
	public static void inquireRedemptionCode(String redemptionCode, final LGRedemptionCodeInquireCallback listener) {
		// All five parameters are read at the moment of the call; confirmRedemptionCode sends the
		// same set and differs only in its URL.
		CoreNetClient.post(RedemptionCodeUrls.INQUIRE_URL)
				.param("app_id", AppIdManager.lgAppID())
				.param("package", ConfigManager.PackageConfig.getPackageName())
				.param("token", LGAccountDataUtil.getLoginToken())
				.param("open_id", LGAccountDataUtil.getCurrentUserOpenId())
				.param("code", redemptionCode)
				.api(new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
					@Override
					public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						// The base callback runs first, and only then is the listener notified.
						super.onNetError(request, response);
						handleInquireError(request, response);
					}

					@Override
					public void onNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						super.onNetSuccess(request, response);
						handleInquireSuccess(request, response);
					}

					private void handleInquireError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						// With a null listener the response is simply dropped; the request is
						// still sent.
						if (listener != null) {
							listener.onFail(response.code(), response.message());
						}
					}

					private void handleInquireSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						if (listener != null) {
							// verifySign returns false instead of throwing when any piece is
							// missing, so a malformed body ends in the failure branch below.
							if (verifySign(response.data)) {
								JSONObject jsonData = response.data.optJSONObject("data");
								// Here code is an object, since verifySign read it with
								// optJSONObject, so optString yields its JSON text; onSuccess
								// receives that text rather than a bare code string.
								if (jsonData != null && !TextUtils.isEmpty(jsonData.optString("code", ""))) {
									listener.onSuccess(jsonData.optString("code", ""));
								} else {
									// The same code 4 and message cover both an empty code and a
									// bad signature, so callers cannot tell the two apart.
									listener.onFail(4, "签名解析失败");
								}
							} else {
								listener.onFail(4, "签名解析失败");
							}
						}
					}
				});
	}

	/**
	 * 兑换确认
	 */
	public static void confirmRedemptionCode(String redemptionCode, final LGRedemptionCodeConfirmCallback listener) {
		CoreNetClient.post(RedemptionCodeUrls.CONFIRM_URL)
				.param("app_id", AppIdManager.lgAppID())
				.param("package", ConfigManager.PackageConfig.getPackageName())
				.param("token", LGAccountDataUtil.getLoginToken())
				.param("open_id", LGAccountDataUtil.getCurrentUserOpenId())
				.param("code", redemptionCode)
				.api(new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
					@Override
					public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						super.onNetError(request, response);
						handleConfirmError(request, response);
					}

					@Override
					public void onNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						super.onNetSuccess(request, response);
						handleConfirmSuccess(request, response);
					}

					private void handleConfirmError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						if (listener != null) {
							listener.onFail(response.code(), response.message());
						}
					}

					private void handleConfirmSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
						if (listener != null) {
							// The same signature check and result handling as the inquiry path,
							// applied to the confirmation response.
							if (verifySign(response.data)) {
								JSONObject jsonData = response.data.optJSONObject("data");
								if (jsonData != null && !TextUtils.isEmpty(jsonData.optString("code", ""))) {
									listener.onSuccess(jsonData.optString("code", ""));
								} else {
									listener.onFail(4, "签名解析失败");
								}
							} else {
								listener.onFail(4, "签名解析失败");
							}
						}
					}
				});
	}

	/**
	 * Rebuilds the signature from the fields of data.code and compares it with data.sign. A
	 * missing data or code object makes the next dereference throw, and the catch turns that into
	 * false.
	 */
	private static boolean verifySign(JSONObject data) {
		try {
			JSONObject jsonData = data.optJSONObject("data");
			JSONObject codeData = jsonData.optJSONObject("code");
			String code = codeData.optString("code");
			long redemption_package_id = codeData.optLong("redemption_package_id");
			String redemption_package_name = codeData.optString("redemption_package_name");
			// An absent tools array encodes to an empty string, which then signs as tools= with no
			// value.
			String tools = encodeTools(codeData.optJSONArray("tools"));
			long started_at = codeData.optLong("started_at");
			long expired_at = codeData.optLong("expired_at");
			long timestamp = codeData.optLong("timestamp");
			String srvSign = jsonData.optString("sign");

			// The login token is read again here, so it must match the one used for the request or
			// the signatures will differ.
			String sign = buildSign(LGAccountDataUtil.getLoginToken(), code, expired_at, redemption_package_id,
					redemption_package_name, started_at, timestamp, tools);
			DebugLog.log("本地sign是：" + sign + ",服务端sign是：" + srvSign);
			// Case is ignored on both sides, so digests that differ only in letter case still
			// match.
			return TextUtils.equals(srvSign.toLowerCase(), sign.toLowerCase());
		} catch (Throwable e) {

		}
		return false;
	}


	/**
	 * 组url参数(包装为多个入参拼接为一个tools数组字段)
	 */
	private static String encodeTools(JSONArray tools) {
		// Each tool becomes count=..&key=..&name=.. with URL-encoded values, and tools are joined
		// by commas. For example, {name:"a",key:"k",count:2} gives count=2&key=k&name=a. A
		// non-object entry leaves json null and throws, which verifySign treats as a failed check.
		if (tools == null) {
			return "";
		}

		StringBuilder result = new StringBuilder();

		for (int i = 0; i < tools.length(); i++) {
			JSONObject json = tools.optJSONObject(i);
			String name = json.optString("name", "");
			String key = json.optString("key", "");
			long count = json.optLong("count", 0);
			result.append("count").append("=").append(urlEncode("" + count)).append("&");
			result.append("key").append("=").append(urlEncode("" + key)).append("&");
			result.append("name").append("=").append(urlEncode("" + name));
			result.append(",");
		}

		//去掉最后这个逗号
		if (result.length() > 0) {
			// Removes only the comma added after the last tool; an empty array produces no comma,
			// so nothing is removed.
			result.deleteCharAt(result.length() - 1);
		}

		return result.toString();
	}

	private static String buildSign(String loginToken, String code, long expired_at, long redemption_package_id,
									String redemption_package_name, long started_at, long timestamp, String tools) {
		DebugLog.log("tools是： " + tools);
		// Keys are appended in alphabetical order. The tools value, which already holds encoded
		// pieces, is encoded a second time, so its = & , and % characters become escapes as well;
		// for example, = becomes %3D.
		StringBuilder content = new StringBuilder();
		content.append("code").append("=").append(urlEncode(code)).append("&");
		content.append("expired_at").append("=").append(urlEncode("" + expired_at)).append("&");
		content.append("redemption_package_id").append("=").append(urlEncode("" + redemption_package_id)).append("&");
		content.append("redemption_package_name").append("=").append(urlEncode("" + redemption_package_name)).append("&");
		content.append("started_at").append("=").append(urlEncode("" + started_at)).append("&");
		content.append("timestamp").append("=").append(urlEncode("" + timestamp)).append("&");
		content.append("tools").append("=").append(urlEncode("" + tools));

		// The HMAC key is the login token followed by a fixed suffix; a null token makes the key
		// begin with the text null.
		String secret = (loginToken) + "YOUR_SIGN_SALT";
		String sign = "";

		DebugLog.log("content是： " + content.toString());

		try {
			// getBytes uses the platform default charset for both the key and the content. If
			// hashing throws, the empty sign is returned.
			sign = HMacMD5.hmacMD5(secret.getBytes(), content.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	private static String urlEncode(String key) {
		// Null or empty input gives an empty string, so a null code or name signs as key= with
		// nothing after it.
		if (TextUtils.isEmpty(key)) return "";
		try {
			key = Uri.encode(key);
		} catch (Throwable e) {
		}
		return key;
	}
}
