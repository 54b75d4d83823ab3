/*
 * A Parcelable standing row. writeToParcel writes the two strings and then the five ints, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order. The getters
 * and setters access the fields directly. A new field must be added at the same position in both
 * methods.
 */
package com.ixvolio.commonlibrary.componentBean.matchBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One team's row in a group standing: matches played (total), wins, draws, losses and points.
 * Parcelable, because the group list is handed to GroupTabFragment in its arguments.
 */
public class TeamListBean implements Parcelable {

    public String team_logo;
    public String team_tag;
    public int total;
    public int wins;
    public int draws;
    public int losses;
    public int points;

    /**
     * With this constructor every int starts at 0 and both strings start null.
     */
    public TeamListBean() {
    }

    /**
     * The reads must match the write order exactly; a mismatch shifts values, for example wins
     * would land in total.
     */
    protected TeamListBean(Parcel in) {
        team_logo = in.readString();
        team_tag = in.readString();
        total = in.readInt();
        wins = in.readInt();
        draws = in.readInt();
        losses = in.readInt();
        points = in.readInt();
    }

    /**
     * Android finds the creator by the public static field name CREATOR when it rebuilds the list
     * from the arguments, so keep that name.
     */
    public static final Creator<TeamListBean> CREATOR = new Creator<TeamListBean>() {
        @Override
        public TeamListBean createFromParcel(Parcel in) {
            return new TeamListBean(in);
        }

        @Override
        public TeamListBean[] newArray(int size) {
            return new TeamListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing logo or tag comes back as null.
        dest.writeString(team_logo);
        dest.writeString(team_tag);
        dest.writeInt(total);
        dest.writeInt(wins);
        dest.writeInt(draws);
        dest.writeInt(losses);
        dest.writeInt(points);
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }

    public String getTeam_tag() {
        return team_tag;
    }

    public void setTeam_tag(String team_tag) {
        this.team_tag = team_tag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getDraws() {
        return draws;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
