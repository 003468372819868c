/*
 * Exposes methods to JavaScript in a web page. One gives the page the init parameters plus the
 * user's id and name. The other takes the page's real-name result, sets the activity result and
 * closes the activity.
 */
package cn.draritro.sdk.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptImp {

	private Activity context;


	public JavaScriptImp(Activity context) {
		this.context = context;
	}


	public void copy() {

	}

	/**
	 * 获取用户信息
	 */
	@JavascriptInterface
	public String getUserInfo() {
		JSONObject object;
		String value = "";
		if (KkkService.initParams != null) {
			try {
				// Parsing the params' string form builds a new object, so the user fields go into
				// it rather than into the shared params.
				object = new JSONObject(KkkService.initParams.toString());

				if (KkkService.userInfo != null) {
					object.put("userId", KkkService.userInfo.uid);
					object.put("userName", KkkService.userInfo.userName);
				}
				value = object.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.d("android to js value :" + value);
		return value;
	}

	/**
	 * 实名认证完成
	 *
	 * @param result 认证状态
	 */
	@JavascriptInterface
	public void onRealNameFinish(String result) {
		if (context != null && !context.isFinishing()) {

			Logger.d("android to js onRealNameFinish :" + result);
			// A user whose real-name state is already non-zero gets result 2 at once, and the
			// page's result is ignored.
			if (KkkService.userInfo.realNameState != 0) {
				context.setResult(2);
				context.finish();
				return;
			}
			try {
				// Text that is not a number gives result 5, and 0 also gives 5. Any other number
				// notifies the listener and gives 2. The finally block closes the activity in
				// every case.
				KkkService.userInfo.realNameState = Integer.parseInt(result);
				// The page's result is the one the login reports to the game when it finishes.
				KkkService.userInfo.realNameResult = KkkService.userInfo.realNameState;
				if (KkkService.userInfo.realNameState == 0) {
					context.setResult(5);
				} else {
					if (KkkService.sdkListener != null) {
						KkkService.sdkListener.realNameOnFinish(KkkService.userInfo.realNameState);
					}
					context.setResult(2);
				}
			} catch (NumberFormatException e) {
				context.setResult(5);
				e.printStackTrace();
			} finally {
				context.finish();
			}

		}
	}
}
