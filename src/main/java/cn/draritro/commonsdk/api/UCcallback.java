package cn.draritro.commonsdk.api;

/**
 * A listener a game may hand to UcSdk.initSdk for the UC SDK's events.
 */
public interface UCcallback {
}
