/*
 * Holds one year record: its id, name, image string and the id of its branch. Fields are
 * package-private; each constructor sets only the fields it takes and leaves the rest null.
 */
package com.pelvoria.tsfbd.model;

public class YearModel {
    String yearName;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    String branchId;

    public String getYearImage() {
        return yearImage;
    }

    public void setYearImage(String yearImage) {
        this.yearImage = yearImage;
    }

    String yearImage;

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    String yearId;

    public String getYearName() {
        return yearName;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    /**
     * Leaves every field null, so each value must be set through its setter afterwards.
     */
    public YearModel() {
    }

    public YearModel(String yearName) {
        this.yearName = yearName;
    }

    public YearModel(String yearId, String yearName) {
        this.yearId = yearId;
        this.yearName = yearName;
    }
    public YearModel(String yearId, String yearName, String yearImage) {
        this.yearId = yearId;
        this.yearName = yearName;
        this.yearImage = yearImage;
    }

    /**
     * Only this form sets branchId, and it takes it first, before yearId. Callers moving from the
     * three-argument form must add the branch id at the front, not the end.
     */
    public YearModel(String branchId, String yearId, String yearName, String yearImage) {
        this.branchId = branchId;
        this.yearId = yearId;
        this.yearName = yearName;
        this.yearImage = yearImage;
    }
}
