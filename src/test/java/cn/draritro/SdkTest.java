package cn.draritro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.draritro.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

/**
 * Runs each test against its own platform server stand-in on 127.0.0.1, and starts each test
 * with the SDK's static state as a fresh app process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected static PlatformServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcess() throws Exception {
        server = new PlatformServer();
        System.setProperty("sdk.server", server.base);
        String impl = "cn.draritro.commonsdk.impl.";
        for (String name : new String[] {"cn.draritro.sdk.KkkService", "cn.draritro.sdk.api.ActionOwner",
                "cn.draritro.sdk.storage.EntryStore", "cn.draritro.sdk.util.SoundPlayer",
                "cn.draritro.sdk.SdkCenterManger", "cn.draritro.sdk.ui.floatview.FloatViewManager",
                "cn.draritro.commonsdk.entry.CommonBackLoginInfo", "cn.draritro.commonsdk.api.ReportManager",
                impl + "UcSdk", impl + "BaseSdkImpl", impl + "SamsungSdkAdapter", impl + "SamsungYxSdkAdapter",
                impl + "ShouMengSdkAdapter", impl + "TianWanSdk", impl + "LetvSdkAdapter", impl + "MangoSdkAdapter",
                impl + "LbSdkAdapter", impl + "ChSdkImpl", impl + "CcPaySdkImpl", impl + "JiubangSdkAdapter",
                "com.chsdk.api.CHSdk", "com.lion.ccpay.sdk.CCPaySdk", "cn.uc.gamesdk.UCGameSdk", "com.tmgame.TMGameSDK",
                "com.iapppay.sdk.main.IAppPay", "com.baidu.fy.cps.BDCpsSDK", "com.hunantv.imgo.activity.sdk.HunanTVSDK",
                "com.le.legamesdk.LeGameSDK", "com.lb.sdk.LBSDK", "com.qq5sdk.api.QQ5Sdk", "com.jiubang.game2324.Game2324Sdk",
                "com.sdklm.shoumeng.sdk.game.ShouMengSDKManager", "com.tencent.tauth.Tencent",
                "com.tencent.unipay.plugsdk.UnipayPlugAPI"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                field.setAccessible(true);
                if (!Modifier.isStatic(mod)) {
                    continue;
                } else if (Modifier.isFinal(mod)) {
                    if (field.get(null) instanceof java.util.List) {
                        ((java.util.List<?>) field.get(null)).clear();
                    }
                } else if (field.getType() == boolean.class) {
                    field.set(null, false);
                } else if (!field.getType().isPrimitive()) {
                    field.set(null, null);
                }
            }
        }
        cn.draritro.sdk.api.ActionOwner.configKey = "";
        cn.draritro.sdk.KkkService.notice = new cn.draritro.sdk.entry.EntryInfo();
    }

    /** Runs the main looper until the condition holds: replies come from worker threads. */
    protected static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Waits until no thread is left in a looper that the SDK's own code started: each task's thread ends. */
    protected static void threadsEnd() throws Exception {
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                java.util.Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("android.os.Looper") && f.getMethodName().equals("loop"))
                && java.util.Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith("cn.draritro."))));
    }

    /** Puts the channel keys a game ships as manifest meta-data. */
    protected static void metaData(Object... pairs) throws Exception {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData = bundle;
    }

    /** Registers an account with the server and makes it the SDK's logged-in user, as a login does. */
    protected static cn.draritro.sdk.entry.UserInfo loggedIn(String... registerParams) {
        cn.draritro.sdk.api.ActionOwner owner = cn.draritro.sdk.api.ActionOwner.getInstance(RuntimeEnvironment.getApplication());
        String path = registerParams.length > 4 ? "/sdk/real_name_register" : "/sdk/register";
        owner.saveLoginResult(null, 1, owner.decrypt(owner.post(path, registerParams)));
        cn.draritro.sdk.KkkService.isLogin = true;
        return cn.draritro.sdk.KkkService.userInfo;
    }

    /** Initialises the SDK for game "g1" over the activity and waits for the answer. */
    protected static void initSdk(Activity activity) throws Exception {
        cn.draritro.sdk.entry.KkkinitInfo info = new cn.draritro.sdk.entry.KkkinitInfo();
        info.setGameId("g1");
        info.setFromId("7");
        int[] code = {9};
        cn.draritro.sdk.SdkCenterManger.getInstance().init(activity, info, (c, desc) -> code[0] = c);
        await(() -> code[0] == 0);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The text of a view in the dialog shown last, "" when there is none. */
    protected static String dialogText(int id) {
        return ShadowDialog.getLatestDialog() == null ? "" : ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last, whose views the test reads and clicks. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static Activity game() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }
}
