package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.api.ActionOwner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel API's reports to the platform server. Each call waits for the server, so it runs on
 * a worker thread.
 */
public class ReportManager {
    private static ReportManager instance;
    private final ActionOwner owner;

    private ReportManager(Context context) {
        owner = ActionOwner.getInstance(context);
    }

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager(context);
        }
        return instance;
    }

    private static String[] pairs(Map<String, String> customs, String... more) {
        List<String> all = new ArrayList<String>();
        for (Map.Entry<String, String> entry : customs.entrySet()) {
            all.add(entry.getKey());
            all.add(entry.getValue());
        }
        for (String value : more) {
            all.add(value);
        }
        return all.toArray(new String[0]);
    }

    /** The app's first start with the channel. */
    public void sendActive(HashMap<String, String> customs) {
        owner.post("/common/active", pairs(customs));
    }

    /** Places the order; the reply is JSON with code, order_id and msg ("" when none came). */
    public String createOrder(HashMap<String, String> customs, CommonSdkChargeInfo info) {
        String reply = owner.post("/common/create_order", pairs(customs, "uid", info.getUid(),
                "amount", String.valueOf(info.getAmount()), "product_id", info.getProductId(),
                "product_name", info.getProductName(), "cp_order_id", info.getOrderId(), "server_id", info.getServerId(),
                "role_id", info.getRoleId(), "ext", info.getCallBackInfo(), "only_pay", String.valueOf(info.isOnlyNeedPay())));
        return reply == null ? "" : reply;
    }

    /** The role's data with the seconds online since the channel login. */
    public void reportExtendData(String uid, CommonSdkExtendData data, String onlineSeconds, String channel) {
        boolean first = PhoneInfoUtil.isFirst;
        PhoneInfoUtil.isFirst = false;
        owner.post("/common/report", "uid", uid, "channel", channel, "online_time", onlineSeconds,
                "is_first", first ? "1" : "0", "role_id", data.getRoleId(), "role_name", data.getRoleName(),
                "role_level", data.getRoleLevel(), "server_id", data.getServceId(), "server_name", data.getServceName());
    }

    /** A payment the channel made, with the role it was for. */
    public void reportPay(String channel, CommonSdkExtendData data, JSONObject payInfo) {
        owner.post("/common/pay_report", "channel", channel, "pay_info", payInfo.toString(),
                "role_id", data == null ? "" : data.getRoleId(), "server_id", data == null ? "" : data.getServceId());
    }
}
