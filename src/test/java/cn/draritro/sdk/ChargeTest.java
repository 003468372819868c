/*
 * Drives the SDK's charge entry point, showChargeView, against the test server and checks where
 * each path ends: a pay broadcast caught by payingGame's receiver, a toast, a real-name or limit
 * dialog, or a started page. Each charge test builds the game with payingGame first, so the
 * receiver exists before any charge. It then sets server modes and the logged-in user before
 * charging. Broadcast results collect in the shared results list in arrival order, so tests wait
 * on its size and compare its text.
 */
package cn.draritro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import cn.draritro.SdkTest;
import cn.draritro.sdk.api.JavaScriptImp;
import cn.draritro.sdk.entry.KkkPayInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ChargeTest extends SdkTest {
    /**
     * Result extras of pay broadcasts in arrival order; -1 is recorded when a broadcast carries no
     * result extra.
     */
    private final List<Integer> results = new ArrayList<>();
    private final SdkCenterManger sdk = SdkCenterManger.getInstance();

    /** The game, listening for the pay broadcast. */
    private Activity payingGame() throws Exception {
        Activity game = game();
        initSdk(game);
        // Registered on the game itself, so every broadcast with the pay action reaches results
        // for the rest of the test.
        game.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getIntExtra("result", -1));
            }
        }, new IntentFilter("cn.draritro.sdk.pay.action"));
        return game;
    }

    private static KkkPayInfo order(String id) {
        KkkPayInfo info = new KkkPayInfo();
        // The amount 6 reaches the server as "600", as the first test asserts, so the charge path
        // scales it by 100 before posting.
        info.setAmount(6);
        info.setOrderId(id);
        info.setProductName("60元宝");
        info.setRoleId("r1");
        info.setRoleName("战士");
        info.setServerId("s1");
        return info;
    }

    private void realNamedUser() {
        // Key/value pairs for loggedIn; the real name and id number make charges for this user go
        // straight to payment, with no real-name dialog.
        loggedIn("user_name", "payer1", "password", "secret1", "real_name", "张三", "id_number", "110105199001010011");
    }

    @Test
    public void realNamedUserPaysUnpaidUntilTheOrderIsMarkedPaid() throws Exception {
        Activity game = payingGame();
        realNamedUser();
        sdk.showChargeView(game, order("o1"));
        // The unpaid order o1 answers with result 1.
        await(() -> results.size() == 1);
        assertEquals("600", server.last("/sdk/pay").get("amount"));
        assertEquals("r1", server.last("/sdk/pay").get("role_id"));
        // Marking o2 paid on the server before charging makes its broadcast carry 0, giving the
        // final [1, 0].
        server.markPaid("o2");
        sdk.showChargeView(game, order("o2"));
        await(() -> results.size() == 2);
        assertEquals("[1, 0]", results.toString());
    }

    @Test
    public void withoutLoginOnlyAToastButOnlyPayGoesStraightToPayment() throws Exception {
        Activity game = payingGame();
        // No user is logged in, so a normal order stops at the login toast.
        sdk.showChargeView(game, order("o3"));
        assertEquals("请先登录", toast());
        KkkPayInfo onlyPay = order("o4");
        // An only-pay order skips both the login requirement and the /sdk/check_charge call and
        // posts straight to /sdk/pay.
        onlyPay.setIsOnlyPay(true);
        sdk.showChargeView(game, onlyPay);
        await(() -> results.size() == 1);
        assertNull(server.last("/sdk/check_charge"));
        assertEquals("o4", server.last("/sdk/pay").get("order_id"));
    }

    @Test
    public void realNameModesOpenTheRealNamePageOrLetThePlayerPay() throws Exception {
        Activity game = payingGame();
        String url = loggedIn("user_name", "payer2", "password", "secret2").realNameUrl;
        // Mode 1 shows a single action button, which opens the user's real-name URL.
        server.realNameMode = 1;
        sdk.showChargeView(game, order("o5"));
        await(() -> "填写我的实名信息".equals(dialogText(R.id.kkk_dialog_action)));
        click(dialog(), R.id.kkk_dialog_action);
        assertEquals(url, shadowOf(game).getNextStartedActivity().getStringExtra("webview_url"));

        // Mode 2 offers two buttons: the right one opens the real-name page, and the left one
        // continues to payment, as the o7 charge shows.
        server.realNameMode = 2;
        sdk.showChargeView(game, order("o6"));
        await(() -> "填写信息".equals(dialogText(R.id.kkk_dialog_right)));
        click(dialog(), R.id.kkk_dialog_right);
        assertEquals(url, shadowOf(game).getNextStartedActivity().getStringExtra("webview_url"));
        sdk.showChargeView(game, order("o7"));
        await(() -> "继续充值".equals(dialogText(R.id.kkk_dialog_left)) && dialog().isShown());
        click(dialog(), R.id.kkk_dialog_left);
        await(() -> results.size() == 1);
        assertEquals("o7", server.last("/sdk/pay").get("order_id"));
    }

    @Test
    public void limitModesForAnUnsetLimitAndAnExceededOne() throws Exception {
        Activity game = payingGame();
        realNamedUser();
        // Each row is a server limit mode and the button text expected; rows 0 and 1 run with no
        // limit set, and rows 2 and 3 run after the user has set one.
        String[][] cases = {{"1", "前往设置限额"}, {"2", "继续充值"}, {"1", "调整充值限额"}, {"2", "调整限额设置"}};
        for (int i = 0; i < cases.length; i++) {
            if (i == 2) {
                // Posting a limit of "1" for the user's token means the 6-unit orders that follow
                // exceed it.
                cn.draritro.sdk.api.ActionOwner.getInstance(game).post("/sdk/recharge_limit", "token", KkkService.userInfo.token, "limit", "1");
            }
            server.limitMode = Integer.parseInt(cases[i][0]);
            sdk.showChargeView(game, order("l" + i));
            // Only case 1 (mode 2, no limit) uses the left button, which continues to payment; in
            // every other case the action button opens a settings page.
            int button = i == 1 ? R.id.kkk_dialog_left : R.id.kkk_dialog_action;
            String text = cases[i][1];
            await(() -> text.equals(dialogText(button)) && dialog().isShown());
            // The close button shows only once a limit exists, in cases 2 and 3.
            assertEquals(i >= 2 ? View.VISIBLE : View.GONE, dialog().findViewById(R.id.kkk_dialog_close).getVisibility());
            click(dialog(), button);
            if (i == 1) {
                await(() -> results.size() == 1);
                assertEquals("l1", server.last("/sdk/pay").get("order_id"));
            } else {
                // The non-paying buttons start a page for result with sub_page 4.
                assertEquals(4, shadowOf(game).getNextStartedActivityForResult().intent.getIntExtra("sub_page", 0));
            }
        }
    }

    @Test
    public void realNamePageEndsThroughTheBridgeAndTheLoginShowsTheResult() throws Exception {
        Activity game = game();
        initSdk(game);
        server.realNameTips = 2;
        loggedIn("user_name", "payer3", "password", "secret3");
        sdk.showRealNameView(game);
        assertEquals(KkkService.userInfo.realNameUrl, shadowOf(game).getNextStartedActivity().getStringExtra("webview_url"));
        // The ForResult variant passes "2" and is started for result, so the webview page can hand
        // a result code back to the caller.
        sdk.showRealNameViewForResult(game, "2");
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        WebviewPageActivity page = Robolectric.buildActivity(WebviewPageActivity.class, intent).setup().get();
        // The bridge is called directly here, the way the page's JavaScript would call it.
        JavaScriptImp bridge = new JavaScriptImp(page);
        JSONObject info = new JSONObject(bridge.getUserInfo());
        assertEquals("g1", info.getString("game_id"));
        assertEquals(KkkService.userInfo.uid, info.getString("userId"));
        assertEquals("payer3", info.getString("userName"));
        List<Integer> told = new ArrayList<>();
        sdk.setCommon3KSdkCallBack(told::add);
        // Finishing with "1" sets result 2, closes the page and tells the registered callback 1.
        bridge.onRealNameFinish("1");
        assertEquals(2, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        assertEquals("[1]", told.toString());

        KkkService.userInfo.realNameState = 0;
        WebviewPageActivity again = Robolectric.buildActivity(WebviewPageActivity.class, intent).setup().get();
        // With realNameState reset to 0, a non-numeric finish value ends the page with result 5
        // instead.
        new JavaScriptImp(again).onRealNameFinish("not a number");
        assertEquals(5, shadowOf(again).getResultCode());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen turns result 2 into a success dialog and result 5 into a dialog whose
        // left button defers.
        shadowOf(login).receiveResult(intent, 2, null);
        assertEquals("实名认证成功", dialogText(R.id.kkk_dialog_title));
        shadowOf(login).receiveResult(intent, 5, null);
        assertEquals("下次再说", dialogText(R.id.kkk_dialog_left));
    }
}
