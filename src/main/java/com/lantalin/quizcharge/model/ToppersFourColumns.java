package com.lantalin.quizcharge.model;

import java.util.List;

/**
 * Setters keep the given list reference rather than a copy, so later changes by the caller show
 * through the getters.
 */
public class ToppersFourColumns {
    private List names;
    private List displayNames;
    private List pictures;
    private List thumbnails;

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
}
