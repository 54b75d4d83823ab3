/*
 * Holds the parsed detail of one event as public fields read through getters, with a nested type
 * for each part of the page. Each Parcelable type (the ranking lists, their places, the content
 * items and their authors) writes its fields to a Parcel and reads them back in the same order
 * through a protected constructor that its static CREATOR calls. Nested lists are written with
 * writeTypedList and rebuilt from the element type's CREATOR. The header, the day groups, the
 * content groups and the stages are not Parcelable and only hold data.
 */
package com.ixvolio.match.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvolio.commonlibrary.componentBean.matchBean.TeamListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One event's detail: the header (name, start and end as epoch seconds, address, prize pool,
 * country), its sessions by day, the rankings, the reports and videos, and the stages with their
 * group standings. The beans the tabs pass on in argument bundles are Parcelable.
 */
public class MatchDetailBean {

    public String event_name;
    public String event_start_time;
    public String event_end_time;
    public String event_address;
    public String event_bonus;
    public String event_country_id;
    /**
     * Inside this class the name resolves to the nested MatchDetailBean.SessionListBean, which
     * shadows the package's top-level SessionListBean; the two have different fields.
     */
    public List<SessionListBean> session_list;
    public EventRankListBean event_rank_list;
    public List<ContentListBean> content_list;
    public List<SectionListBean> section_list;
    public String section_web_url;

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public String getEvent_address() {
        return event_address;
    }

    public String getEvent_bonus() {
        return event_bonus;
    }

    public String getEvent_country_id() {
        return event_country_id;
    }

    public List<SessionListBean> getSession_list() {
        return session_list;
    }

    public EventRankListBean getEvent_rank_list() {
        return event_rank_list;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    public List<SectionListBean> getSection_list() {
        return section_list;
    }

    public String getSection_web_url() {
        return section_web_url;
    }

    /**
     * The sessions of one day: date as "yyyy-MM-dd", its weekday, and the sessions.
     */
    public static class SessionListBean {

        public String date;
        public String week;
        /**
         * The sessions of this day. Their status and grade stay strings, so any check compares
         * text such as "1" rather than numbers.
         */
        public List<ListBeanXX> list;

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        /**
         * One session: time of day, status ("0" not started, "1" live, other finished), grade
         * (number of stars), both teams, their scores and the per-map scores.
         */
        public static class ListBeanXX {

            public String session_id;
            public String time;
            public String session_status;
            public String session_grade;
            /**
             * This nested TeamInfoBean has only a logo and a name; the top-level
             * SessionListBean.TeamInfoBean also carries team_id.
             */
            public TeamInfoBean team1_info;
            public TeamInfoBean team2_info;
            public String team1_score;
            public String team2_score;
            /**
             * The elements are the package's ScoreListBean, one per map.
             */
            public List<ScoreListBean> match_score_list;

            public String getSession_id() {
                return session_id;
            }

            public String getTime() {
                return time;
            }

            public String getSession_status() {
                return session_status;
            }

            public String getSession_grade() {
                return session_grade;
            }

            public TeamInfoBean getTeam1_info() {
                return team1_info;
            }

            public TeamInfoBean getTeam2_info() {
                return team2_info;
            }

            public String getTeam1_score() {
                return team1_score;
            }

            public String getTeam2_score() {
                return team2_score;
            }

            public List<ScoreListBean> getMatch_score_list() {
                return match_score_list;
            }

            /**
             * A team of the session: logo and name.
             */
            public static class TeamInfoBean {

                public String team_logo;
                public String team_name;

                public String getTeam_logo() {
                    return team_logo;
                }

                public String getTeam_name() {
                    return team_name;
                }
            }
        }
    }

    /**
     * The event's rankings: team rankings and player rankings, one list per statistic (field).
     */
    public static class EventRankListBean {

        public List<TeamBean> team;
        public List<PlayerBean> player;

        public List<TeamBean> getTeam() {
            return team;
        }

        public List<PlayerBean> getPlayer() {
            // Each PlayerBean is one statistic's player ranking; the list is returned as stored
            // and is null if it was never assigned.
            return player;
        }

        /**
         * A team ranking by one statistic (field, e.g. "rating").
         */
        public static class TeamBean implements Parcelable {

            /**
             * Names the statistic this list ranks by. It is written first and read first, so it
             * must stay first in both writeToParcel and the Parcel constructor.
             */
            public String field;
            public List<ListBean> list;

            /**
             * Declaring the Parcel constructor removes Java's implicit default constructor, so
             * without this one new TeamBean() would not compile.
             */
            public TeamBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: field, then the list.
             * ListBean.CREATOR here resolves to TeamBean.ListBean, not PlayerBean.ListBean. A null
             * list written by writeTypedList comes back as null.
             */
            protected TeamBean(Parcel in) {
                field = in.readString();
                list = in.createTypedArrayList(ListBean.CREATOR);
            }

            /**
             * CREATOR is what the Android Parcel machinery looks up to rebuild the object.
             * createFromParcel hands the Parcel to the protected constructor, and newArray returns
             * an array of the requested size with every slot null.
             */
            public static final Creator<TeamBean> CREATOR = new Creator<TeamBean>() {
                @Override
                public TeamBean createFromParcel(Parcel in) {
                    return new TeamBean(in);
                }

                @Override
                public TeamBean[] newArray(int size) {
                    return new TeamBean[size];
                }
            };

            public String getField() {
                return field;
            }

            public List<ListBean> getList() {
                return list;
            }

            @Override
            public int describeContents() {
                // Returns 0 because nothing here holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(field);
                // writeTypedList writes the element count and then each element through its own
                // writeToParcel, so ListBean's field order governs the rest of the stream; a null
                // list is written as a count of -1.
                dest.writeTypedList(list);
            }

            /**
             * One place of a team ranking.
             */
            public static class ListBean implements Parcelable {

                /**
                 * rank is the only int field. It is written with writeInt and read with readInt,
                 * so changing its type means changing both sides.
                 */
                public int rank;
                public String team_logo;
                public String team_tag;
                public String value;

                public ListBean() {
                }

                /**
                 * Reads rank, team_logo, team_tag and value, the same four fields in the same
                 * order as writeToParcel. For rank 1, logo "a.png", tag "X" and value "1.20", the
                 * Parcel holds 1, "a.png", "X", "1.20". Swapping two strings on only one side
                 * would not fail; it would silently put the logo into the tag.
                 */
                protected ListBean(Parcel in) {
                    rank = in.readInt();
                    team_logo = in.readString();
                    team_tag = in.readString();
                    value = in.readString();
                }

                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel in) {
                        return new ListBean(in);
                    }

                    @Override
                    public ListBean[] newArray(int size) {
                        return new ListBean[size];
                    }
                };

                public int getRank() {
                    return rank;
                }

                public String getTeam_logo() {
                    return team_logo;
                }

                public String getTeam_tag() {
                    return team_tag;
                }

                public String getValue() {
                    return value;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(rank);
                    dest.writeString(team_logo);
                    dest.writeString(team_tag);
                    dest.writeString(value);
                }
            }
        }

