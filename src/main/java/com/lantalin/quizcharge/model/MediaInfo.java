/*
 * Carries up to seven String values through plain getters and setters. Only the default
 * constructor exists, so a new instance has every field null and a caller fills just the ones its
 * request needs.
 */
package com.lantalin.quizcharge.model;

/**
 * A profile update (name, email, mobile, city, network provider) or a picture upload (image and
 * thumbnail paths). Every field is a nullable string, never parsed or checked.
 */
public class MediaInfo {
    private String name;
    private String email;
    private String mobile;
    private String city;
    /**
     * Stored as free text; no fixed set of providers is enforced.
     */
    private String networkProvider;
    /**
     * imagePath and thumbPath are set independently; nothing here requires both or checks that
     * either names an existing file or URL.
     */
    private String imagePath;
    private String thumbPath;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNetworkProvider() {
        return networkProvider;
    }

    public void setNetworkProvider(String networkProvider) {
        this.networkProvider = networkProvider;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
