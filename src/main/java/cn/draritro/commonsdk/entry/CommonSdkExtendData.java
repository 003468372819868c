/*
 * A mutable bean for one role, read by the adapters to build the platform SDK's RoleData and by
 * ReportManager for its role and pay reports. No field is checked, so any of them may be null when
 * read.
 */
package cn.draritro.commonsdk.entry;

/**
 * The role a game reports: on entering the game, on creating it, on levelling up.
 */
public class CommonSdkExtendData {
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * Sent as server_id in reports and as the server id of the platform SDK's RoleData.
     */
    private String servceId;
    private String servceName;
    private String userMoney;
    /**
     * GameActivity fills this with Unix seconds as text.
     */
    private String roleCTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServceId() {
        return servceId;
    }

    public void setServceId(String servceId) {
        this.servceId = servceId;
    }

    public String getServceName() {
        return servceName;
    }

    public void setServceName(String servceName) {
        this.servceName = servceName;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null, as string concatenation renders them.
        return "role " + roleId + " " + roleName + " lv" + roleLevel + " server " + servceId + " " + servceName;
    }
}
