/*
 * Plain holder for one charge. The game fills it through setters, and SdkCenterImpl.pay reads it
 * field by field into its request.
 */
package cn.draritro.sdk.entry;

/**
 * A charge the game asks for. The amount is in yuan; orderId is the game's own order number.
 */
public class KkkPayInfo {
    /**
     * Whole yuan; pay multiplies it by 100 to send fen, so 30 becomes "3000".
     */
    private int amount;
    private boolean isOnlyPay;
    /**
     * Sent to the platform server as "order_id".
     */
    private String orderId;
    private String productName;
    private String roleId;
    private String roleName;
    private String serverId;
    /**
     * Passed through to the pay request as "ext".
     */
    private String callBackInfo;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean getIsOnlyPay() {
        return isOnlyPay;
    }

    public void setIsOnlyPay(boolean isOnlyPay) {
        this.isOnlyPay = isOnlyPay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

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

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }
}
