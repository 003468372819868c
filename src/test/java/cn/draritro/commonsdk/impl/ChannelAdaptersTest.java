/*
 * Runs each channel adapter through a game session: init, login, charges, account switch, back
 * key, role reports and a refused login. It checks the strings GameCallBack records and the
 * requests the platform server received. Each channel class keeps static calls, paid and refuse
 * fields: calls lists what the adapter asked of the channel, paid decides a charge's outcome, and
 * refuse makes logins fail. A charge made before paid is set ends with -2 (-1 for ccPay) and one
 * made after ends with 0, while a refused login ends as "login::-1". A flag set midway holds for
 * every later step of the same test.
 */
package cn.draritro.commonsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import cn.uc.gamesdk.UCGameSdk;
import com.chsdk.api.CHSdk;
import com.hunantv.imgo.activity.sdk.HunanTVSDK;
import com.iapppay.sdk.main.IAppPay;
import com.jiubang.game2324.Game2324Sdk;
import com.lb.sdk.LBSDK;
import com.le.legamesdk.LeGameSDK;
import com.lion.ccpay.sdk.CCPaySdk;
import com.qq5sdk.api.QQ5Sdk;
import com.sdklm.shoumeng.sdk.game.ShouMengSDKManager;
import com.tencent.tauth.Tencent;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tmgame.TMGameSDK;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ChannelAdaptersTest extends ChannelTest {

    /** The online seconds of the role report are counted from this test's login. */
    private static void onlineSinceLogin(Map<String, String> report) {
        // Under 60 holds only if the count starts at this test's login and is in seconds; a count
        // from an earlier start or in milliseconds would be far larger.
        assertTrue(Long.parseLong(report.get("online_time")) < 60);
    }

    @Test
    public void ch() throws Exception {
        ChSdkImpl sdk = new ChSdkImpl();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        // This channel receives the order id and the amount 6 as they stand; for the same charge,
        // other channels get 6.00, 6.0, 600 or 60.
        assertTrue(CHSdk.calls.contains("pay o1 6"));
        CHSdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.switchAccount(activity, null);
        // Switching account answers with the uid of the first login and code 0.
        assertEquals("login:" + uid + ":0", answer());
        assertTrue(sdk.onBackPressed(activity));
        assertEquals("exit:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("ch"));
        sdk.updateRoleLevel(activity, role());
        // The level update carries the role's name and level, 战士 and 9, where UC's carries the
        // role id.
        assertTrue(CHSdk.calls.contains("level 战士 9"));
        CHSdk.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void ccPay() throws Exception {
        // The meta-data game id g9 must reach both the /common/channel_login request and the ccpay
        // role report.
        metaData("KKK_GAME_ID", "g9");
        CcPaySdkImpl sdk = new CcPaySdkImpl();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        assertEquals("g9", server.last("/common/channel_login").get("game_id"));
        sdk.pay(activity, charge("o1"));
        // This channel answers an unpaid charge with -1 rather than -2.
        assertEquals("charge:-1", game.last());
        CCPaySdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
        // An offline event raised by the channel reaches the game as relogin:0.
        CCPaySdk.getInstance().onOffline();
        assertEquals("relogin:0", game.last());
        sdk.submitExtendData(activity, role());
        assertEquals("g9", reported("ccpay").get("game_id"));
        CCPaySdk.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void uc() throws Exception {
        // With all four keys set, init succeeds; ucWithoutKeysFailsInitAndLogin shows that CP_ID
        // alone fails both init and login.
        metaData("UC_GAME_ID", "11", "UC_SERVER_ID", "22", "CP_ID", "33", "APP_KEY", "ucKey");
        UcSdk sdk = new UcSdk();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        // UC gets the amount with two decimals and a request marked as signed.
        assertTrue(UCGameSdk.calls.contains("pay 6.00 signed"));
        UCGameSdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
        assertTrue(sdk.onBackPressed(activity));
        assertEquals("exit:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("uc"));
        sdk.updateRoleLevel(activity, role());
        // The role report and the level update each send "role r1 9", so the count must reach
        // exactly 2; the condition is polled until it holds.
        await(() -> UCGameSdk.calls.stream().filter("role r1 9"::equals).count() == 2);
        UCGameSdk.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void ucWithoutKeysFailsInitAndLogin() throws Exception {
        metaData("CP_ID", "33");
        UcSdk sdk = new UcSdk();
        sdk.init(game(), new CommonSdkInitInfo(), game);
        sdk.login(game(), null);
        // The whole record is compared, so init and login must each report -1 once, and nothing
        // else may reach the game.
        assertEquals("[init:-1, login::-1]", game.got.toString());
    }

    @Test
    public void ucSignSortsTheParamsAndAppendsTheKey() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("sign", "old");
        params.put("signType", "MD5");
        params.put("c", null);
        // The input mixes unsorted keys, the sign and signType keys and a null value for c, so
        // this fixed digest pins how each of them is handled and in what order the keys are joined
        // before key9 is used.
        assertEquals("3d88ee9296e743abcdfe570f8a3b16be", UcSdk.buildSign(params, "key9"));
    }

    @Test
    public void tianWan() throws Exception {
        metaData("CP_ID", "44", "APP_ID", "tw1", "GAME_NAME", "测试游戏");
        TianWanSdk sdk = new TianWanSdk();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        assertTrue(TMGameSDK.calls.contains("pay o1 6"));
        TMGameSDK.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
        sdk.submitExtendData(activity, role());
        // The tianwan role report carries the uid held in TianWanSdk.userId.
        assertEquals(TianWanSdk.userId, reported("tianwan").get("uid"));
        TMGameSDK.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void tianWanWithoutCpIdFailsInit() throws Exception {
        metaData("APP_ID", "tw1");
        new TianWanSdk().init(game(), new CommonSdkInitInfo(), game);
        // Exactly one entry: init fails on the missing CP_ID, and nothing else is recorded.
        assertEquals("[init:-1]", game.got.toString());
    }

    @Test
    public void samsungGames() throws Exception {
        metaData("SAMSUNG_APP_ID", "yx1", "SAMSUNG_TRANS_KEY", "t1", "SAMSUNG_PAY_KEY", "secret", "SAMSUNG_LOGIN_KEY", "k4",
                "SAMSUNG_PRIVATE_KEY", "secret");
        SamsungYxSdkAdapter sdk = new SamsungYxSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        loginUid();
        sdk.pay(activity, charge("o1"));
        // The third recorded call must hold cporderid o1, the channel uid and price 6.0, so the
        // index relies on exactly two calls being recorded before it.
        assertTrue(IAppPay.calls.get(2).contains("cporderid=o1&appuserid=" + SamsungYxSdkAdapter.uid + "&price=6.0"));
        assertEquals("charge:-2", game.last());
        IAppPay.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("samsungyx"));
        IAppPay.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void shouMeng() throws Exception {
        ShouMengSdkAdapter sdk = new ShouMengSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        assertTrue(ShouMengSDKManager.calls.contains("pay o1 6"));
        ShouMengSDKManager.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
        assertTrue(sdk.onBackPressed(activity));
        // Here the back key is passed on to the channel's exit; no exit answer to the game is
        // checked.
        assertTrue(ShouMengSDKManager.calls.contains("exit"));
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("shoumeng"));
        sdk.onRoleCreate(activity, role());
        // Role creation passes the role's name, level and the last value from role() through
        // unchanged.
        assertTrue(ShouMengSDKManager.calls.contains("role 战士 1 1700000000"));
        ShouMengSDKManager.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
        // A refused login leaves the uid from the earlier login in place.
        assertFalse(ShouMengSdkAdapter.uid.isEmpty());
    }

    @Test
    public void qqWithUnipay() throws Exception {
        metaData("TX_APP_ID", "tx1", "SERVICE_ID", "zone1");
        UnipaySdkHolder sdk = new UnipaySdkHolder();
        init(sdk);
        sdk.login(activity, null);
        loginUid();
        sdk.pay(activity, charge("o1"));
        // This test reads the charge result with answer() instead of game.last().
        assertEquals("charge:-2", answer());
        // Unipay gets the QQ openid, SERVICE_ID as the zone and 60 for a charge of 6; the pay
        // report below records the same charge as amount 6.
        assertTrue(UnipayPlugAPI.calls.contains("pay " + UnipaySdkHolder.userInfo.openid + " zone1 60"));
        UnipayPlugAPI.paid = true;
        // The role is reported before the paid charge, and the pay report that follows carries its
        // role_id r1.
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("qq"));
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", answer());
        // The pay report is awaited before its pay_info JSON is read, since it may arrive after
        // the charge answer.
        await(() -> server.last("/common/pay_report") != null);
        JSONObject payment = new JSONObject(server.last("/common/pay_report").get("pay_info"));
        assertEquals("o2", payment.getString("order_id"));
        assertEquals(6, payment.getInt("amount"));
        assertEquals("r1", server.last("/common/pay_report").get("role_id"));
        Tencent.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void qq5() throws Exception {
        metaData("APP_ID", "q51");
        CommonSdkCore sdk = new CommonSdkCore();
        init(sdk);
        sdk.login(activity, null);
        loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        // QQ5 gets the amount as 600 for a charge of 6.
        assertTrue(QQ5Sdk.calls.contains("pay o1 600"));
        QQ5Sdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("szmy"));
        // After the role report the channel is told of the role entering, with 1, r1 and 9; this
        // call is awaited.
        await(() -> QQ5Sdk.calls.contains("enter 1 r1 9"));
        sdk.updateRoleLevel(activity, role());
        assertTrue(QQ5Sdk.calls.contains("level 9"));
        QQ5Sdk.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void jiubang() throws Exception {
        metaData("CP_ID", "55", "APP_ID", "jb1");
        JiubangSdkAdapter sdk = new JiubangSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        // Jiubang also gets 600 for a charge of 6.
        assertTrue(Game2324Sdk.calls.contains("pay o1 600"));
        Game2324Sdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.submitExtendData(activity, role());
        // The 3g role report carries the same uid that the login produced.
        assertEquals(uid, reported("3g").get("uid"));
        Game2324Sdk.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void lb() throws Exception {
        metaData("LB_GAME_ID", "12");
        LbSdkAdapter sdk = new LbSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        // LB joins LB_GAME_ID 12 and the order id with || and pays 6.
        assertTrue(LBSDK.calls.contains("pay 6 12||o1"));
        LBSDK.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        assertTrue(sdk.onBackPressed(activity));
        assertEquals("exit:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("lb"));
        sdk.onRoleCreate(activity, role());
        sdk.updateRoleLevel(activity, role());
        sdk.onResume(activity);
        // Together the three role calls leave data entries 1, 4 and 5 with role r1 and the channel
        // uid; only entry 1 is awaited before the others are checked.
        await(() -> LBSDK.calls.contains("data 1 r1 " + LbSdkAdapter.uid));
        assertTrue(LBSDK.calls.contains("data 4 r1 " + LbSdkAdapter.uid) && LBSDK.calls.contains("data 5 r1 " + LbSdkAdapter.uid));
        assertTrue(LBSDK.calls.contains("resume"));
        LBSDK.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void letv() throws Exception {
        metaData("REAL_APP_ID", "le1");
        LetvSdkAdapter sdk = new LetvSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        assertTrue(LeGameSDK.calls.contains("pay 6 o1"));
        LeGameSDK.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        assertTrue(sdk.onBackPressed(activity));
        assertEquals("exit:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
        // The switch also leaves "login true" among the channel's calls.
        assertTrue(LeGameSDK.calls.contains("login true"));
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("letv"));
        LeGameSDK.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void mango() throws Exception {
        metaData("APP_ID", "mg1", "APP_KEY", "mgKey");
        MangoSdkAdapter sdk = new MangoSdkAdapter();
        init(sdk);
        sdk.login(activity, null);
        loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
        // Mango gets 600 for a charge of 6, along with the channel uid.
        assertTrue(HunanTVSDK.calls.contains("pay 600 " + MangoSdkAdapter.uid));
        HunanTVSDK.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.logout(activity);
        // Logging out reaches the game as relogin:0.
        assertEquals("relogin:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("mango"));
        HunanTVSDK.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }
}
