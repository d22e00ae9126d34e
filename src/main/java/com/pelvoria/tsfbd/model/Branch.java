/*
 * Holds one branch record: an id, a name and an image URI string. Firebase Realtime Database maps
 * it to and from stored data through the getters and setters, and the class annotation makes it
 * ignore stored fields with no match here.
 */
package com.pelvoria.tsfbd.model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class Branch {

    private String branchId;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    private String branchName;

    public String getmImageUri() {
        return mImageUri;
    }

    public void setmImageUri(String mImageUri) {
        this.mImageUri = mImageUri;
    }

    private String mImageUri;

    /**
     * Firebase needs this no-argument constructor to create instances when reading data; all
     * fields stay null until set.
     */
    public Branch() {

    }
    public Branch(String branchId,String branchName) {
        this.branchId = branchId;
        this.branchName = branchName;
    }

    public Branch(String branchId, String branchName, String mImageUri) {
        this.branchId = branchId;
        this.branchName = branchName;
        this.mImageUri = mImageUri;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
