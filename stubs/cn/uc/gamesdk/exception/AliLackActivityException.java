package cn.uc.gamesdk.exception;

/** STAND-IN: the UC SDK's error for a missing activity. */
public class AliLackActivityException extends Exception {
}
