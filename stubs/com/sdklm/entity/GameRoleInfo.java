package com.sdklm.entity;

/**
 * STAND-IN: the ShouMeng SDK's role.
 */
public class GameRoleInfo {
    public String creationTime;
    public String roleName;
    public String serverId;

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
