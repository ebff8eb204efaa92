/*
 * Settings item holding a quiet-time start and end as a two-element date array.
 */
package com.fenbevex.newsapps.model.settings;

import java.util.Date;

public class QuietTimeIntervalItem extends SettingsItem{

    public static final int TYPE = 4;
    private Date[] interval;

    public QuietTimeIntervalItem(Date[] interval) {
        this.interval = interval;
    }

    public Date[] getInterval() {
        return interval;
    }

    /**
     * With no array, both start and end fall back to the current time; an array must hold at least
     * two dates.
     */
    public Date getStart(){
        return interval == null ? new Date() : interval[0];
    }

    public Date getEnd() {
        return interval == null ? new Date() : interval[1];
    }
}
