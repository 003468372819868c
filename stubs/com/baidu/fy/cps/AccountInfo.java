package com.baidu.fy.cps;

/**
 * STAND-IN: Baidu CPS's account of a login tag.
 */
public class AccountInfo {
    String accountId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
