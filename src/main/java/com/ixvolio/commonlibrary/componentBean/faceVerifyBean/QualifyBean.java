/*
 * Stores one record of strings and a single int for a verification entry, through public fields
 * each paired with a getter and setter that do no checking. Several status values sit side by side
 * with different types, so code reading them must match the type of each.
 */
package com.ixvolio.commonlibrary.componentBean.faceVerifyBean;

public class QualifyBean {

    /**
     * An int, while audit_status and check_photo_status are Strings, so the first is compared with
     * == and the others need equals.
     */
    public int describe_status;
    public String realname;
    /**
     * Held as a String, so leading zeros and non-digit characters survive unchanged.
     */
    public String id_number;
    public String describe_mode;
    public String check_photo;
    public String audit_status;
    /**
     * Null unless a caller sets it; nothing here ties it to audit_status.
     */
    public String reject_desc;
    public String check_photo_status;

    public int getDescribe_status() {
        return describe_status;
    }

    public void setDescribe_status(int describe_status) {
        this.describe_status = describe_status;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getDescribe_mode() {
        return describe_mode;
    }

    public void setDescribe_mode(String describe_mode) {
        this.describe_mode = describe_mode;
    }

    public String getCheck_photo() {
        return check_photo;
    }

    public void setCheck_photo(String check_photo) {
        this.check_photo = check_photo;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getReject_desc() {
        return reject_desc;
    }

    public void setReject_desc(String reject_desc) {
        this.reject_desc = reject_desc;
    }

    public String getCheck_photo_status() {
        return check_photo_status;
    }

    public void setCheck_photo_status(String check_photo_status) {
        this.check_photo_status = check_photo_status;
    }
}
