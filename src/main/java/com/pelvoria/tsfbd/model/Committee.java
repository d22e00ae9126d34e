/*
 * Holds one committee member in the form Firebase maps to and from the database. Getter/setter
 * pairs give the keys memberId, memberName, year, designation, phone, blood, photo and branchId.
 * @IgnoreExtraProperties skips stored keys with no property on read. The constructors fill the
 * first six fields, optionally photo, and never branchId.
 */
package com.pelvoria.tsfbd.model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * A committee member of one year, stored under All/Committee/<yearId> or Central/Committee/<yearId>.
 */
@IgnoreExtraProperties
public class Committee {

    /**
     * In the tests the id matches the child key, for example m1 under Central/Committee/c1/m1.
     */
    private String memberId;
    private String memberName;
    /**
     * The year as text, such as "2020", entered by the admin; it is separate from the yearId key
     * the record is stored under.
     */
    private String year;
    private String designation;
    private String phone;
    /**
     * The blood group as free text, for example "B+".
     */
    private String blood;
    /**
     * Null when no photo was picked; after a pick the tests find a file URI whose path contains
     * "Committee Photo".
     */
    private String photo;
    /**
     * No constructor sets this, so it stays null unless a setter or a database read gives it; the
     * tests write it directly and check that an edit keeps it.
     */
    private String branchId;

    /**
     * Firebase needs this public no-arg constructor to build instances.
     */
    public Committee() {
    }

    public Committee(String memberId, String memberName, String year, String designation, String phone, String blood) {
        this.memberId = memberId;
        this.memberName = memberName;
        this.year = year;
        this.designation = designation;
        this.phone = phone;
        this.blood = blood;
    }

    /**
     * Delegates the six shared fields first, then sets photo; branchId still stays null.
     */
    public Committee(String memberId, String memberName, String year, String designation, String phone, String blood, String photo) {
        this(memberId, memberName, year, designation, phone, blood);
        this.photo = photo;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
