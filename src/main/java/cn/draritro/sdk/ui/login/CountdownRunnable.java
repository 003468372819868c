/*
 * Counts the code button down: each run lowers left by one, then shows the wait text and reposts
 * itself a second later, or at zero gives the button back its text, colour, background and clicks.
 */
package cn.draritro.sdk.ui.login;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Counts the code button down once a second from the server's timeout, then makes it usable again.
 */
class CountdownRunnable implements Runnable {
    final LoginPanel panel;
    final TextView view;
    private int left;

    CountdownRunnable(LoginPanel panel, TextView view) {
        this.panel = panel;
        this.view = view;
        try {
            // A timeout that is not a number leaves the shared countdownSeconds as last set; if it
            // was never set it is 0, and the first run ends the countdown at once.
            LoginPanel.countdownSeconds = Integer.parseInt(panel.timeout);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        left = LoginPanel.countdownSeconds;
    }

    @Override
    public void run() {
        // Decrementing before the check means a timeout of 60 first shows 59s, and the sixtieth
        // run restores the button.
        left--;
        if (left > 0) {
            view.setText("等待" + left + "s");
            view.postDelayed(this, 1000);
        } else {
            view.setText("获取验证码");
            view.setTextColor(Color.parseColor("#1e88e5"));
            view.setBackgroundResource(0);
            view.setClickable(true);
        }
    }
}
