/*
 * Gives the game one lazily created shared object whose public calls mostly forward to a single
 * SdkCenterImpl. It also runs the checks before a charge: showChargeView asks the server through
 * ActionOwner, and doPay reads the decrypted answer to choose between paying at once and showing a
 * hint dialog. At most one BaseHintDialog is kept, and each new dialog dismisses the previous one
 * first. Login state is read from KkkService's static fields, not stored here.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.AnimationCallBack;
import cn.draritro.sdk.api.Common3KCallBack;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.entry.RoleData;
import cn.draritro.sdk.ui.BaseHintDialog;
import cn.draritro.sdk.util.Logger;
import cn.draritro.sdk.util.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCenterManger {

	/**
	 * Created once in the private constructor; almost every public method delegates to it.
	 */
	private SdkCenterImpl impl;// 实现类

	private static SdkCenterManger instance;

	/**
	 * Synchronized so two threads calling this first cannot each create an instance.
	 */
	public static synchronized SdkCenterManger getInstance() {

		if (instance == null) {
			instance = new SdkCenterManger();
		}

		return instance;
	}
	
	private SdkCenterManger() {
		this.impl = new SdkCenterImpl();
	}
	
	
	/**
	 * Shared by both dialog methods; replaced, and the old one dismissed, whenever a new hint is
	 * shown.
	 */
	BaseHintDialog baseHintDialog = null;

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param info
	 * @param callBack
	 */
	public void init(Activity context, KkkinitInfo info, InitCallBack callBack) {
		this.impl.init(context, info, callBack);
	}

	/**
	 * 在Application中初始化插件
	 * 
	 */
	public void initPluginInApplication(Context context) {
		this.impl.initPluginInApplication(context);
	}

	/**
	 * 弹出登录界面
	 * 
	 */

	public void showloginView(Activity context, LoginCallBack callBack) {
		this.impl.showLoginView(context, callBack);

	}

	/**
	 * 弹出切换登录界面
	 * 
	 */
	public void showReloginView(Activity context, LoginCallBack callBack) {
		this.impl.showReloginView(context, callBack);
	}

	/**
	 * 控制浮动图标显示还是隐藏
	 */
	public void controlFlowView(Activity context, boolean isShow) {
		this.impl.controlFlowView(context, isShow);
	}

	/**
	 * 显示充值界面
	 */

	public void showChargeView(final Activity context, final KkkPayInfo info) {

		// When getIsOnlyPay is true, the login check and server checks are skipped and the order
		// goes straight to the implementation's pay.
		if (!info.getIsOnlyPay()) {

		    if(KkkService.isLogin && KkkService.userInfo!=null){
	            // The amount is multiplied by 100 before the check, so an amount of 6 is sent as
	            // 600.
	            ActionOwner.getInstance(context).checkCharge(info.getAmount()*100, KkkService.userInfo.token,new ChargePayResultAction(
	            		this,context,info));

		    }else{
		        ToastUitl.ToastMessage(context, "\u8bf7\u5148\u767b\u5f55");
		    }
           }else{
				this.impl.pay(context, info);
           }

	}

	/**
	 *  充值时接口验证通过后调用方法
	 */
	final void doPay(final Activity context, final KkkPayInfo info, String result) {

		try {

			// The server answer is decrypted, then parsed as JSON for two configs: real-name
			// first, then charge limit. A missing key or bad JSON throws JSONException, which is
			// only printed, so no payment starts.
			String decryptResult =  ActionOwner.getInstance(context).decrypt(result);

			Logger.d("decryptResult:"+decryptResult);
			boolean chargeRealName = false;

			int realNameMode = new JSONObject(decryptResult).getInt("charge_real_name_cfg");
			// Real-name mode 0 moves on to the limit check. Mode 1 shows a dialog with only a
			// fill-in button and stops. Mode 2 shows a two-button dialog whose listeners decide
			// what follows. Any other value shows nothing and does not pay.
			if (realNameMode==0) {
				chargeRealName=true;
			}else if(realNameMode==1){
				showChargeCheckRealName(context, realNameMode, null, null);
			}

			if (realNameMode==2) {
				showChargeCheckRealName(context, realNameMode, new ChargeRealNameAction(
						this, context, info), new ChargeRealNameCancelAction(this,context));
			}

			// Example: real-name mode 0 with charge_limit_cfg {"type":0,"mode":2} gives the
			// two-button "set a limit" dialog. Limit mode 0 pays at once, and an unknown limit
			// mode does nothing.
			if (chargeRealName) {

				JSONObject jsonObject = new JSONObject(decryptResult).getJSONObject("charge_limit_cfg");
				int type = jsonObject.getInt("type");
				int mode =jsonObject.getInt("mode");
				if(mode==0){
					goPay(context, info);
				}else if(mode==1){
					showChargeCheck(context, mode, type, null, null);
				}else if(mode==2){
					showChargeCheck(context, mode, type, new ChargeLimitPayAction(this,
							context, info), new ChargeLimitCancelAction(this, context));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发起充值
	 */
	final void goPay(Activity context, KkkPayInfo info) {
		// Pays without any check; doPay calls it directly when both configs allow payment.
		this.impl.pay(context, info);
	}

	/**
	 * 退出游戏
	 * 
	 * @param context
	 */
	public void showExitView(Activity context, ExitCallBack callback) {
		this.impl.showExitView(context, callback);
	}

	/**
	 * 账号唯一Id,未登录时返回空串
	 * 
	 * @return
	 */
	public String getUid() {
		// Returns an empty string rather than null when no user is stored.
		if(KkkService.userInfo == null){
			return "";
		}else{
			return KkkService.userInfo.uid;
		}
	}
	
	/**
	 * 提交游戏数据
	 * @param context
	 * @param data
	 */
	public void submitExtendDataRoleLogin(final Activity context,final RoleData  data){
		this.impl.submitExtendDataRoleLogin(context, data);
	}
	/**
	 *  创建游戏角色上报
	 *{@link RoleData}
	 */
	public void  sendExtendDataRoleCreate(final Activity context,final RoleData data){
		this.impl.sendExtendDataRoleCreate(context, data);
	}
	/**
	 * @param context
	 * @param callBack
	 */
	public void animation(final Activity context, AnimationCallBack callBack) {
		this.impl.animation(context, callBack);
	}


	public int getUserAge(){
		// Returns 0 when no user is stored.
		if(KkkService.userInfo == null){
			return 0;
		}else{
			return KkkService.userInfo.age;
		}
	}



	/**
	 * 游戏浮动窗口位置
	 * @param location 浮动窗口位置
	 */
	public void createFloatView(final int[] location){
		this.impl.createFloatView(location);
	}

	/**
	 * 设置平台打印Log信息
	 * @param debug
     */
	public void setDebuggable(boolean debug){
		this.impl.setDebuggable(debug);
	}

	/**
	 *  设置3K平台的支付登录回调
	 * @param callBack
     */
	public void setCommon3KSdkCallBack(Common3KCallBack callBack){
		this.impl.setCommon3KSdkCallBack(callBack);
		
	}


	/**
	 * 释放Module
	 * @param context
     */
	public void DoRelease(Context context){
		this.impl.release(context);
	}

	/*是否已实名*/
	public boolean isRealName(){
		// Only realNameState 1 of a stored user counts as verified.
		if (KkkService.userInfo != null && KkkService.userInfo.realNameState ==1) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 *  打开实名认证界面
	 * @param context
     */
	public void showRealNameView(Activity context) {
		// Reads realNameUrl from the stored user, so a user must be logged in before this is
		// called.
		Intent intent = new Intent(context, WebviewPageActivity.class);
		intent.putExtra("webview_url", KkkService.userInfo.realNameUrl);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

    public void showRealNameViewForResult(Activity context,String extend){
        Intent intent = new Intent(context,WebviewPageActivity.class);
        intent.putExtra("webview_url",KkkService.userInfo.realNameUrl);
        // The extend extra is added only when non-empty. The page starts with request code 0, and
        // its result goes to the given activity's onActivityResult, as in LoginActivity tag 20.
        if (!TextUtils.isEmpty(extend)){
            intent.putExtra("extend",extend);
        }
        context.startActivityForResult(intent,0);
    }

    
	
	/**
	 * 显示充值限额提示
	 * @param context
	 * @param showMode 0 不提示, 1 仅设置按钮, 2 底部双按钮
	 * @param limitType 0 未设置限额, 其他 超过限额
     */
	public void showChargeCheck(Activity context ,int showMode,int limitType,
			View.OnClickListener bottomClickListener,View.OnClickListener rightBottomClickListener) {
		
		// Dismissing first keeps only one hint on screen. Mode 0 therefore just clears any current
		// dialog, and an unknown mode does the same.
		if (baseHintDialog != null) {
			baseHintDialog.dismiss();
			baseHintDialog = null;
		}
		
		if (showMode == 0) {
			
		}else if(showMode == 1){
			// Mode 1 ignores both passed listeners; its single button always runs
			// ChargeLimitAdjustAction. A nonzero limitType also shows a close icon.
			baseHintDialog = new BaseHintDialog(context);
			
			if (limitType == 0) {
				baseHintDialog.setTitle("\u8bf7\u8bbe\u7f6e\u6bcf\u65e5\u5145\u503c\u9650\u989d");
				baseHintDialog.setContent("\u6839\u636e\u56fd\u5bb6\u653f\u7b56\u8981\u6c42,\u6e38\u620f\u8d26\u53f7\u5145\u503c\u524d\u9700\u5bf9\u6bcf\u65e5\u5145\u503c\u989d\u5ea6\u8fdb\u884c\u9650\u5b9a");
				baseHintDialog.setAction("\u524d\u5f80\u8bbe\u7f6e\u9650\u989d");
			}else{
				baseHintDialog.setTitle("\u8d85\u8fc7\u5145\u503c\u9650\u989d");
				baseHintDialog.setContent("\u60a8\u7684\u5145\u503c\u603b\u91d1\u989d\u5df2\u8d85\u8fc7\u60a8\u8bbe\u7f6e\u7684\u5145\u503c\u9650\u5236\uff0c\u5efa\u8bae\u524d\u5f80\u8bbe\u7f6e\u4e2d\u5fc3\u8fdb\u884c\u9650\u989d\u4fee\u6539");
				baseHintDialog.setAction("\u8c03\u6574\u5145\u503c\u9650\u989d");
				baseHintDialog.showCloseImage();
			}
			baseHintDialog.setActionClick(new ChargeLimitAdjustAction(this, context));
			baseHintDialog.show();
			
		}else if(showMode == 2){
			
			baseHintDialog = new BaseHintDialog(context);
			if (limitType == 0) {
				baseHintDialog.setTitle("\u8bf7\u8bbe\u7f6e\u6bcf\u65e5\u5145\u503c\u9650\u989d");
				baseHintDialog.setContent("\u6839\u636e\u56fd\u5bb6\u653f\u7b56\u8981\u6c42,\u6e38\u620f\u8d26\u53f7\u5145\u503c\u524d\u9700\u5bf9\u6bcf\u65e5\u5145\u503c\u989d\u5ea6\u8fdb\u884c\u9650\u5b9a");
				//点击继续充值 右下角执行前往设置
				baseHintDialog.setAction("\u7ee7\u7eed\u5145\u503c","\u524d\u5f80\u8bbe\u7f6e");
				// Only mode 2 with limitType 0 uses the passed listeners. With a nonzero
				// limitType, the single button runs ChargeLimitSettingAction and the listeners go
				// unused.
				baseHintDialog.setBottomActionClick(bottomClickListener, rightBottomClickListener);
				baseHintDialog.showBottomAction();
			}else{
				baseHintDialog.setTitle("\u8d85\u8fc7\u5145\u503c\u9650\u989d");
				baseHintDialog.setContent("\u60a8\u7684\u5145\u503c\u603b\u91d1\u989d\u5df2\u8d85\u8fc7\u60a8\u8bbe\u7f6e\u7684\u5145\u503c\u9650\u5236\uff0c\u5efa\u8bae\u524d\u5f80\u8bbe\u7f6e\u4e2d\u5fc3\u8fdb\u884c\u9650\u989d\u4fee\u6539");
				baseHintDialog.setAction("\u8c03\u6574\u9650\u989d\u8bbe\u7f6e");
				baseHintDialog.showCloseImage();
				baseHintDialog.setActionClick(new ChargeLimitSettingAction(this,context));
			}
			baseHintDialog.show();
			
		}
	}
	/**
	 * 显示充值实名制提示
	 * @param showMode 0 不提示, 1 仅填写按钮, 2 底部双按钮
	 */
	public void showChargeCheckRealName(Activity context ,int showMode,
			View.OnClickListener bottomClickListener,View.OnClickListener rightBottomClickListener) {
		
		if (baseHintDialog != null) {
			baseHintDialog.dismiss();
			baseHintDialog = null;
		}
		// Mode 1 gets a single fill-in button wired to RealNameFillAction. Mode 2 gets two bottom
		// buttons wired to the caller's listeners, which doPay passes to continue or cancel the
		// charge.
		if (showMode == 0) {
		}else if(showMode == 1){
			baseHintDialog = new BaseHintDialog(context);
			baseHintDialog.setTitle("\u8bf7\u5b8c\u5584\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f");
			baseHintDialog.setContent("\u6839\u636e\u56fd\u5bb6\u653f\u7b56\u8981\u6c42,\u6e38\u620f\u5145\u503c\u65f6\u9700\u4f7f\u7528\u6709\u6548\u8eab\u4efd\u8bc1\u8fdb\u884c\u5b9e\u540d\u5236\u9a8c\u8bc1,\u8bf7\u8865\u5145\u63d0\u4ea4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f");
			baseHintDialog.setAction("\u586b\u5199\u6211\u7684\u5b9e\u540d\u4fe1\u606f");
			baseHintDialog.setActionClick(new RealNameFillAction(this,context));
			baseHintDialog.show();
			
		}
		
		if (showMode == 2) {
			baseHintDialog = new BaseHintDialog(context);
			baseHintDialog.setTitle("\u8bf7\u5b8c\u5584\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f");
			baseHintDialog.setContent("\u6839\u636e\u56fd\u5bb6\u653f\u7b56\u8981\u6c42,\u6e38\u620f\u5145\u503c\u65f6\u9700\u4f7f\u7528\u6709\u6548\u8eab\u4efd\u8bc1\u8fdb\u884c\u5b9e\u540d\u5236\u9a8c\u8bc1,\u8bf7\u8865\u5145\u63d0\u4ea4\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f");
			baseHintDialog.showBottomAction();
			baseHintDialog.setAction("\u7ee7\u7eed\u5145\u503c","\u586b\u5199\u4fe1\u606f");
			baseHintDialog.setBottomActionClick(bottomClickListener, rightBottomClickListener);
			baseHintDialog.show();
		}
	}
	
	/**
	 * 显示个人信息中心
	 */
	public void showPersonView(Activity context){
        // Opens the personal center only when the login flag is set and a user is stored;
        // otherwise a toast is shown.
        if(KkkService.isLogin && KkkService.userInfo!=null){
            AccountActivity.start(context, 3);
        }else{
            ToastUitl.ToastMessage(context, "\u8bf7\u5148\u767b\u5f55");
        }

	}
	
}
