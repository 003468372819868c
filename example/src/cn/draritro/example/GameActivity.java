package cn.draritro.example;

import android.app.Activity;
import android.os.Bundle;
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
public class GameActivity extends Activity implements CommonSdkCallBack {
    ChannelSdk channel;
    private TextView log;
    private int orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("channel");
        try {
            channel = (ChannelSdk) Class.forName(name == null ? "cn.draritro.commonsdk.impl.BaseSdkImpl" : name).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("no channel adapter " + name, e);
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        add(buttons, "初始化", () -> channel.init(this, new CommonSdkInitInfo(), this));
        add(buttons, "登录", () -> channel.login(this, new CommonSdkLoginInfo()));
        add(buttons, "切换账号", () -> channel.switchAccount(this, new CommonSdkLoginInfo()));
        add(buttons, "充值6元", () -> channel.pay(this, order()));
        add(buttons, "个人中心", () -> SdkCenterManger.getInstance().showPersonView(this));
        add(buttons, "显示浮标", () -> SdkCenterManger.getInstance().controlFlowView(this, true));
        add(buttons, "隐藏浮标", () -> SdkCenterManger.getInstance().controlFlowView(this, false));
        add(buttons, "角色登录上报", () -> channel.submitExtendData(this, role()));
        add(buttons, "创建角色上报", () -> {
            if (channel instanceof ExtendSdk) {
                ((ExtendSdk) channel).onRoleCreate(this, role());
            }
        });
        add(buttons, "实名认证", () -> SdkCenterManger.getInstance().showRealNameView(this));
        add(buttons, "退出", () -> {
            if (!channel.onBackPressed(this)) {
                finish();
            }
        });
        log = new TextView(this);
        buttons.addView(log);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        setContentView(scroll);
    }

    private void add(LinearLayout buttons, String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        buttons.addView(button);
    }

    private CommonSdkChargeInfo order() {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        info.setAmount(600);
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
        data.setRoleCTime(String.valueOf(System.currentTimeMillis() / 1000));
        return data;
    }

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
