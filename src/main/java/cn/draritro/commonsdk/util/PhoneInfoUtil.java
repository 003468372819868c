/*
 * Reads the channel keys a game declares as application meta-data. Nearly all getters go through
 * the private meta lookup, so a missing key, a missing bundle or an unknown package all come back
 * as null. Numbers declared in the manifest come back as text. getCPID, getKeyIdUC and
 * getSamsungData each handle missing values in their own way.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The channel keys a game ships as <meta-data> of its application in the manifest.
 */
public class PhoneInfoUtil {
    /** Set at each login and after each role report. */
    public static boolean isFirst;

    /**
     * String.valueOf turns a numeric meta-data value such as 1001 into "1001", because the
     * manifest can store such values as numbers.
     */
    private static String meta(Context context, String key) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares none.
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught; other errors reach the caller.
            return null;
        }
    }

    public static String getAppName(Activity activity) {
        // The label comes from the application info, not from meta-data.
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    /** The game's id on the platform. */
    public static String getGameId(Context context) {
        return meta(context, "KKK_GAME_ID");
    }

    public static String getChanleId(Activity activity) {
        return meta(activity, "CHANNEL_ID");
    }

    public static String getAppId(Activity activity) {
        return meta(activity, "APP_ID");
    }

    public static String getAppIdSting(Activity activity) {
        return getAppId(activity);
    }

    public static String getAppkey(Activity activity) {
        return meta(activity, "APP_KEY");
    }

    /** The channel's CP id; 0 when missing. */
    public static int getCPID(Activity activity) {
        try {
            // parseInt(null) also throws NumberFormatException, so a missing CP_ID gives 0 just as
            // a non-number does.
            return Integer.parseInt(meta(activity, "CP_ID"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getRealAppid(Activity activity) {
        return meta(activity, "REAL_APP_ID");
    }

    public static String getGameName(Activity activity) {
        return meta(activity, "GAME_NAME");
    }

    public static String getAppIdBaiducps(Activity activity) {
        return meta(activity, "BAIDUCPS_APP_ID");
    }

    public static String getAppkeyBaiducps(Activity activity) {
        return meta(activity, "BAIDUCPS_APP_KEY");
    }

    public static String getLBGameId(Activity activity) {
        return meta(activity, "LB_GAME_ID");
    }

    public static String getAppIdTX(Activity activity) {
        return meta(activity, "TX_APP_ID");
    }

    public static String getServiceID(Activity activity) {
        return meta(activity, "SERVICE_ID");
    }

    /** UC's game id and server id; null when either is missing. */
    public static String[] getKeyIdUC(Activity activity) {
        String game = meta(activity, "UC_GAME_ID");
        String server = meta(activity, "UC_SERVER_ID");
        // Both ids are needed, so one missing key makes the whole result null.
        return game == null || server == null ? null : new String[] {game, server};
    }

    /** Samsung's app id, trans key, pay key, login key and private key. */
    public static String[] getSamsungData(Activity activity) {
        String[] names = {"SAMSUNG_APP_ID", "SAMSUNG_TRANS_KEY", "SAMSUNG_PAY_KEY", "SAMSUNG_LOGIN_KEY", "SAMSUNG_PRIVATE_KEY"};
        // Unlike getKeyIdUC, missing keys leave null entries, and the array always has five.
        String[] data = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            data[i] = meta(activity, names[i]);
        }
        return data;
    }
}
