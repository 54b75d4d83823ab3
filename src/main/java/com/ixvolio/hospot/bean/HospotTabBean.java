/*
 * Carries a tab row between screens as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order: id, name, category, display, then list as one JSON
 * string. The nested ListBean has no Parcelable support of its own, so Gson turns it into text
 * when writing and back into an object when reading.
 */
package com.ixvolio.hospot.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;

import java.util.List;

/**
 * One row of the news home's tab list (and of the ad list): the tab's id, name, content category
 * and display flag (1 = shown as a page). The ad rows carry their entries in list.data. Handed to
 * the tab pages as the "hospotTabBean" argument.
 */
public class HospotTabBean implements Parcelable {

    public int id;
    public String name;
    public String category;
    public int display;
    public ListBean list;

    public HospotTabBean() {
    }

    protected HospotTabBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        category = in.readString();
        display = in.readInt();
        // A null list was written as a null string, so it comes back as null without going through
        // Gson.
        String json = in.readString();
        list = json == null ? null : new Gson().fromJson(json, ListBean.class);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild beans from a Parcel; renaming
     * or removing it breaks unparcelling.
     */
    public static final Creator<HospotTabBean> CREATOR = new Creator<HospotTabBean>() {
        @Override
        public HospotTabBean createFromParcel(Parcel in) {
            return new HospotTabBean(in);
        }

        @Override
        public HospotTabBean[] newArray(int size) {
            return new HospotTabBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeInt(display);
        // Must stay last to match the read order. A new field has to be added at the same position
        // on both sides, or every value after it is read wrongly.
        dest.writeString(list == null ? null : new Gson().toJson(list));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        public List<ContentBean> data;

        public List<ContentBean> getData() {
            return data;
        }

        public void setData(List<ContentBean> data) {
            this.data = data;
        }
    }
}
