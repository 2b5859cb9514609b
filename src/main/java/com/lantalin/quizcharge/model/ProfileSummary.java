package com.lantalin.quizcharge.model;

/**
 * rank defaults to 0 while the string fields default to null. Points and play count are kept as
 * strings, not numbers.
 */
public class ProfileSummary {
    private int rank;
    private String username;
    private String name;
    private String profilePic;
    private String profilePicThumb;
    private String points;
    private String playCountPerDay;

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

    public String getPlayCountPerDay() {
        return playCountPerDay;
    }

    public void setPlayCountPerDay(String playCountPerDay) {
        this.playCountPerDay = playCountPerDay;
    }
}
