/*
 * Builds the account-center page: a header with the account name and ID, an optional notice
 * banner, and one row for each AccountItem produced by initItems. Each clickable row gets an
 * AccountItemClickListener, which calls back into the package-visible fields and lazy getters here
 * to show sub-views through the owning AccountActivity. Sub-views are created on first request and
 * reused afterwards. refreshView keeps the phone and email row titles in step with the user info,
 * reaching each row's TextView through itemNameViews.
 */
package cn.draritro.sdk.ui.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.WebviewPageActivity;
import cn.draritro.sdk.ui.AlwaysMarqueeTextView;
import cn.draritro.sdk.ui.BaseAccountView;
import cn.draritro.sdk.ui.BaseHintDialog;
import cn.draritro.sdk.ui.BindEmailView;
import cn.draritro.sdk.ui.BindPhoneView;
import cn.draritro.sdk.ui.LoginDeviceView;
import cn.draritro.sdk.ui.NoticeView;
import cn.draritro.sdk.ui.PasswordAmendView;
import cn.draritro.sdk.ui.RechargeLimitView;
import cn.draritro.sdk.ui.UserInfoUpdateView;
import cn.draritro.sdk.util.CounterPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPageView extends BaseAccountView implements View.OnClickListener {
	/**
	 * Owning activity, taken from getAccountActivity during construction; its userInfo is read by
	 * the header, the notice check, the rows and refreshView.
	 */
	AccountActivity activity;
	private LinearLayout itemContainer;
	LinearLayout noticeLayout;
	private AlwaysMarqueeTextView noticeText;
	/**关闭显示*/
	private ImageView noticeCloseIcon;
	//修改密码
	private PasswordAmendView passwordAmendView;
	//绑定手机
	private BindPhoneView bindPhoneView;
	//绑定邮箱
	public BindEmailView bindEmailView;
	//登录设备
	private LoginDeviceView loginDeviceView;
	//用户信息完善
	public UserInfoUpdateView userInfoUpdateView;
	private TextView userInfoUpdateText;
	//充值限额
	public RechargeLimitView rechargeLimitView;
	//公告
	private NoticeView noticeView;
	public boolean itemClicked;
	/**
	 * Becomes true the first time getBindEmailView creates the email view and is not reset in this
	 * class.
	 */
	public boolean emailViewCreated;
	/**
	 * Switch-account confirmation dialog, built anew on every tap of row 8 and dismissed by its
	 * cancel and confirm listeners.
	 */
	BaseHintDialog hintDialog;
	/**
	 * Rows in display order; left null when userInfo is null.
	 */
	List<AccountItem> items = null;
	/**
	 * 记录所有itemId对应的itemView,实现动态修改显示名称需求
	 */
	private Map<Integer, TextView> itemNameViews = new HashMap<Integer, TextView>();

	public AccountPageView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		String packageName = context.getPackageName();
		// The activity has to be fetched first, because the header text, the notice check and
		// initItems all read activity.userInfo.
		activity = this.getAccountActivity();
		LayoutInflater.from(context).inflate(
				getResources().getIdentifier("kkk_account_page", "layout",
						packageName), this);
		itemContainer = (LinearLayout) this.findViewById(getResources()
				.getIdentifier("kkk_item_layout", "id", packageName));
		noticeLayout = (LinearLayout) this.findViewById(getResources()
				.getIdentifier("rl_notice", "id", packageName));
		noticeText = (AlwaysMarqueeTextView) this.findViewById(getResources()
				.getIdentifier("tv_notice", "id", packageName));
		noticeCloseIcon = (ImageView) this.findViewById(getResources()
				.getIdentifier("iv_notice_close", "id", packageName));

		userInfoUpdateText = (TextView) this.findViewById(getResources()
				.getIdentifier("kkk_user_info_update", "id", packageName));

		TextView accountText = (TextView) this.findViewById(getResources()
				.getIdentifier("kkk_tv_3k_account", "id", packageName));

		TextView idText = (TextView) this.findViewById(getResources()
				.getIdentifier("kkk_tv_3k_id", "id", packageName));

		userInfoUpdateText.setOnClickListener(this);
		accountText.setText("Nova账号:" + activity.userInfo.getAccountName());
		idText.setText("ID:" + activity.userInfo.getUserId());
		// initItems must run before the loop below, which walks items and reads each row's id,
		// title and icon.
		updateNoticeVisibility();
		initItems();

		int lineColor = 0;
		//遍历所有的item
		for (int i = 0; i < items.size(); i++) {

			AccountItem item = items.get(i);
			View convertView = LayoutInflater.from(context).inflate(
					getResources().getIdentifier("kkk_account_page_item",
							"layout", packageName), null);

			TextView itemName = (TextView) convertView.findViewById(getResources()
					.getIdentifier("kkk_tv_item_name", "id", packageName));
			ImageView icon = (ImageView) convertView.findViewById(getResources()
					.getIdentifier("kkk_icon", "id", packageName));
			ImageView next = (ImageView) convertView.findViewById(getResources()
					.getIdentifier("kkk_imageView5", "id", packageName));
			// Only the section headers and the two top rows carry an icon name; rows with a null
			// or empty name keep whatever the item layout supplies.
			if (item.iconName != null && !item.iconName.equals("")) {
				//有图标
				icon.setImageResource(getResources().getIdentifier(item.iconName,
								"drawable", packageName));
			}

			// Keyed by itemId, so the two headers (both -1) share one key and the later header's
			// view wins; refreshView only looks up the phone and email rows.
			itemNameViews.put(item.itemId, itemName);
			itemName.setText(item.title);
			// The tag is the row's index in items, not its itemId.
			convertView.setTag(i);

			//设置每个Item的点击事件
			convertView.setOnClickListener(new AccountItemClickListener(this, item.itemId));
			
			// Non-clickable rows are the section headers, so the listener set just above is
			// removed and the arrow hidden.
			if(!item.clickable){
				//不能点击
				next.setVisibility(View.GONE);
				convertView.setOnClickListener(null);
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
            itemName.setTextSize(14.5f);
			//设置为粗体
			if(item.title.equals("账号安全") || item.title.equals("设置"))
				itemName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			itemContainer.addView(convertView);   //添加item

			lineColor = getContext().getResources().getColor(getResources().getIdentifier(
					"kkk_line", "color", getContext().getPackageName()));
			//添加分隔线
			View splitLine = new View(context);
			splitLine.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
			splitLine.setBackgroundColor(lineColor);
			itemContainer.addView(splitLine);
			//如果充值限额为0,就隐藏item
			if(item.title.equals("充值限额") && activity.userInfo.getRechargeLimit()==0){
				convertView.setVisibility(View.GONE);
				splitLine.setVisibility(View.GONE);
			}
			// These two rows close their sections, so each is followed by a 41-pixel gap in the
			// background colour and a fresh 1-pixel divider.
			if(item.title.equals("切换账号") || item.title.equals("登录设备")){
				//创建一块背景色的间隔
				int bgColor = getContext().getResources().getColor(getResources().getIdentifier(
						"kkk_bg_color", "color", getContext().getPackageName()));
				View lineView = new View(context);
				lineView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 41));
				lineView.setBackgroundColor(bgColor);
				itemContainer.addView(lineView);
				//添加分隔线
				splitLine = new View(context);
				splitLine.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1));
				splitLine.setBackgroundColor(lineColor);
				itemContainer.addView(splitLine);
			}
		}
		
		//刷新里面的数据
		this.refreshView();
	}

	/**
	 * 是否显示公告
	 */
	private void updateNoticeVisibility() {
		// The banner is shown only when the notice has content and the per-user flag is enabled;
		// it displays the notice title, and the click listeners are attached only in the visible
		// case.
		if (KkkService.notice.content != null) {
			if (CounterPrefs.isNoticeEnabled(activity,
					activity.userInfo.getUserId()) == false) {
				noticeLayout.setVisibility(View.GONE);
			} else {
				noticeLayout.setVisibility(View.VISIBLE);
				noticeText.setText(KkkService.notice.title);
				noticeText.setOnClickListener(new NoticeActionListener(this));
				noticeCloseIcon.setOnClickListener(new NoticeCloseListener(this));
			}
		} else {
			noticeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化每个item
	 */
	private void initItems() {
		// Section headers use id -1 and are not clickable; every other id selects a case in
		// AccountItemClickListener.onClick.
		if (activity.userInfo != null) {
			items = new ArrayList<AccountItem>();
			items.add(new AccountItem(this, "联系客服", "kkk_icon_service", 6, true));
			items.add(new AccountItem(this, "切换账号", "kkk_icon_switch", 8, true));
			items.add(new AccountItem(this, "账号安全", "kkk_icon_user", -1, false));//账户安全title
			items.add(new AccountItem(this, "修改密码", null, 0, true));
			items.add(new AccountItem(this, "绑定手机", null, 1, true));
			items.add(new AccountItem(this, "绑定邮箱", null, 2, true));
			items.add(new AccountItem(this, "实名认证", null, 3, true));
			items.add(new AccountItem(this, "登录设备", null, 7, true));
			items.add(new AccountItem(this, "设置", "kkk_icon_setting", -1, false));//设置title
			items.add(new AccountItem(this, "提醒通知", null, 5, true));
			items.add(new AccountItem(this, "充值限额", null, 4, true));
		} else {
			items = null;
		}
	}

	/**
	 * 获取修改密码页面
	 */
	final View getPasswordAmendView() {
		// Built once on first request; later calls return the same instance.
		if (passwordAmendView == null) {
			passwordAmendView = new PasswordAmendView(getContext());
		}
		return passwordAmendView;
	}

	/**
	 * 获取绑定手机页面
	 */
	final View getBindPhoneView() {
		if (bindPhoneView == null) {
			// Unlike the other sub-views, this one is also handed the activity.
			bindPhoneView = new BindPhoneView(getContext(), activity);
		}
		return bindPhoneView;
	}

	/**
	 * 获取绑定邮箱页面
	 */
	final View getBindEmailView() {
		if (bindEmailView == null) {
			bindEmailView = new BindEmailView(getContext());
			emailViewCreated = true;
		}
		return bindEmailView;
	}
	
	
	final View getNoticeView() {
		if (noticeView == null) {
			noticeView = new NoticeView(getContext());		
		}
		
		return noticeView;
	}

	/**
	 * 获取登录设备页面
	 */
	final View getLoginDeviceView() {
		if (loginDeviceView == null) {
			loginDeviceView = new LoginDeviceView(getContext());
		}
		return loginDeviceView;
	}

	/**
	 * 获取用户信息完善页面
	 */
	private View getUserInfoUpdateView() {
		if (userInfoUpdateView == null) {
			userInfoUpdateView = new UserInfoUpdateView(getContext());
		}
		return userInfoUpdateView;
	}

	/**
	 * 获取充值限额页面
	 */
	final View getRechargeLimitView() {
		if (rechargeLimitView == null) {
			rechargeLimitView = new RechargeLimitView(getContext());
		}
		return rechargeLimitView;
	}

	/**
	 * Entry point for notice actions: the row is hidden when the limit is 0, so the same check is
	 * repeated here before entering the page.
	 */
	public void showRechargeLimit() {
		//只有被限制时才显示充值限额
		if (activity.userInfo.getRechargeLimit() != 0) {
			activity.enterSubPage();
			activity.setPageTitle("充值限额");
			activity.showPage(getRechargeLimitView());
		}
	}

	/**
	 * Starts the real-name web page in a new task, using the URL from KkkService.sdkConfig.
	 */
	public void openRealName(String realName) {
		Intent intent = new Intent(activity, WebviewPageActivity.class);
		intent.putExtra("webview_url", KkkService.sdkConfig.getRealNameUrl());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * 显示绑定手机界面
	 */
	public void showBindPhone() {
		// The title follows the phone binding the same way as the row tap: empty or null phone
		// means bind, otherwise unbind.
		if (TextUtils.isEmpty(activity.userInfo.getPhone())) {
			activity.setPageTitle("绑定手机");
		} else {
			activity.setPageTitle("解绑手机");
		}
		activity.enterSubPage();
		activity.showPage(getBindPhoneView());
	}

	/**
	 * 显示绑定邮箱界面
	 */
	public void showBindEmail() {
		// Notice-driven entry points enter sub-page mode themselves, a step the row listener
		// otherwise performs before showing the page.
		activity.enterSubPage();
		activity.setPageTitle("绑定邮箱");
		activity.showPage(getBindEmailView());
	}

	/**
	 * 显示修改密码界面
	 */
	public void showChangePassword() {
		activity.enterSubPage();
		activity.setPageTitle("修改密码");
		activity.showPage(getPasswordAmendView());
    }
    /**
     * 跳转到客服界面
     */
    public void openCustomerService() {
        // Sends the customer-service URL to WebviewPageActivity with a flag extra of 1, the same
        // extra used for in-app notice URLs.
        Intent intent = new Intent(activity,WebviewPageActivity.class);
        intent.putExtra("webview_url", KkkService.sdkConfig.getCustomerServiceUrl());
        intent.putExtra("flag",1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    @Override
	public void onClick(View v) {
		// Only the complete-info text is registered with this listener, so clicks from any other
		// view are ignored.
		if (v == userInfoUpdateText) {
			activity.setPageTitle("完善信息");
			activity.showPage(getUserInfoUpdateView());
			activity.enterSubPage();
		} 
	}



	/**
	 * Swaps the phone and email row titles between bind and unbind by matching the current title
	 * text. For example, with a phone set, the row titled 绑定手机 becomes 解绑手机 in both the item and
	 * its TextView. A repeat call with unchanged user info finds no match and changes nothing. It
	 * is also called at the end of initView, which is how the email row gets its first title.
	 */
	@Override
	public void refreshView() {
		//刷新数据
		if (TextUtils.isEmpty(activity.userInfo.getPhone())) {
			//如果手机号为空,那么显示绑定手机
			AccountItem item;
			for (int i = 0; i < items.size(); i++) {
				item = items.get(i);
				if (item.title.equals("解绑手机")) {
					item.title = "绑定手机";
					itemNameViews.get(item.itemId).setText(item.title);
				}
			}

		} else {
			AccountItem item;
			for (int i = 0; i < items.size(); i++) {
				item = items.get(i);
				if (item.title.equals("绑定手机")) {
					item.title = "解绑手机";
					itemNameViews.get(item.itemId).setText(item.title);
				}
			}
		}
		//如果邮箱为空,那么显示绑定邮箱
		if (TextUtils.isEmpty(activity.userInfo.getEmail())) {
			//绑定邮箱
			AccountItem item;
			for (int i = 0; i < items.size(); i++) {
				item = items.get(i);
				if (item.title.equals("解绑邮箱")) {
					item.title = "绑定邮箱";
					itemNameViews.get(item.itemId).setText(item.title);
				}
			}

		} else {
			//解绑邮箱
			AccountItem item;
			for (int i = 0; i < items.size(); i++) {
				item = items.get(i);
				if (item.title.equals("绑定邮箱")) {
					item.title = "解绑邮箱";
					itemNameViews.get(item.itemId).setText(item.title);
				}
			}
		}
	}
}
