/*
 * Bundles the values of one redeem request: an int redeemTypeId plus eleven String fields, each
 * with a getter and setter. A caller sets the fields that matter for its redeem type and leaves
 * the rest null. Because redeemTypeId is a primitive int, an unset type reads as 0 rather than
 * null. No method checks or converts any value, so numbers, amounts and identifiers stay as the
 * text given.
 */
package com.lantalin.quizcharge.model;

/**
 * A redeem request: the fields RedeemRequester sends for every redeem type.
 */
public class ProfileDetails {
    /**
     * Defaults to 0; nothing here restricts it to known type ids.
     */
    private int redeemTypeId;
    private String mobileNumber;
    private String connectionType;
    private String connection;
    private String circle;
    /**
     * amount and amountInDollars are two unrelated strings; no code here derives one from the
     * other or from currency.
     */
    private String amount;
    private String amountInDollars;
    /**
     * Stored next to mobileNumber with no rule about which of the two a request must fill.
     */
    private String dthNumber;
    private String operator;
    private String userEmailId;
    private String website;
    private String currency;

    public int getRedeemTypeId() {
        return redeemTypeId;
    }

    public void setRedeemTypeId(int redeemTypeId) {
        this.redeemTypeId = redeemTypeId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDthNumber() {
        return dthNumber;
    }

    public void setDthNumber(String dthNumber) {
        this.dthNumber = dthNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getUserEmailId() {
        return userEmailId;
    }

    public void setUserEmailId(String userEmailId) {
        this.userEmailId = userEmailId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmountInDollars() {
        return amountInDollars;
    }

    public void setAmountInDollars(String amountInDollars) {
        this.amountInDollars = amountInDollars;
    }
}
