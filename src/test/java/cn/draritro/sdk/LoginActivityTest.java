/*
 * Drives the login screen that showloginView opens over the game. It fills fields and clicks
 * buttons as a player would, then checks the toasts, dialogs, follow-up pages and what the game's
 * login callback receives. open() starts each test through the SDK's public entry point and
 * records every callback as "code,uid,name,token" in logins. Server switches such as registerMode,
 * bindPhoneTips, tipsMode and realNameTips are set before a login to choose the prompt that
 * follows it. Page results are fed back with receiveResult to finish those flows.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.draritro.SdkTest;
import cn.draritro.sdk.api.JavaScriptImp;
import cn.draritro.sdk.ui.login.LoginPanel;
import cn.draritro.server.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends SdkTest {
    /**
     * One entry per login callback, in firing order; tests check both the count and the content.
     */
    private final List<String> logins = new ArrayList<>();

    /** The login screen as showloginView opens it over the game. */
    private LoginActivity open(Activity game, int type) {
        SdkCenterManger.getInstance().showloginView(game, (code, uid, name, token, msg) -> logins.add(code + "," + uid + "," + name + "," + token));
        // showloginView must start LoginActivity on the game; the test then builds that activity
        // itself from the captured intent.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The caller's type is added as the "type" extra before the screen is created.
        return Robolectric.buildActivity(LoginActivity.class, intent.putExtra("type", type)).setup().get();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void accountRegisterThenLoginGivesTheGameTheServersUser() throws Exception {
        Activity game = game();
        initSdk(game);
        LoginActivity login = open(game, 0);
        click(screen(login), R.id.kkk_home_register);
        type(screen(login), R.id.kkk_register_account, "player1");
        type(screen(login), R.id.kkk_register_password, "secret1");
        click(screen(login), R.id.kkk_register_submit);
        // Registration closes the login screen by itself, and the toast is read only after that.
        await(login::isFinishing);
        assertEquals("账号注册成功", toast());

        login = open(game, 1);
        type(screen(login), R.id.kkk_home_account, "player1");
        type(screen(login), R.id.kkk_home_password, "secret1");
        ((CheckBox) screen(login).findViewById(R.id.kkk_home_agree)).setChecked(true);
        click(screen(login), R.id.kkk_home_login);
        await(login::isFinishing);
        assertEquals("账号登录成功", toast());
        String uid = KkkService.userInfo.uid;
        // subList(1, 2) picks the second callback: registration already reported one login, so
        // this entry comes from the account login.
        assertEquals("[0," + uid + ",player1," + KkkService.userInfo.token + "]", logins.subList(1, 2).toString());
        // The SDK's getUid then matches the session the login stored.
        assertEquals(uid, SdkCenterManger.getInstance().getUid());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsOnlyToast() throws Exception {
        Activity game = game();
        initSdk(game);
        // loggedIn makes player2 known to the server; clearing userInfo leaves no session, so only
        // the screen's own login attempts are judged.
        loggedIn("user_name", "player2", "password", "secret2");
        KkkService.userInfo = null;
        LoginActivity login = open(game, 0);
        ((CheckBox) screen(login).findViewById(R.id.kkk_home_agree)).setChecked(true);
        // With both fields empty, only a toast appears and the screen stays open.
        click(screen(login), R.id.kkk_home_login);
        assertEquals("用户名密码不能为空", toast());
        type(screen(login), R.id.kkk_home_account, "player2");
        type(screen(login), R.id.kkk_home_password, "wrong99");
        click(screen(login), R.id.kkk_home_login);
        // The failure toast appears only after the server answers, so the test waits for its
        // prefix before comparing the full text.
        await(() -> toast().startsWith("账号登录失败"));
        assertEquals("账号登录失败, 用户名或密码错误", toast());
        // Neither attempt reaches the game's callback or closes the screen.
        assertTrue(logins.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void sealedReplyOpensAndTamperedOneFails() throws Exception {
        JSONObject user = new JSONObject().put("uid", "42").put("user_name", "x");
        // seal builds the server's reply shape, with the sealed payload under data.d.
        String sealed = PlatformServer.seal(user);
        LoginPanel panel = new LoginPanel(game());
        // Opening an untouched reply gives back the exact JSON text.
        assertEquals(user.toString(), panel.decryptResponse(sealed));
        JSONObject reply = new JSONObject(sealed);
        String d = reply.getJSONObject("data").getString("d");
        // Character 20 of d is swapped for one that surely differs ('B' if it was 'A', otherwise
        // 'A'), so the payload no longer opens.
        reply.getJSONObject("data").put("d", d.substring(0, 20) + (d.charAt(20) == 'A' ? 'B' : 'A') + d.substring(21));
        // A reply that fails to open yields an empty string.
        assertEquals("", panel.decryptResponse(reply.toString()));
    }

    @Test
    public void phoneRegisterAndPhoneLoginWithTheIssuedSmsCode() throws Exception {
        Activity game = game();
        initSdk(game);
        LoginActivity login = open(game, 0);
        click(screen(login), R.id.kkk_home_phone_register);
        type(screen(login), R.id.kkk_register_phone, "13800138001");
        click(screen(login), R.id.kkk_register_phone_get_code);
        TextView getCode = screen(login).findViewById(R.id.kkk_register_phone_get_code);
        // The get-code button begins a countdown whose text starts with 等待 and is unclickable
        // meanwhile, which also shows that the code was requested.
        await(() -> getCode.getText().toString().startsWith("等待"));
        assertFalse(getCode.isClickable());
        // server.codes maps each phone number to the code the server issued, so the test types the
        // real one.
        type(screen(login), R.id.kkk_register_phone_code, server.codes.get("13800138001"));
        type(screen(login), R.id.kkk_register_phone_password, "secret3");
        click(screen(login), R.id.kkk_register_phone_submit);
        await(login::isFinishing);
        assertEquals("手机注册成功", toast());

        login = open(game, 1);
        click(screen(login), R.id.kkk_home_phone_login);
        type(screen(login), R.id.kkk_login_phone, "13800138001");
        click(screen(login), R.id.kkk_login_phone_get_code);
        TextView loginCode = screen(login).findViewById(R.id.kkk_login_phone_get_code);
        await(() -> !loginCode.isClickable());
        type(screen(login), R.id.kkk_login_phone_code, server.codes.get("13800138001"));
        click(screen(login), R.id.kkk_login_phone_submit);
        await(login::isFinishing);
        assertEquals("手机登录成功", toast());
        // Phone login stores the number on the session; both the registration and the login
        // reached the callback.
        assertEquals("13800138001", KkkService.userInfo.phone);
        assertEquals(2, logins.size());
    }

    @Test
    public void accountAndPhoneRealNameRegister() throws Exception {
        Activity game = game();
        initSdk(game);
        LoginActivity login = open(game, 0);
        click(screen(login), R.id.kkk_home_real_name);
        type(screen(login), R.id.kkk_real_name_account, "player4");
        type(screen(login), R.id.kkk_real_name_password, "secret4");
        type(screen(login), R.id.kkk_real_name_name, "张三");
        type(screen(login), R.id.kkk_real_name_id, "11010519900307002X");
        click(screen(login), R.id.kkk_real_name_submit);
        await(login::isFinishing);
        assertEquals("账户实名注册成功", toast());
        // Account real-name registration marks the user real-named; the ages asserted are what
        // getUserAge reports for the id numbers entered.
        assertTrue(SdkCenterManger.getInstance().isRealName());
        assertEquals(36, SdkCenterManger.getInstance().getUserAge());

        // phone is assigned once, so the await lambdas below can capture it.
        LoginActivity phone = open(game, 1);
        click(screen(phone), R.id.kkk_home_real_name_phone);
        type(screen(phone), R.id.kkk_real_name_phone, "13800138004");
        click(screen(phone), R.id.kkk_register_real_name_phone_get_code);
        await(() -> !screen(phone).findViewById(R.id.kkk_register_real_name_phone_get_code).isClickable());
        type(screen(phone), R.id.kkk_real_name_phone_code, server.codes.get("13800138004"));
        type(screen(phone), R.id.kkk_real_name_phone_name, "李四");
        type(screen(phone), R.id.kkk_real_name_phone_id, "110105201001010021");
        click(screen(phone), R.id.kkk_real_name_phone_submit);
        await(phone::isFinishing);
        assertEquals("手机实名注册成功", toast());
        assertEquals(16, SdkCenterManger.getInstance().getUserAge());
    }

    @Test
    public void storedUserLogsInAgainFromTheSwitchAccountPanelAfterARestart() throws Exception {
        Activity game = game();
        loggedIn("user_name", "player5", "password", "secret5");
        // saveLoginUser keeps the user, so that the switch panel can still offer it after userInfo
        // is nulled and initSdk runs again, as on a restart.
        KkkService.saveLoginUser(game);
        String uid = KkkService.userInfo.uid;
        KkkService.userInfo = null;
        initSdk(game);
        LoginActivity login = open(game, 0);
        assertEquals("player5", ((TextView) screen(login).findViewById(R.id.kkk_switch_name)).getText().toString());
        click(screen(login), R.id.kkk_switch_login);
        await(login::isFinishing);
        assertEquals("自动登录成功", toast());
        // Auto login reports the stored uid and name; the token is not compared.
        assertTrue(logins.get(0).startsWith("0," + uid + ",player5,"));
    }

    @Test
    public void bindPhonePromptAfterLoginOnceADayThenLater() throws Exception {
        Activity game = game();
        initSdk(game);
        loggedIn("user_name", "player6", "password", "secret6");
        KkkService.userInfo = null;
        // bindPhoneTips 2 with tipsMode 0 gives a bind-phone prompt with no bottom bar, only the
        // action button.
        server.bindPhoneTips = 2;
        server.tipsMode = 0;
        LoginActivity login = loginAs(game, "player6", "secret6");
        await(() -> dialogText(R.id.kkk_dialog_title).length() > 0);
        assertEquals(View.GONE, dialog().findViewById(R.id.kkk_dialog_bottom).getVisibility());
        click(dialog(), R.id.kkk_dialog_action);
        Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(AccountActivity.class.getName(), bind.getComponent().getClassName());
        // The bind page is started for result with extend "0".
        assertEquals("0", bind.getStringExtra("extend"));
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class, bind).setup().get();
        // Until a phone is bound the page holds result 3, so backing out reports that; a
        // successful bind changes it to 0.
        assertEquals(3, shadowOf(page).getResultCode());
        type(screen(page), R.id.kkk_form_input1, "13800138006");
        click(screen(page), R.id.kkk_form_code);
        await(() -> server.codes.containsKey("13800138006") && "验证码发送成功, 请注意查收".equals(toast()));
        type(screen(page), R.id.kkk_form_input2, server.codes.get("13800138006"));
        click(screen(page), R.id.kkk_form_submit);
        await(page::isFinishing);
        assertEquals(0, shadowOf(page).getResultCode());
        // The bind page's result 0 is handed back to the login screen, whose dialog action then
        // closes it.
        shadowOf(login).receiveResult(bind, 0, null);
        click(dialog(), R.id.kkk_dialog_action);
        assertTrue(login.isFinishing());

        // The same user's second login finishes with no prompt, matching the once-a-day rule this
        // test is named for.
        login = loginAs(game, "player6", "secret6");
        await(login::isFinishing);

        // A different user with bindPhoneTips 1 and tipsMode 1 gets a dialog with a bottom bar,
        // and its left button, 以后再说, ends the login.
        server.bindPhoneTips = 1;
        server.tipsMode = 1;
        loggedIn("user_name", "player9", "password", "secret9");
        login = loginAs(game, "player9", "secret9");
        await(() -> dialog().findViewById(R.id.kkk_dialog_bottom).getVisibility() == View.VISIBLE);
        assertEquals("以后再说", dialogText(R.id.kkk_dialog_left));
        click(dialog(), R.id.kkk_dialog_left);
        assertTrue(login.isFinishing());
        // Three logins reached the game in all: the first after binding, the repeat, and
        // player9's.
        assertEquals(3, logins.size());
    }

    /**
     * Opens the screen with type 1 and submits an account login; it returns without waiting, so
     * callers await the outcome.
     */
    private LoginActivity loginAs(Activity game, String name, String password) {
        LoginActivity login = open(game, 1);
        type(screen(login), R.id.kkk_home_account, name);
        type(screen(login), R.id.kkk_home_password, password);
        ((CheckBox) screen(login).findViewById(R.id.kkk_home_agree)).setChecked(true);
        click(screen(login), R.id.kkk_home_login);
        return login;
    }

    @Test
    public void realNamePromptOpensThePageAndItsResultEndsTheLogin() throws Exception {
        Activity game = game();
        initSdk(game);
        loggedIn("user_name", "player7", "password", "secret7");
        // realNameTips 1 makes a real-name prompt follow the login.
        server.realNameTips = 1;
        LoginActivity login = loginAs(game, "player7", "secret7");
        await(() -> "填写我的实名信息".equals(dialogText(R.id.kkk_dialog_action)));
        click(dialog(), R.id.kkk_dialog_action);
        Intent page = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(WebviewPageActivity.class.getName(), page.getComponent().getClassName());
        // The real-name page opens for result with extend "2".
        assertEquals("2", page.getStringExtra("extend"));
        List<Integer> told = new ArrayList<>();
        SdkCenterManger.getInstance().setCommon3KSdkCallBack(told::add);
        // Between this bridge call and the login screen's handling of result 2, the callback hears
        // 1 twice.
        new JavaScriptImp(Robolectric.buildActivity(WebviewPageActivity.class, page).setup().get()).onRealNameFinish("1");
        shadowOf(login).receiveResult(page, 2, null);
        assertEquals("实名认证成功", dialogText(R.id.kkk_dialog_title));
        click(dialog(), R.id.kkk_dialog_action);
        assertTrue(login.isFinishing());
        // The login reaches the game only once, after the success dialog is dismissed.
        assertEquals(1, logins.size());
        assertEquals("[1, 1]", told.toString());

        // realNameTips 2 shows a prompt that can be deferred; its left button ends the login
        // without opening the page.
        server.realNameTips = 2;
        login = loginAs(game, "player7", "secret7");
        await(() -> dialog().findViewById(R.id.kkk_dialog_bottom).getVisibility() == View.VISIBLE);
        click(dialog(), R.id.kkk_dialog_left);
        assertTrue(login.isFinishing());
        assertEquals(2, logins.size());
    }

    @Test
    public void registerModeTwoOpensTheBindPanelAndANoticeFollowsTheLogin() throws Exception {
        // registerMode 2 sends a fresh registration on to a bind-phone panel inside the same
        // screen, and the notice set here follows the login.
        server.registerMode = 2;
        server.notice = new JSONObject().put("id", "n9").put("title", "开服公告").put("content", "新服今日开启");
        Activity game = game();
        initSdk(game);
        LoginActivity login = open(game, 0);
        click(screen(login), R.id.kkk_home_register);
        type(screen(login), R.id.kkk_register_account, "player8");
        type(screen(login), R.id.kkk_register_password, "secret8");
        click(screen(login), R.id.kkk_register_submit);
        await(() -> screen(login).findViewById(R.id.kkk_bind_phone) != null);
        type(screen(login), R.id.kkk_bind_phone, "13800138008");
        click(screen(login), R.id.kkk_bind_phone_get_code);
        await(() -> !screen(login).findViewById(R.id.kkk_bind_phone_get_code).isClickable());
        // A wrong code gives a failure toast and leaves the panel open for another try.
        type(screen(login), R.id.kkk_bind_phone_code, "000000");
        click(screen(login), R.id.kkk_bind_phone_submit);
        await(() -> "绑定手机失败, 验证码错误".equals(toast()));
        type(screen(login), R.id.kkk_bind_phone_code, server.codes.get("13800138008"));
        click(screen(login), R.id.kkk_bind_phone_submit);
        await(() -> "绑定成功".equals(dialogText(R.id.kkk_dialog_title)));
        click(dialog(), R.id.kkk_dialog_action);
        // The success dialog's action leads straight to the notice; the screen closes only when
        // the notice is closed.
        assertEquals("开服公告", dialogText(R.id.kkk_dialog_title));
        assertFalse(login.isFinishing());
        click(dialog(), R.id.kkk_dialog_close);
        assertTrue(login.isFinishing());
        assertEquals("13800138008", KkkService.userInfo.phone);
        await(() -> server.last("/sdk/report") != null);
        // Closing the notice reports its id to /sdk/report.
        assertEquals("n9", server.last("/sdk/report").get("id"));
        assertEquals(1, logins.size());
    }

    @Test
    public void agreementForgotPasswordAndRealNamePagesOpenTheConfigsUrls() throws Exception {
        Activity game = game();
        LoginActivity login = open(game, 0); // before init there is no config: the pages open without one
        click(screen(login), R.id.kkk_home_forget);
        assertNull(shadowOf(login).getNextStartedActivity().getStringExtra("webview_url"));
        click(screen(login), R.id.kkk_home_agreement);
        assertNull(shadowOf(login).getNextStartedActivity().getStringExtra("webview_url"));
        initSdk(game);
        login = open(game, 0);
        click(screen(login), R.id.kkk_home_agreement);
        // After init, the links use the config's URLs under the server's base.
        assertEquals(server.base + "/web/agreement", shadowOf(login).getNextStartedActivity().getStringExtra("webview_url"));
        click(screen(login), R.id.kkk_home_forget);
        assertEquals(server.base + "/web/forget", shadowOf(login).getNextStartedActivity().getStringExtra("webview_url"));
        click(screen(login), R.id.kkk_home_real_name);
        // The real-name panel's about link opens the webview page with the config's real-name URL.
        click(screen(login), R.id.kkk_real_name_about);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebviewPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base + "/web/realname", page.getStringExtra("webview_url"));
    }
}
