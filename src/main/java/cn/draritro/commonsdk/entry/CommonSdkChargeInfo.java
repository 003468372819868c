/*
 * A mutable bean that carries one charge from the game to an adapter. The adapter reads its fields
 * to build the channel's own pay request or the platform's create-order report. The setters do no
 * checks, so any field may still be null or zero when it is read.
 */
package cn.draritro.commonsdk.entry;

/**
 * A charge the game asks for. Amounts are in fen; rate is game currency per yuan.
 */
public class CommonSdkChargeInfo {
    /**
     * In fen: BaseSdkImpl divides by 100 to get whole yuan, so both 600 and 650 become 6;
     * CommonSdkCore passes the value through unchanged.
     */
    private int amount;
    /**
     * The game's own order id, sent as cp_order_id when the order is placed.
     */
    private String orderId;
    private String productId;
    private String productName;
    /**
     * Sent as the ext value when the order is placed, and to the platform SDK with the pay
     * request.
     */
    private String callBackInfo;
    private int chargeMount;
    private String des;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * The default of 10 game currency per yuan makes a 600 fen charge worth 60.
     */
    private int rate = 10;
    /**
     * Sent as only_pay when the order is placed and as isOnlyPay to the platform SDK.
     */
    private boolean onlyNeedPay;
    /**
     * The uid ReportManager sends when placing the order.
     */
    private String uid;
    private boolean state;
    private String msg;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public int getChargeMount() {
        return chargeMount;
    }

    public void setChargeMount(int chargeMount) {
        this.chargeMount = chargeMount;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public boolean isOnlyNeedPay() {
        return onlyNeedPay;
    }

    public void setOnlyNeedPay(boolean onlyNeedPay) {
        this.onlyNeedPay = onlyNeedPay;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
