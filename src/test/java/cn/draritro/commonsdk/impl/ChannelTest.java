/*
 * Drives one channel adapter the way a game would, through a shared GameCallBack whose got list
 * records every answer as text such as "init:0" or "charge:-1". init must run first, because it
 * sets the activity the other helpers use. answer and loginUid then read that list, and
 * platformLogin completes the login screen the adapter opened. charge and role build the fixed
 * order and role that subclasses pass to the adapter.
 */
package cn.draritro.commonsdk.impl;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.GameCallBack;
import cn.draritro.SdkTest;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.sdk.LoginActivity;
import cn.draritro.sdk.R;

import org.robolectric.Robolectric;

import java.util.Map;

/**
 * A game running through one channel adapter.
 */
abstract class ChannelTest extends SdkTest {
    final GameCallBack game = new GameCallBack();
    Activity activity;

    /**
     * Blocks until the adapter has answered "init:0", so every test starts from an initialised
     * adapter.
     */
    void init(ChannelSdk sdk) throws Exception {
        activity = game();
        CommonSdkInitInfo info = new CommonSdkInitInfo();
        info.setLandScape(true);
        sdk.init(activity, info, game);
        await(() -> game.got.contains("init:0"));
    }

    /** The next answer of the adapter, awaited. */
    String answer() throws Exception {
        // The count is taken when this is called, so an answer delivered before the call is not
        // counted; call it right before the wanted answer can arrive. If got holds 3 entries, it
        // waits for a 4th and returns it.
        int seen = game.got.size();
        await(() -> game.got.size() > seen);
        return game.last();
    }

    /** Awaits the game's login answer and returns the platform uid it carries. */
    String loginUid() throws Exception {
        await(() -> game.last().startsWith("login:"));
        // A login answer reads "login:<uid>:<code>", so "login:u9:0" splits into
        // ["login","u9","0"] and u9 is returned; a code other than 0 fails the test.
        String[] parts = game.last().split(":");
        assertEquals("0", parts[2]);
        return parts[1];
    }

    /** A real-named platform user logs in again from the login screen the adapter opened. */
    String platformLogin() throws Exception {
        // Seeds a real-named platform user only when none is logged in yet, so later calls reuse
        // the same account and uid.
        if (cn.draritro.sdk.KkkService.userInfo == null) {
            loggedIn("user_name", "plat01", "password", "secret1", "real_name", "张三", "id_number", "110105199001010011");
        }
        // Takes the intent of the login screen the adapter started; Robolectric removes it from
        // the queue, so each call needs a screen opened since the last one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        click(login.getWindow().getDecorView(), R.id.kkk_switch_login);
        return loginUid();
    }

    static CommonSdkChargeInfo charge(String orderId) {
        CommonSdkChargeInfo info = new CommonSdkChargeInfo();
        // 600 reaches /sdk/pay unchanged, while the tests expect it as 6 in the Baidu order record
        // and as price 6.0 at IAppPay.
        info.setAmount(600);
        info.setOrderId(orderId);
        info.setProductId("3");
        info.setProductName("60元宝");
        info.setCallBackInfo("cb-" + orderId);
        info.setRoleId("r1");
        info.setRoleName("战士");
        info.setRoleLevel("9");
        info.setServerId("1");
        info.setServerName("一区");
        return info;
    }

    static CommonSdkExtendData role() {
        CommonSdkExtendData data = new CommonSdkExtendData();
        data.setRoleId("r1");
        data.setRoleName("战士");
        data.setRoleLevel("9");
        data.setServceId("1");
        data.setServceName("一区");
        data.setUserMoney("50");
        data.setRoleCTime("1700000000");
        return data;
    }

    /** The role report the server got from the channel, awaited, and its thread ended. */
    Map<String, String> reported(String channel) throws Exception {
        // The report arrives asynchronously, so it is awaited before its fields are checked and
        // before threadsEnd runs.
        await(() -> server.last("/common/report") != null);
        Map<String, String> report = server.last("/common/report");
        assertEquals(channel, report.get("channel"));
        assertEquals("r1", report.get("role_id"));
        threadsEnd();
        return report;
    }
}
