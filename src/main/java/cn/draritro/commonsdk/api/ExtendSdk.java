package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;

/**
 * Role events for channel SDKs that want them.
 */
public interface ExtendSdk {
    void onRoleCreate(Activity activity, CommonSdkExtendData extendData);

    void updateRoleLevel(Activity activity, CommonSdkExtendData extendData);
}
