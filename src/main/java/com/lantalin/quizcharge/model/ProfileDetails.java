package com.lantalin.quizcharge.model;

/**
 * Carries every ProfileSummary field plus rankLabel, badge, bio, country and city. There is no
 * shared base, so a field change must be made in both.
 */
public class ProfileDetails {
    private int rank;
    private String username;
    private String name;
    private String profilePic;
    private String profilePicThumb;
    private String points;
    private String playCountPerDay;
    private String rankLabel;
    private String badge;
    private String bio;
    private String country;
    private String city;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfilePicThumb() {
        return profilePicThumb;
    }

    public void setProfilePicThumb(String profilePicThumb) {
        this.profilePicThumb = profilePicThumb;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRankLabel() {
        return rankLabel;
    }

    public void setRankLabel(String rankLabel) {
        this.rankLabel = rankLabel;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPlayCountPerDay() {
        return playCountPerDay;
    }

    public void setPlayCountPerDay(String playCountPerDay) {
        this.playCountPerDay = playCountPerDay;
    }
}
