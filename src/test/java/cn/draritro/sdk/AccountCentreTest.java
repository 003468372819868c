/*
 * Exercises the account centre that SdkCenterManger.showPersonView opens, running it under
 * Robolectric against the test server. centre sets up the SDK and an optional logged-in user, and
 * reopen builds AccountActivity from the intent that showPersonView started. row finds a menu row
 * by its shown title. Clicking a row swaps the kkk_account_content page, whose form fields and
 * submit button the tests fill through type and click. Tests then check toasts, the page title,
 * the requests the server received and the fields of KkkService.userInfo.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.draritro.SdkTest;
import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.util.CounterPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountCentreTest extends SdkTest {
    /**
     * The activity showPersonView starts from; centre or a test must set it before reopen.
     */
    private Activity game;

    /** The account centre as showPersonView opens it for a logged-in user. */
    private AccountActivity centre(String name) throws Exception {
        game = game();
        initSdk(game);
        // A null name leaves the SDK without a login.
        if (name != null) {
            loggedIn("user_name", name, "password", "secret1");
        }
        return reopen();
    }

    private AccountActivity reopen() {
        SdkCenterManger.getInstance().showPersonView(game);
        // Builds the centre from the intent showPersonView started; reading it removes it from the
        // queue, so each reopen needs a fresh showPersonView.
        return Robolectric.buildActivity(AccountActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /** The row whose title is shown as title, or null. */
    private static View row(Activity centre, String title) {
        ViewGroup rows = centre.findViewById(R.id.kkk_item_layout);
        // Checks the children of the row list in order and returns the first whose
        // kkk_tv_item_name text equals title. A missing list or no match gives null, which is how
        // tests see that a row is absent.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.kkk_tv_item_name);
            if (name != null && title.equals(name.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String title(Activity centre) {
        return ((TextView) centre.findViewById(R.id.kkk_account_title)).getText().toString();
    }

    private static View page(Activity centre) {
        return centre.findViewById(R.id.kkk_account_content);
    }

    @Test
    public void rowsFollowTheUser() throws Exception {
        AccountActivity centre = centre("member1");
        assertEquals("Nova账号:member1", ((TextView) centre.findViewById(R.id.kkk_tv_3k_account)).getText().toString());
        assertEquals("ID:" + KkkService.userInfo.uid, ((TextView) centre.findViewById(R.id.kkk_tv_3k_id)).getText().toString());
        assertTrue(row(centre, "绑定手机") != null && row(centre, "绑定邮箱") != null);
        // With no recharge limit the row exists but is hidden.
        assertEquals(View.GONE, row(centre, "充值限额").getVisibility());
        KkkService.userInfo.phone = "13800138000";
        KkkService.userInfo.email = "a@b.cn";
        KkkService.userInfo.rechargeLimit = 100;
        // Rows are built when the centre opens, so the changed fields only show after reopening. A
        // bound phone and email turn the bind rows into unbind rows, and a limit of 100 shows the
        // limit row.
        centre = reopen();
        assertTrue(row(centre, "解绑手机") != null && row(centre, "解绑邮箱") != null);
        assertEquals(View.VISIBLE, row(centre, "充值限额").getVisibility());
    }

    @Test
    public void passwordChangeRefusesAWrongOldOneThenLetsTheNewOneLogIn() throws Exception {
        AccountActivity centre = centre("member2");
        row(centre, "修改密码").performClick();
        assertEquals("修改密码", title(centre));
        // With only the new password filled, the empty old one fails first. With both filled, the
        // 3-letter "abc" fails the 6 to 20 length rule, and neither case sends /sdk/password.
        type(page(centre), R.id.kkk_form_input2, "abc");
        click(page(centre), R.id.kkk_form_submit);
        assertEquals("原密码不能为空", toast());
        type(page(centre), R.id.kkk_form_input1, "secret1");
        click(page(centre), R.id.kkk_form_submit);
        assertEquals("登录密码需为6-20位字母或数字", toast());
        assertNull(server.last("/sdk/password"));
        type(page(centre), R.id.kkk_form_input1, "wrong1");
        type(page(centre), R.id.kkk_form_input2, "newpass2");
        click(page(centre), R.id.kkk_form_submit);
        // Only the server can reject a wrong old password, so that toast arrives asynchronously.
        await(() -> "原密码错误".equals(toast()));
        type(page(centre), R.id.kkk_form_input1, "secret1");
        click(page(centre), R.id.kkk_form_submit);
        await(() -> "密码修改成功".equals(toast()));
        assertEquals("个人中心", title(centre));
        // Proves the change on the server: a fresh login with newpass2 gets a non-empty decrypted
        // answer.
        ActionOwner owner = ActionOwner.getInstance(game);
        assertFalse(owner.decrypt(owner.post("/sdk/login", "user_name", "member2", "password", "newpass2")).isEmpty());
    }

    @Test
    public void bindPhoneWithTheIssuedCodeThenUnbindIt() throws Exception {
        AccountActivity centre = centre("member3");
        for (String action : new String[] {"绑定手机", "解绑手机"}) {
            row(centre, action).performClick();
            if (action.equals("绑定手机")) {
                type(page(centre), R.id.kkk_form_input1, "13800138003");
            }
            // Clearing the codes before each request makes get return only the code issued for
            // this step. Unbinding uses the same number, since the code is read for 13800138003
            // both times.
            server.codes.clear();
            click(page(centre), R.id.kkk_form_code);
            await(() -> "验证码发送成功, 请注意查收".equals(toast()));
            type(page(centre), R.id.kkk_form_input2, server.codes.get("13800138003"));
            click(page(centre), R.id.kkk_form_submit);
            // Each successful submit returns to the 个人中心 page, where the next row is clicked.
            await(() -> "个人中心".equals(title(centre)));
        }
        assertEquals("解绑成功", toast());
        assertTrue(row(centre, "绑定手机") != null);
        // After unbinding, the user's phone is the empty string and the bind row is back.
        assertEquals("", KkkService.userInfo.phone);
    }

    @Test
    public void emailDevicesRemindersAndRechargeLimit() throws Exception {
        AccountActivity centre = centre("member4");
        row(centre, "绑定邮箱").performClick();
        // An empty email is rejected locally, before any /sdk/bind_email request is sent.
        click(page(centre), R.id.kkk_form_submit);
        assertEquals("邮箱不能为空", toast());
        assertNull(server.last("/sdk/bind_email"));
        type(page(centre), R.id.kkk_form_input1, "member4@example.cn");
        click(page(centre), R.id.kkk_form_submit);
        await(() -> row(centre, "解绑邮箱") != null);

        row(centre, "登录设备").performClick();
        TextView devices = page(centre).findViewById(R.id.kkk_form_text);
        // The device list loads asynchronously; the newline appears once the header is followed by
        // the device model.
        await(() -> devices.getText().toString().contains("\n"));
        assertEquals("登录设备:\n" + android.os.Build.MODEL, devices.getText().toString());

        // Back returns from the devices page to the row list.
        centre.onBackPressed();
        row(centre, "提醒通知").performClick();
        CheckBox events = page(centre).findViewById(R.id.kkk_form_check1);
        // Reminders start checked, and unchecking saves false at once under the user name plus
        // _tweet_show.
        assertTrue(events.isChecked());
        events.setChecked(false);
        assertFalse(CounterPrefs.getBoolean(centre, "member4_tweet_show"));

        // The limit page is opened directly, through page 3 and sub_page 4, without clicking a
        // row.
        AccountActivity limit = Robolectric.buildActivity(AccountActivity.class,
                new Intent(game, AccountActivity.class).putExtra("page", 3).putExtra("sub_page", 4)).setup().get();
        assertEquals("充值限额", title(limit));
        click(page(limit), R.id.kkk_form_submit);
        assertEquals("充值限额不能为空", toast());
        // Non-digit input fails the integer check, so no /sdk/recharge_limit request is sent until
        // 200 is typed.
        type(page(limit), R.id.kkk_form_input1, "两百");
        click(page(limit), R.id.kkk_form_submit);
        assertEquals("充值限额需为整数(元)", toast());
        assertNull(server.last("/sdk/recharge_limit"));
        type(page(limit), R.id.kkk_form_input1, "200");
        click(page(limit), R.id.kkk_form_submit);
        await(() -> KkkService.userInfo.getRechargeLimit() == 200);
        assertEquals(View.VISIBLE, row(reopen(), "充值限额").getVisibility());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void everyRowScrollsIntoViewInLandscape() throws Exception {
        centre("member8");
        KkkService.userInfo.rechargeLimit = 100;
        AccountActivity centre = reopen();
        // Runs pending main-thread work so that views have sizes before heights are read.
        shadowOf(Looper.getMainLooper()).idle();
        View last = row(centre, "充值限额");
        assertTrue(last.getHeight() > 0);
        ScrollView scroll = (ScrollView) page(centre).getParent();
        assertTrue(page(centre).getHeight() > scroll.getHeight());
        scroll.fullScroll(View.FOCUS_DOWN);
        Rect shown = new Rect();
        // After scrolling to the bottom, the recharge limit row, shown because the limit is 100,
        // must be visible at its full height.
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
    }

    @Test
    public void customerServiceAndRealNameRowsOpenTheConfigsPages() throws Exception {
        AccountActivity centre = centre("member5");
        row(centre, "联系客服").performClick();
        // Both rows start another activity with a URL built from the server base, so the centre
        // itself stays on 个人中心.
        assertEquals(server.base + "/web/service", shadowOf(centre).getNextStartedActivity().getStringExtra("webview_url"));
        row(centre, "实名认证").performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebviewPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base + "/web/realname", page.getStringExtra("webview_url"));
        assertEquals("个人中心", title(centre));
    }

    @Test
    public void switchAccountConfirmBroadcastsAndCancelOnlyCloses() throws Exception {
        AccountActivity centre = centre("member6");
        List<String> heard = new ArrayList<>();
        centre.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("cn.draritro.change.user"));
        row(centre, "切换账号").performClick();
        // The left button only closes the dialog, and the centre keeps running.
        click(dialog(), R.id.kkk_dialog_left);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(centre.isFinishing());
        row(centre, "切换账号").performClick();
        // The right button confirms: the change.user broadcast is heard once and the centre
        // finishes.
        click(dialog(), R.id.kkk_dialog_right);
        await(() -> heard.size() == 1);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void noticeBannerFollowsItsTargetAndClosesForGood() throws Exception {
        // action_type 1 makes the banner open the in-centre page named by action_target, here the
        // password page.
        server.notice = new JSONObject().put("id", "n1").put("title", "修改密码更安全").put("content", "c")
                .put("action_type", 1).put("action_target", "editpass");
        AccountActivity centre = centre("member7");
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_notice).getVisibility());
        assertEquals("修改密码更安全", ((TextView) centre.findViewById(R.id.tv_notice)).getText().toString());
        click(centre.getWindow().getDecorView(), R.id.tv_notice);
        assertEquals("修改密码", title(centre));
        centre.onBackPressed();
        // Setting type 2 on the loaded notice makes the same banner open its target URL in a web
        // view instead.
        KkkService.notice.actionType = 2;
        KkkService.notice.actionTarget = "http://news.example/n1";
        click(centre.getWindow().getDecorView(), R.id.tv_notice);
        assertEquals("http://news.example/n1", shadowOf(centre).getNextStartedActivity().getStringExtra("webview_url"));
        click(centre.getWindow().getDecorView(), R.id.iv_notice_close);
        assertEquals(View.GONE, centre.findViewById(R.id.rl_notice).getVisibility());
        // Once closed, the banner stays hidden when the centre is opened again.
        assertEquals(View.GONE, reopen().findViewById(R.id.rl_notice).getVisibility());
    }

    @Test
    public void withoutLoginOnlyAToast() throws Exception {
        game = game();
        SdkCenterManger.getInstance().showPersonView(game);
        // Without a login, showPersonView only shows a toast and starts no activity.
        assertEquals("请先登录", toast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