        /**
         * A player ranking by one statistic (field, e.g. "rating").
         */
        public static class PlayerBean implements Parcelable {

            /**
             * Same layout as TeamBean: field, then the list. Here the nested ListBean is
             * PlayerBean.ListBean, whose second and third fields are player_avatar_url and
             * player_tag.
             */
            public String field;
            public List<ListBean> list;

            public PlayerBean() {
            }

            protected PlayerBean(Parcel in) {
                field = in.readString();
                // ListBean.CREATOR resolves to PlayerBean.ListBean, the element type that
                // writeToParcel below writes.
                list = in.createTypedArrayList(ListBean.CREATOR);
            }

            public static final Creator<PlayerBean> CREATOR = new Creator<PlayerBean>() {
                @Override
                public PlayerBean createFromParcel(Parcel in) {
                    return new PlayerBean(in);
                }

                @Override
                public PlayerBean[] newArray(int size) {
                    return new PlayerBean[size];
                }
            };

            public String getField() {
                return field;
            }

            public List<ListBean> getList() {
                return list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(field);
                // Writes the count and then each PlayerBean.ListBean in turn, which is why the
                // constructor's createTypedArrayList must use that class's CREATOR.
                dest.writeTypedList(list);
            }

            /**
             * One place of a player ranking.
             */
            public static class ListBean implements Parcelable {

                /**
                 * value is kept as the server's text (for example a rating) and is not parsed
                 * here.
                 */
                public int rank;
                public String player_avatar_url;
                public String player_tag;
                public String value;

                public ListBean() {
                }

                /**
                 * Same order as writeToParcel below: rank, player_avatar_url, player_tag, value.
                 */
                protected ListBean(Parcel in) {
                    rank = in.readInt();
                    player_avatar_url = in.readString();
                    player_tag = in.readString();
                    value = in.readString();
                }

                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override
                    public ListBean createFromParcel(Parcel in) {
                        return new ListBean(in);
                    }

