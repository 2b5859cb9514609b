/*
 * Holds one displayable item as an int id and six Strings, all set and read through plain
 * accessors with no checks or parsing.
 */
package com.lantalin.quizcharge.model;

/**
 * notificationId defaults to 0 while the string fields default to null. Points and play count are kept as
 * strings, not numbers.
 */
public class ProfileSummary {
    /**
     * Primitive, so an instance never given an id reports 0, which looks the same as a real id of
     * 0.
     */
    private int notificationId;
    private String title;
    private String description;
    /**
     * imageUrl and siteUrl are stored as raw text and never checked for form.
     */
    private String imageUrl;
    private String siteUrl;
    /**
     * Kept as the text supplied; no date format is parsed or enforced here.
     */
    private String uploadedDate;
    private String buttonText;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        this.uploadedDate = uploadedDate;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
