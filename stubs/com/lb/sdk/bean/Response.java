package com.lb.sdk.bean;

/**
 * STAND-IN: the LB SDK's result.
 */
public class Response {
    private final int code;

    public Response(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
