package cn.uc.gamesdk.even;

/**
 * STAND-IN: the UC SDK's event receiver; the game overrides the events it wants.
 */
public class SDKEventReceiver {
    public void onInitResult(int code, String msg) {
    }

    public void onLoginResult(int code, String sid) {
    }

    public void onLogout() {
    }

    public void onExitResult(int code) {
    }

    public void onPayResult(int code, String orderId) {
    }
}
