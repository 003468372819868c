package cn.draritro.commonsdk.impl;

/**
 * The login after an account switch reaches the game as a login does.
 */
class CHSwitchLoginCallback extends CHLoginCallback {
    CHSwitchLoginCallback(CHSwitchAccountCallback switchCallback) {
        super(switchCallback.channelSdk);
    }
}
