package com.ixvolio.faceverify.bean;

/**
 * The player's verified identity as the server keeps it: ID type, real name, ID number and the
 * date of verification.
 */
public class VerifyInfoBean {

    public String id_type;
    public String realname;
    public String id_number;
    public String date;

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
