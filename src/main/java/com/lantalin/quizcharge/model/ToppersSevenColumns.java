/*
 * Groups seven parallel column lists in which index i of each list describes the same row.
 * TopperListFragment creates the lists, stores them here and hands this object to its adapter.
 * ToppersResponseHandler appends one entry to every list per row. The lists hold Strings except
 * ranks, which holds Integers. Setters keep the caller's list object itself, so later appends show
 * through.
 */
package com.lantalin.quizcharge.model;

import java.util.List;

public class ToppersSevenColumns {
    private List names;
    private List displayNames;
    private List pictures;
    private List thumbnails;
    private List points;
    private List playCounts;
    private List ranks;

    public List getNames() {
        return names;
    }

    public void setNames(List names) {
        this.names = names;
    }

    public List getDisplayNames() {
        return displayNames;
    }

    public void setDisplayNames(List displayNames) {
        this.displayNames = displayNames;
    }

    public List getPictures() {
        return pictures;
    }

    public void setPictures(List pictures) {
        this.pictures = pictures;
    }

    public List getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(List thumbnails) {
        this.thumbnails = thumbnails;
    }

    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    public List getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(List playCounts) {
        this.playCounts = playCounts;
    }

    public List getRanks() {
        return ranks;
    }

    public void setRanks(List ranks) {
        this.ranks = ranks;
    }
}
