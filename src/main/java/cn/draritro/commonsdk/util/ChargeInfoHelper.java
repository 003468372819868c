package cn.draritro.commonsdk.util;

import android.text.TextUtils;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

public class ChargeInfoHelper {
    /** The product's name, or the game currency bought when the game gave none. */
    public static String getProductName(CommonSdkChargeInfo info) {
        if (!TextUtils.isEmpty(info.getProductName())) {
            return info.getProductName();
        }
        return info.getAmount() / 100 * info.getRate() + "元宝";
    }
}
