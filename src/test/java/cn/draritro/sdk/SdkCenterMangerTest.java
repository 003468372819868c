/*
 * Exercises the public SdkCenterManger entry points other than charging and the login screen:
 * init, relogin, exit, the splash animation, role reports and release. Each runs against the test
 * server or Robolectric's shadows. Callbacks write into the shared answers list as text, so
 * expectations are compared against its toString. Some tests point the sdk.server property at an
 * unreachable address to reach the failure answer.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.draritro.SdkTest;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.entry.RoleData;
import cn.draritro.sdk.util.Logger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SdkCenterMangerTest extends SdkTest {
    private final List<String> answers = new ArrayList<>();
    private final SdkCenterManger sdk = SdkCenterManger.getInstance();

    @Test
    public void initKeepsTheGamesConfigAndShowsTheDowntimeNotice() throws Exception {
        server.downtime = "{\"title\":\"停服公告\",\"content\":\"今晚22点停服维护\"}";
        initSdk(game());
        assertEquals(server.base + "/web/realname", KkkService.sdkConfig.getRealNameUrl());
        // Init keeps the config in KkkService with its real-name URL and four entries, and the
        // game's init parameters stay readable.
        assertEquals(4, KkkService.sdkConfig.getEntries().size());
        assertEquals("g1", KkkService.initParams.getString("game_id"));
        assertEquals("7", server.last("/sdk/init").get("from_id"));
        await(() -> "停服公告".equals(dialogText(R.id.kkk_dialog_title)));
    }

    @Test
    public void initRefusedOrUnreachableAnswersAFailure() throws Exception {
        KkkinitInfo info = new KkkinitInfo();
        info.setGameId("");
        sdk.init(game(), info, (code, desc) -> answers.add(code + "," + desc));
        await(() -> answers.size() == 1);
        // Pointing the sdk.server property at an address that refuses connections makes the second
        // init fail on the network.
        System.setProperty("sdk.server", "http://127.0.0.1:1");
        info.setGameId("g1");
        sdk.init(game(), info, (code, desc) -> answers.add(code + "," + desc));
        await(() -> answers.size() == 2);
        // The second description itself contains ", 初始化失败", so the list holds two entries even
        // though the text shows three comma-separated parts.
        assertEquals("[-1,游戏不存在, -1,网络异常, 初始化失败]", answers.toString());
    }

    @Test
    public void reloginLogsOutAndOffersTheStoredUser() throws Exception {
        Activity game = game();
        initSdk(game);
        loggedIn("user_name", "player1", "password", "secret1");
        LoginCallBack callBack = (code, uid, name, token, msg) -> answers.add(uid);
        sdk.showReloginView(game, callBack);
        // Relogin logs the user out at once and keeps the new callback for the coming login.
        assertFalse(KkkService.isLogin);
        assertSame(callBack, KkkService.loginCallback);
        Intent intent = shadowOf(game).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The login screen it starts offers the previous user on its switch panel.
        assertEquals("player1", ((TextView) login.findViewById(R.id.kkk_switch_name)).getText().toString());
    }

    @Test
    public void exitDialogAnswersConfirmAndCancel() {
        Activity game = game();
        sdk.showExitView(game, (code, desc) -> answers.add(code + "," + desc));
        // The right button confirms with 0; the left one cancels with -1.
        click(dialog(), R.id.kkk_dialog_right);
        sdk.showExitView(game, (code, desc) -> answers.add(code + "," + desc));
        click(dialog(), R.id.kkk_dialog_left);
        assertEquals("[0,退出游戏, -1,继续游戏]", answers.toString());
    }

    @Test
    public void splashEndsInTheAnimationCallback() {
        sdk.animation(game(), () -> answers.add("done"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Idling the main looper for 1600 ms lets the splash finish: the dialog closes and the
        // callback runs once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[done]", answers.toString());
    }

    @Test
    public void roleReportsReachTheServerForTheUser() throws Exception {
        Activity game = game();
        String token = loggedIn("user_name", "player2", "password", "secret2").token;
        RoleData role = new RoleData();
        role.setRoleId("r7");
        role.setRoleName("剑客");
        role.setRoleLevel("12");
        role.setServerId("s1");
        role.setServerName("一区");
        // Each role call posts to /sdk/role with the user's token and the role fields; the create
        // call is marked by type "create".
        sdk.submitExtendDataRoleLogin(game, role);
        await(() -> server.last("/sdk/role") != null);
        sdk.sendExtendDataRoleCreate(game, role);
        await(() -> "create".equals(server.last("/sdk/role").get("type")));
        assertEquals(2, server.requests.stream().filter(r -> "/sdk/role".equals(r.get("path"))
                && token.equals(r.get("token")) && "r7".equals(r.get("role_id")) && "12".equals(r.get("role_level"))).count());
    }

    @Test
    public void releaseDropsTheFloatButtonAndTheUser() throws Exception {
        Activity game = game();
        initSdk(game);
        loggedIn("user_name", "player3", "password", "secret3", "real_name", "王五", "id_number", "110105199001010011");
        assertEquals(KkkService.userInfo.uid, sdk.getUid());
        sdk.setDebuggable(true);
        assertTrue(Logger.debug);
        ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
        // Windows are counted before the float button is shown, so the check does not depend on
        // how many windows the game already has.
        int gameWindows = windows.getViews().size();
        sdk.controlFlowView(game, true);
        assertEquals(gameWindows + 1, windows.getViews().size());
        // Release removes the float window and clears the session: uid becomes empty, age 0, and
        // the user is no longer real-named.
        sdk.DoRelease(game);
        assertEquals(gameWindows, windows.getViews().size());
        assertEquals("", sdk.getUid());
        assertEquals(0, sdk.getUserAge());
        assertFalse(sdk.isRealName());
    }
}
