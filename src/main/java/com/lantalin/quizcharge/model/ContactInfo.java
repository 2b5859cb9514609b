/*
 * Holds one set of sign-up values as seven independent String fields with a getter and setter
 * each. Setters store exactly the reference passed and getters return it, so a field never set
 * reads as null. Nothing ties countryName to countryCode, and the password is kept in the same
 * kind of field as the rest.
 */
package com.lantalin.quizcharge.model;

/**
 * A registration. All fields are unvalidated strings, so mobile and promoCode keep leading zeros
 * and formatting exactly as given.
 */
public class ContactInfo {
    private String name;
    private String email;
    private String password;
    private String countryName;
    private String countryCode;
    /**
     * Kept apart from countryCode; no code here joins the two into one number.
     */
    private String mobile;
    private String promoCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
