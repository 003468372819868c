package cn.draritro.commonsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hunantv.imgo.activity.sdk.HunanTVSDK;
import com.jiubang.game2324.Game2324Sdk;
import com.lb.sdk.LBSDK;
import com.le.legamesdk.LeGameSDK;
import com.qq5sdk.api.QQ5Sdk;
import com.tencent.tauth.Tencent;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

public class ChannelAdaptersIITest extends ChannelTest {

    /** The online seconds of the role report are counted from this test's login. */
    private static void onlineSinceLogin(Map<String, String> report) {
        assertTrue(Long.parseLong(report.get("online_time")) < 60);
    }

    @Test
    public void qqWithUnipay() throws Exception {
        metaData("TX_APP_ID", "tx1", "SERVICE_ID", "zone1");
        UnipaySdkHolder sdk = new UnipaySdkHolder();
        init(sdk);
        sdk.login(activity, null);
        loginUid();
        sdk.pay(activity, charge("o1"));
        assertEquals("charge:-2", answer());
        assertTrue(UnipayPlugAPI.calls.contains("pay " + UnipaySdkHolder.userInfo.openid + " zone1 60"));
        UnipayPlugAPI.paid = true;
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("qq"));
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", answer());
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
        assertTrue(QQ5Sdk.calls.contains("pay o1 600"));
        QQ5Sdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("szmy"));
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
        assertTrue(Game2324Sdk.calls.contains("pay o1 600"));
        Game2324Sdk.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.submitExtendData(activity, role());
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
        assertTrue(HunanTVSDK.calls.contains("pay 600 " + MangoSdkAdapter.uid));
        HunanTVSDK.paid = true;
        sdk.pay(activity, charge("o2"));
        assertEquals("charge:0", game.last());
        sdk.logout(activity);
        assertEquals("relogin:0", game.last());
        sdk.submitExtendData(activity, role());
        onlineSinceLogin(reported("mango"));
        HunanTVSDK.refuse = true;
        sdk.login(activity, null);
        assertEquals("login::-1", game.last());
    }
}
