/*
 * Runs three channel adapters through the ChannelTest helpers against the test server: the base
 * platform one, Baidu CPS and Samsung. A fourth test calls the login callback directly. Each
 * adapter test sets manifest metadata with metaData before init and logs in through the platform
 * login screen. It then checks what the adapter told the game and what the server, BDCpsSDK or
 * IAppPay recorded.
 */
package cn.draritro.commonsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.LoginActivity;

import com.baidu.fy.cps.BDCpsSDK;
import com.iapppay.sdk.main.IAppPay;

import org.junit.Test;

public class PlatformChannelTest extends ChannelTest {

    @Test
    public void platformChannelLogsInPaysSwitchesReportsAndForwardsRealName() throws Exception {
        // CHANNEL_ID is expected to reach the server as from_id in the /sdk/init request.
        metaData("KKK_GAME_ID", "g1", "CHANNEL_ID", "5");
        BaseSdkImpl sdk = new BaseSdkImpl();
        init(sdk);
        assertEquals("5", server.last("/sdk/init").get("from_id"));
        sdk.login(activity, null);
        String uid = platformLogin();
        assertEquals(KkkService.userInfo.uid, uid);
        // o1 is not marked paid, so the game hears charge:-1; after markPaid, o2 gives charge:0.
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-1", answer());
        assertEquals("600", server.last("/sdk/pay").get("amount"));
        server.markPaid("o2");
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", answer());
        sdk.switchAccount(activity, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // One submitExtendData yields both a /common/report with channel 3k and a /sdk/role of
        // type login; onRoleCreate then sends type create.
        sdk.submitExtendData(activity, role());
        assertEquals(uid, reported("3k").get("uid"));
        await(() -> server.last("/sdk/role") != null);
        assertEquals("login 战士", server.last("/sdk/role").get("type") + " " + server.last("/sdk/role").get("role_name"));
        sdk.onRoleCreate(activity, role());
        await(() -> "create".equals(server.last("/sdk/role").get("type")));
        // The platform's real-name result is passed to the game unchanged, as realname:1.
        KkkService.sdkListener.realNameOnFinish(1);
        assertEquals("realname:1", game.last());
    }

    @Test
    public void baiduCpsTagsItsSteps() throws Exception {
        metaData("KKK_GAME_ID", "g1", "BAIDUCPS_APP_ID", "bd7", "BAIDUCPS_APP_KEY", "k7");
        BdCpsSdkImpl sdk = new BdCpsSdkImpl();
        init(sdk);
        // Before login the order request returns the string "null"; after login it returns null
        // and fills in the order instead.
        assertEquals("null", sdk.requestOrder(charge("o0"), activity));
        // receiverRegistered is awaited so that the pay and change.user broadcasts below have a
        // receiver.
        await(() -> sdk.receiverRegistered && server.last("/common/active") != null);
        assertEquals("bd7", server.last("/common/active").get("bdcps_AppId"));
        assertTrue(BDCpsSDK.calls.contains("init bd7"));
        sdk.login(activity, null);
        String uid = platformLogin();
        assertTrue(BDCpsSDK.calls.contains("login " + uid));
        CommonSdkChargeInfo order = charge("o1");
        assertNull(sdk.requestOrder(order, activity));
        assertTrue(order.getOrderId().startsWith("C") && order.isState());
        assertEquals("下单成功", order.getMsg());
        assertTrue(BDCpsSDK.calls.contains("order " + uid + " " + order.getOrderId() + " 6"));
        // The result extra picks the answer: 0 gives charge:0 and a paid record at BDCpsSDK, 1
        // gives charge:-1.
        activity.sendBroadcast(new Intent("cn.draritro.sdk.pay.action").putExtra("result", 0));
        assertEquals("charge:0", answer());
        assertTrue(BDCpsSDK.calls.contains("paid " + uid + " " + order.getOrderId()));
        activity.sendBroadcast(new Intent("cn.draritro.sdk.pay.action").putExtra("result", 1));
        assertEquals("charge:-1", answer());
        // The change.user broadcast makes the adapter answer relogin:0.
        activity.sendBroadcast(new Intent("cn.draritro.change.user"));
        assertEquals("relogin:0", answer());
        sdk.switchAccount(activity, null);
        assertEquals(uid, platformLogin());
        // The login after switchAccount is recorded a second time with the same uid, because
        // platformLogin reuses the logged-in user.
        assertEquals(2, java.util.Collections.frequency(BDCpsSDK.calls, "login " + uid));
    }

    @Test
    public void samsungLogsInThroughThePlatformAndPaysWithIAppPay() throws Exception {
        metaData("KKK_GAME_ID", "g1", "APP_ID", "g1", "CHANNEL_ID", "5", "SAMSUNG_APP_ID", "ss1", "SAMSUNG_TRANS_KEY", "t1",
                "SAMSUNG_PAY_KEY", "secret", "SAMSUNG_LOGIN_KEY", "l1", "SAMSUNG_PRIVATE_KEY", "secret");
        SamsungSdkAdapter sdk = new SamsungSdkAdapter();
        init(sdk);
        assertTrue(IAppPay.calls.contains("init 0 ss1 l1"));
        sdk.login(activity, null);
        String uid = platformLogin();
        sdk.pay(activity, charge("o1"));
        // The second IAppPay call carries the order's data, with the amount of 600 as price 6.0.
        // IAppPay.paid is still false, so the game hears charge:-2.
        assertTrue(IAppPay.calls.get(1).contains("cporderid=o1&appuserid=" + uid + "&price=6.0"));
        // game.last is read straight after pay, so the answer must reach the game before pay
        // returns.
        assertEquals("charge:-2", game.last());
        IAppPay.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.submitExtendData(activity, role());
        assertEquals(uid, reported("samsung").get("uid"));

        // After re-init with fewer entries and a private key other than the pay key, o3 answers
        // charge:-2 even though IAppPay.paid is still true.
        metaData("KKK_GAME_ID", "g1", "SAMSUNG_PAY_KEY", "secret", "SAMSUNG_PRIVATE_KEY", "another");
        init(sdk);
        sdk.pay(activity, charge("o3"));
        assertEquals("charge:-2", game.last());
    }

    @Test
    public void aSessionTheServerRefusesGivesTheLoginFailure() throws Exception {
        activity = game();
        // The server refuses an empty uid, so the game hears a login answer with an empty uid and
        // code -1.
        CallbackHelper.loginSuccess(activity, "", "token", "ch", game);
        assertEquals("login::-1", answer());
    }
}
