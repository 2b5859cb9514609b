/*
 * Groups four column lists of a toppers table as raw java.util.List fields, so elements come back
 * as Object and readers must cast them. The setters keep the caller's list objects rather than
 * copies, and lists that are never set stay null.
 */
package com.lantalin.quizcharge.model;

import java.util.List;

public class ToppersFourColumns {
    private List points;
    private List ranks;
    private List playCounts;
    private List dates;

    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    public List getRanks() {
        return ranks;
    }

    public void setRanks(List ranks) {
        this.ranks = ranks;
    }

    public List getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(List playCounts) {
        this.playCounts = playCounts;
    }

    public List getDates() {
        return dates;
    }

    public void setDates(List dates) {
        this.dates = dates;
    }
}
