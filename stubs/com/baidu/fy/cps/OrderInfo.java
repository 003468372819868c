package com.baidu.fy.cps;

/**
 * STAND-IN: Baidu CPS's order of an order tag.
 */
public class OrderInfo {
    String orderSerial;
    String iapId;
    int paymentType;
    int amount;
    int virtualAmount;

    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    public void setIapId(String iapId) {
        this.iapId = iapId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setVirtualAmount(int virtualAmount) {
        this.virtualAmount = virtualAmount;
    }
}
