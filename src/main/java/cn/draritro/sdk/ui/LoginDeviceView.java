/*
 * Asks the server for the user's devices as soon as it is built, with no success toast, and lists
 * them one per line under a heading.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The devices the user has logged in from, as the server lists them.
 */
public class LoginDeviceView extends BaseAccountView {
    private final TextView list;

    public LoginDeviceView(Context context) {
        super(context);
        form();
        list = show("kkk_form_text", "正在加载...");
        submit("/sdk/devices", null);
    }

    @Override
    protected void onReply(String result) {
        StringBuilder text = new StringBuilder("登录设备:");
        try {
            // A reply without a devices array shows the heading alone, and entries read before a
            // failure are kept. Overriding onReply keeps this page open instead of returning to
            // the account centre.
            JSONArray devices = new JSONObject(result).getJSONArray("devices");
            for (int i = 0; i < devices.length(); i++) {
                text.append('\n').append(devices.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.setText(text);
    }
}
