/*
 * Holds one blood donor as Firebase stores it under a year node. Every field is a String and is
 * mapped by its getter/setter name (donorId, branchId, donorName, bloodGroup, donorAddress,
 * donorPhone). @IgnoreExtraProperties lets records with unknown keys still load. The two
 * constructors differ only in branchId: the five-argument one leaves it null, and the six-argument
 * one sets it after delegating.
 */
package com.pelvoria.tsfbd.model;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * One blood donor of a year, stored under All/Blood/<yearId> or Central/Blood/<yearId>.
 */
@IgnoreExtraProperties
public class Blood {

    private String donorId;
    /**
     * branchId is the only field the five-argument constructor leaves unset; it stays null unless
     * the six-argument constructor, the setter or a database read fills it.
     */
    private String branchId;
    private String donorName;
    /**
     * Kept as free text, for example "A+"; nothing here checks the value.
     */
    private String bloodGroup;
    private String donorAddress;
    private String donorPhone;

    /**
     * Firebase needs this public no-arg constructor to build instances.
     */
    public Blood() {
    }

    public Blood(String donorId, String donorName, String bloodGroup, String donorAddress, String donorPhone) {
        this.donorId = donorId;
        this.donorName = donorName;
        this.bloodGroup = bloodGroup;
        this.donorAddress = donorAddress;
        this.donorPhone = donorPhone;
    }

    /**
     * branchId comes second here but is absent from the five-argument list, so swapping
     * constructors shifts every later argument by one. The call chains first and sets branchId
     * last.
     */
    public Blood(String donorId, String branchId, String donorName, String bloodGroup, String donorAddress, String donorPhone) {
        this(donorId, donorName, bloodGroup, donorAddress, donorPhone);
        this.branchId = branchId;
    }

    public String getDonorId() {
        return donorId;
    }

    public void setDonorId(String donorId) {
        this.donorId = donorId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getDonorName() {
        return donorName;
    }

    public void setDonorName(String donorName) {
        this.donorName = donorName;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getDonorAddress() {
        return donorAddress;
    }

    public void setDonorAddress(String donorAddress) {
        this.donorAddress = donorAddress;
    }

    public String getDonorPhone() {
        return donorPhone;
    }

    public void setDonorPhone(String donorPhone) {
        this.donorPhone = donorPhone;
    }
}
