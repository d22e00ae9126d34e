/*
 * Holds one activity record in the shape Firebase reads and writes. Each getter/setter pair maps
 * to a database key of the same name (actId, actTitle, actDescription, actPhoto).
 * @IgnoreExtraProperties makes reads skip keys that have no matching property instead of failing.
 */
package com.pelvoria.tsfbd.model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * One activity of a year, stored under All/Activities/<yearId> or Central/Activities/<yearId>.
 */
@IgnoreExtraProperties
public class Activities {

    /**
     * The tests seed a1 under key a1, so the stored id matches the child key there.
     */
    private String actId;
    private String actTitle;
    private String actDescription;
    /**
     * Photo text; it is set only through setActPhoto or a database read.
     */
    private String actPhoto;

    /**
     * Firebase needs this public no-arg constructor to build instances.
     */
    public Activities() {
    }

    /**
     * Leaves actPhoto null, so a record built here has no photo until one is set.
     */
    public Activities(String actId, String actTitle, String actDescription) {
        this.actId = actId;
        this.actTitle = actTitle;
        this.actDescription = actDescription;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActTitle() {
        return actTitle;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public String getActDescription() {
        return actDescription;
    }

    public void setActDescription(String actDescription) {
        this.actDescription = actDescription;
    }

    public String getActPhoto() {
        return actPhoto;
    }

    public void setActPhoto(String actPhoto) {
        this.actPhoto = actPhoto;
    }
}
