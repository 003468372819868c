/*
 * Loads a ChannelSdk adapter by class name and shows eleven buttons, one per SDK call, in a
 * scrolling column with a text log at the bottom. A click dispatches on the button's tag to either
 * the adapter or SdkCenterManger. The activity is itself the CommonSdkCallBack passed to init, so
 * results only reach it once init has handed it to the adapter. Every callback prints its result
 * to stdout and also appends it to the log.
 */
package cn.draritro.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ExtendSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.sdk.SdkCenterManger;

/**
 * The example game: a button per SDK call a game makes, through the channel adapter named by the
 * intent's "channel" extra (the platform's own channel by default). Each result is printed.
 */
public class GameActivity extends Activity implements CommonSdkCallBack, View.OnClickListener {
    /**
     * Package-visible so ExampleRun can print which adapter class was loaded.
     */
    ChannelSdk channel;
    private TextView log;
    /**
     * Counts charges so that each order id is unique within this activity: game-order-1,
     * game-order-2, and so on.
     */
    private int orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra picks BaseSdkImpl; a name that is not a loadable ChannelSdk with a
        // public no-argument constructor, including a failed cast, makes onCreate throw.
        String name = getIntent().getStringExtra("channel");
        try {
            channel = (ChannelSdk) Class.forName(name == null ? "cn.draritro.commonsdk.impl.BaseSdkImpl" : name).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no channel adapter " + name, e);
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        // Each name's position becomes that button's tag and must match the cases in onClick;
        // ExampleRun finds the first two buttons by these exact labels.
        String[] names = {"初始化", "登录", "切换账号", "充值6元", "个人中心", "显示浮标", "隐藏浮标", "角色登录上报",
                "创建角色上报", "实名认证", "退出"};
        for (int i = 0; i < names.length; i++) {
            Button button = new Button(this);
            button.setText(names[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            buttons.addView(button);
        }
        // The log is the last child of the column, after the eleven buttons; ExampleRun's press
        // skips it because it is not a Button.
        log = new TextView(this);
        buttons.addView(log);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        setContentView(scroll);
    }

    /** Each button's tag is its place in the list of names. */
    @Override
    public void onClick(View v) {
        // Unboxing assumes the tag set in onCreate; a view without a tag would throw
        // NullPointerException here.
        switch ((Integer) v.getTag()) {
            case 0:
                channel.init(this, new CommonSdkInitInfo(), this);
                break;
            case 1:
                channel.login(this, new CommonSdkLoginInfo());
                break;
            case 2:
                channel.switchAccount(this, new CommonSdkLoginInfo());
                break;
            case 3:
                channel.pay(this, order());
                break;
            case 4:
                SdkCenterManger.getInstance().showPersonView(this);
                break;
            case 5:
            case 6:
                // Tag 5 shows the float view and tag 6 hides it, sharing one call with a boolean.
                SdkCenterManger.getInstance().controlFlowView(this, (Integer) v.getTag() == 5);
                break;
            case 7:
                channel.submitExtendData(this, role());
                break;
            case 8:
                // Role creation is only reported when the adapter also implements ExtendSdk;
                // otherwise the press does nothing.
                if (channel instanceof ExtendSdk) {
                    ((ExtendSdk) channel).onRoleCreate(this, role());
                }
                break;
            case 9:
                SdkCenterManger.getInstance().showRealNameView(this);
                break;
            case 10:
                // When the adapter shows its own exit dialog, the answer comes later through
                // exitViewOnFinish and the activity stays open; otherwise it finishes at once.
                if (!channel.onBackPressed(this)) {
                    finish();
                }
                break;
        }
    }

    private CommonSdkChargeInfo order() {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        // 600 fen is the 6 yuan the button's label names.
        info.setAmount(600);
        // The counter is pre-incremented, so the first order is game-order-1.
        info.setOrderId("game-order-" + ++orders);
        info.setProductId("1");
        info.setProductName("60元宝");
        info.setRoleId("r1");
        info.setRoleName("剑客");
        info.setRoleLevel("10");
        info.setServerId("1");
        info.setServerName("一区");
        return info;
    }

    private static CommonSdkExtendData role() {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("r1");
        data.setRoleName("剑客");
        data.setRoleLevel("10");
        data.setServceId("1");
        data.setServceName("一区");
        // Unix seconds by integer division, for example 1234567 ms becomes "1234".
        data.setRoleCTime(String.valueOf(System.currentTimeMillis() / 1000));
        return data;
    }

    /**
     * Every callback goes through here, so stdout and the on-screen log carry the same lines.
     */
    private void print(String line) {
        System.out.println("[game] " + line);
        log.append(line + "\n");
    }

    @Override
    public void initOnFinish(String msg, int code) {
        print("init: " + code + " " + msg);
    }

    @Override
    public void loginOnFinish(String uid, int code) {
        print("login: " + code + " uid " + uid);
    }

    @Override
    public void ReloginOnFinish(String msg, int code) {
        print("relogin: " + code + " " + msg);
    }

    @Override
    public void chargeOnFinish(String msg, int code) {
        print("charge: " + code + " " + msg);
    }

    @Override
    public void exitViewOnFinish(String msg, int code) {
        print("exit: " + code + " " + msg);
    }

    @Override
    public void realNameOnFinish(int code) {
        print("real name: " + code);
    }
}
