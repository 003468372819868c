package cn.draritro.commonsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import cn.uc.gamesdk.UCGameSdk;
import com.chsdk.api.CHSdk;
import com.iapppay.sdk.main.IAppPay;
import com.lion.ccpay.sdk.CCPaySdk;
import com.sdklm.shoumeng.sdk.game.ShouMengSDKManager;
import com.tmgame.TMGameSDK;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class ChannelAdaptersITest extends ChannelTest {

    /** The online seconds of the role report are counted from this test's login. */
    private static void onlineSinceLogin(Map<String, String> report) {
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
        assertTrue(CHSdk.calls.contains("pay o1 6"));
        CHSdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
        assertTrue(sdk.onBackPressed(activity));
        assertEquals("exit:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("ch"));
        sdk.updateRoleLevel(activity, role());
        assertTrue(CHSdk.calls.contains("level 战士 9"));
        CHSdk.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void ccPay() throws Exception {
        metaData("KKK_GAME_ID", "g9");
        CcPaySdkImpl sdk = new CcPaySdkImpl();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        assertEquals("g9", server.last("/common/channel_login").get("game_id"));
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-1", game.last());
        CCPaySdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.switchAccount(activity, null);
        assertEquals("login:" + uid + ":0", answer());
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
        metaData("UC_GAME_ID", "11", "UC_SERVER_ID", "22", "CP_ID", "33", "APP_KEY", "ucKey");
        UcSdk sdk = new UcSdk();
        init(sdk);
        sdk.login(activity, null);
        String uid = loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", game.last());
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
        assertEquals(TianWanSdk.userId, reported("tianwan").get("uid"));
        TMGameSDK.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }

    @Test
    public void tianWanWithoutCpIdFailsInit() throws Exception {
        metaData("APP_ID", "tw1");
        new TianWanSdk().init(game(), new CommonSdkInitInfo(), game);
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
        assertTrue(ShouMengSDKManager.calls.contains("exit"));
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("shoumeng"));
        sdk.onRoleCreate(activity, role());
        assertTrue(ShouMengSDKManager.calls.contains("role 战士 1 1700000000"));
        ShouMengSDKManager.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
        assertFalse(ShouMengSdkAdapter.uid.isEmpty());
    }
}
