package com.lb.sdk.bean;

/**
 * STAND-IN: the LB SDK's role data.
 */
public class UserExtraData {
    public int dataType;
    public String roleID;
    public String roleName;
    public String roleLevel;
    public String serverID;
    public String serverName;
    public int moneyNum;
    public String uid;
    public String attach;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
