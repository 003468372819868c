package cn.draritro.commonsdk.impl;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;

/**
 * A level-up goes to UC as the role data, as a role creation does.
 */
class UcRoleUpdateTask extends UcRoleCreateTask {
    UcRoleUpdateTask(UcSdk sdk, Activity activity, CommonSdkExtendData data) {
        super(sdk, activity, data);
    }
}
