package cn.draritro.commonsdk.entry;

/**
 * What the game passes with a login; the adapters need nothing from it yet.
 */
public class CommonSdkLoginInfo {
}