                    @Override
                    public ListBean[] newArray(int size) {
                        return new ListBean[size];
                    }
                };

                public int getRank() {
                    return rank;
                }

                public String getPlayer_avatar_url() {
                    return player_avatar_url;
                }

                public String getPlayer_tag() {
                    return player_tag;
                }

                public String getValue() {
                    return value;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(rank);
                    dest.writeString(player_avatar_url);
                    dest.writeString(player_tag);
                    dest.writeString(value);
                }
            }
        }
    }

    /**
     * A group of the event's content, named e.g. 全部报道 (reports) or 视频集锦 (videos).
     */
    public static class ContentListBean {

        public String name;
        /**
         * Declared as ArrayList rather than List, which matches the type that
         * Bundle.putParcelableArrayList takes.
         */
        public ArrayList<ContentBean> list;

        public String getName() {
            return name;
        }

        /**
         * Returns the field itself, not a copy, so a caller that changes the list changes this
         * bean.
         */
        public ArrayList<ContentBean> getList() {
            return list;
        }

        /**
         * One article or video: cover, title, time, counts, and what opening it needs (alias,
         * redirect_url, model).
         */
        public static class ContentBean implements Parcelable {

            public String alias;
            public String image;
            public String title;
            public String time;
            public String comments;
            public String hits;
            public String redirect_url;
            public String model;
            public UserDataBean user_data;

            public ContentBean() {
            }

            /**
             * Reads the eight strings in the order writeToParcel writes them, then user_data last.
             * user_data is read with UserDataBean's class loader so the framework can load the
             * class named in the Parcel.
             */
            protected ContentBean(Parcel in) {
                alias = in.readString();
                image = in.readString();
                title = in.readString();
                time = in.readString();
                comments = in.readString();
                hits = in.readString();
                redirect_url = in.readString();
                model = in.readString();
                user_data = in.readParcelable(UserDataBean.class.getClassLoader());
            }

            /**
             * Both createFromParcel and the constructor it calls depend on the field order shown
             * in writeToParcel.
             */
            public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
                @Override
                public ContentBean createFromParcel(Parcel in) {
                    return new ContentBean(in);
                }

                @Override
                public ContentBean[] newArray(int size) {
                    return new ContentBean[size];
                }
            };

            public String getAlias() {
                return alias;
            }

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getComments() {
                return comments;
            }

            public String getHits() {
                return hits;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public String getModel() {
                return model;
            }

            public UserDataBean getUser_data() {
                return user_data;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(alias);
                dest.writeString(image);
                dest.writeString(title);
                dest.writeString(time);
                dest.writeString(comments);
                dest.writeString(hits);
                dest.writeString(redirect_url);
                dest.writeString(model);
                // writeParcelable writes the class name and then the object. A null user_data
                // writes a null name and reads back as null. flags is passed on unchanged.
                dest.writeParcelable(user_data, flags);
            }

            /**
             * The author of the content.
             */
            public static class UserDataBean implements Parcelable {

                public String username;

                public UserDataBean() {
                }

                /**
                 * The only field; read and write must each stay a single string.
                 */
                protected UserDataBean(Parcel in) {
                    username = in.readString();
                }

                public static final Creator<UserDataBean> CREATOR = new Creator<UserDataBean>() {
                    @Override
                    public UserDataBean createFromParcel(Parcel in) {
                        return new UserDataBean(in);
                    }

                    @Override
                    public UserDataBean[] newArray(int size) {
                        return new UserDataBean[size];
                    }
                };

                public String getUsername() {
                    return username;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(username);
                }
            }
        }
    }

    /**
     * A stage of the event with its groups' standings.
     */
    public static class SectionListBean {

        public String name;
        public List<EventRecordListBean> event_record_list;

        public String getName() {
            return name;
        }

        public List<EventRecordListBean> getEvent_record_list() {
            return event_record_list;
        }

        /**
         * One group of a stage and its teams' standings.
         */
        public static class EventRecordListBean {

            public String group_name;
            /**
             * An ArrayList of the common library's TeamListBean, declared as a concrete type like
             * ContentListBean.list.
             */
            public ArrayList<TeamListBean> team_list;

            public String getGroup_name() {
                return group_name;
            }

            /**
             * Returns the field itself, so changes made by the caller show up in this bean.
             */
            public ArrayList<TeamListBean> getTeam_list() {
                return team_list;
            }
        }
    }
}
