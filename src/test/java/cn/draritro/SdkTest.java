package cn.draritro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.draritro.server.PlatformServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

/**
 * Runs each test class against its own platform server stand-in on 127.0.0.1, and starts each test
 * with the SDK's static state as a fresh app process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected static PlatformServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PlatformServer();
        System.setProperty("sdk.server", server.base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshProcess() throws Exception {
        System.setProperty("sdk.server", server.base);
        for (String name : new String[] {"cn.draritro.sdk.KkkService", "cn.draritro.sdk.api.ActionOwner",
                "cn.draritro.sdk.storage.EntryStore", "cn.draritro.sdk.util.SoundPlayer",
                "cn.draritro.sdk.SdkCenterManger", "cn.draritro.sdk.ui.floatview.FloatViewManager",
                "cn.draritro.commonsdk.entry.CommonBackLoginInfo", "cn.draritro.commonsdk.api.ReportManager",
                "cn.draritro.commonsdk.impl.UcSdk"}) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                        && field.getType() != String.class) {
                    field.setAccessible(true);
                    field.set(null, null);
                } else if (Modifier.isStatic(mod) && field.getType() == boolean.class) {
                    field.setAccessible(true);
                    field.set(null, false);
                }
            }
        }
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

    protected static Activity game() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }
}
