package cn.draritro.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.entry.EntryItem;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.util.CipherKeyUtil;
import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.KeyUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Talks to the platform server. Its address is the system property "sdk.server" when set (the
 * fixed file host is mapped onto it too), else the product's own server.
 */
public class ActionOwner {
    /** Key of this game's values in update.json, the game id given at init. */
    public static String configKey = "";
    private static ActionOwner instance;
    final Context context;

    private ActionOwner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ActionOwner getInstance(Context context) {
        if (instance == null) {
            instance = new ActionOwner(context);
        }
        return instance;
    }

    public HttpURLConnection createRequest(String url) {
        try {
            URL u = new URL(url);
            String server = System.getProperty("sdk.server");
            if (server != null && "files.sdk.example".equals(u.getHost())) {
                u = new URL(server + u.getFile());
            }
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            return connection;
        } catch (IOException e) {
            return null;
        }
    }

    /** The reply body, or null when the server cannot be reached. */
    public String fetch(HttpURLConnection connection) {
        if (connection == null) {
            return null;
        }
        try {
            return new String(read(connection.getInputStream()), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Posts the name/value pairs to a platform API path and waits for the reply. */
    public String post(String path, String... params) {
        HttpURLConnection connection = createRequest(System.getProperty("sdk.server", "http://api.sdk.example") + path);
        if (connection == null) {
            return null;
        }
        // Before the platform's own init sets the game id, the manifest's KKK_GAME_ID names the game.
        String gameId = TextUtils.isEmpty(configKey) ? PhoneInfoUtil.getGameId(context) : configKey;
        try {
            StringBuilder body = new StringBuilder("device=").append(URLEncoder.encode(Build.MODEL, "UTF-8"))
                    .append("&game_id=").append(URLEncoder.encode(gameId == null ? "" : gameId, "UTF-8"));
            for (int i = 0; i + 1 < params.length; i += 2) {
                body.append('&').append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            return null;
        }
        return fetch(connection);
    }

    /** Posts on a worker thread; the reply ("" when none) reaches the callback on the main thread. */
    public void request(final String path, ResponseCallback callback, final String... params) {
        final Handler handler = new CallbackHandler(this, Looper.getMainLooper(), callback);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String reply = post(path, params);
                handler.sendMessage(handler.obtainMessage(0, reply == null ? "" : reply));
            }
        });
    }

    /** Opens a reply wrapped as {"data":{"d":..,"ts":..}}; "" when it is not one or fails. */
    public String decrypt(String result) {
        try {
            JSONObject data = new JSONObject(result).getJSONObject("data");
            String key = CipherKeyUtil.getKey(data.getString("ts"));
            return CipherUtil.decrypt(data.getString("d"), KeyUtil.makeKey(key + key));
        } catch (JSONException e) {
            return "";
        }
    }

    /** The server's message in a refusal, or otherwise when the reply is none. */
    public static String message(String reply, String otherwise) {
        try {
            return new JSONObject(reply).getString("msg");
        } catch (JSONException e) {
            return otherwise;
        }
    }

    /** Asks the server whether a charge of amount (in fen) may go ahead for the user. */
    public void checkCharge(int amount, String token, ResponseCallback callback) {
        request("/sdk/check_charge", callback, "token", token, "amount", String.valueOf(amount));
    }

    /** Makes the decrypted login reply the logged-in user, or clears it when it is not one. */
    public void saveLoginResult(String phone, int type, String result) {
        UserInfo user = UserInfo.fromJson(result);
        if (user != null && TextUtils.isEmpty(user.phone) && phone != null) {
            user.phone = phone;
        }
        KkkService.userInfo = user;
    }

    /** Tells the server that a notice was shown to the account. */
    public void report(int type, String id, long accountId) {
        request("/sdk/report", null, "type", String.valueOf(type), "id", id,
                "account_id", String.valueOf(accountId));
    }

    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = createRequest(url);
        try {
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Keeps the float menu's entries on the device, each with its position. */
    public void saveEntries(List<EntryItem> entries) {
        for (int i = 0; i < entries.size(); i++) {
            TaskExecutor.getInstance().execute(new DelayedActionTask(this, i, entries.get(i)));
        }
    }

    void prepareItem(int index, EntryItem item) {
        item.index = index;
    }

    /** Fetches update.json; the listener learns on the main thread which values grew. */
    public void checkUpdate(UpdateListener listener) {
        TaskExecutor.getInstance().execute(new RedDotUpdateTask(this,
                new UpdateCheckHandler(this, Looper.getMainLooper(), listener, context)));
    }

    /** Fetches notice.json; the handler receives its text ("" when there is none). */
    public void checkDownTime(Handler handler) {
        TaskExecutor.getInstance().execute(new DownTimeNoticeTask(this, handler));
    }
}
