package cn.uc.gamesdk.exception;

/** STAND-IN: the UC SDK's error for a call before init. */
public class AliNotInitException extends Exception {
}
