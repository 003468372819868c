package com.letv.lepaysdk.smart;

/**
 * STAND-IN: the Letv pay SDK's payment.
 */
public class LePayInfo {
    public String letv_user_access_token;
    public String letv_user_id;
    public String notify_url;
    public String cooperator_order_no;
    public String price;
    public String product_id;
    public String product_name;
    public String product_desc;
    public String pay_expire;
    public String currency;
    public String product_urls;
    public String extro_info;

    public void setLetv_user_access_token(String letv_user_access_token) {
        this.letv_user_access_token = letv_user_access_token;
    }

    public void setLetv_user_id(String letv_user_id) {
        this.letv_user_id = letv_user_id;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setCooperator_order_no(String cooperator_order_no) {
        this.cooperator_order_no = cooperator_order_no;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setPay_expire(String pay_expire) {
        this.pay_expire = pay_expire;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProduct_urls(String product_urls) {
        this.product_urls = product_urls;
    }

    public void setExtro_info(String extro_info) {
        this.extro_info = extro_info;
    }
}
