/*
 * Plain holder filled from a room's chat response; nothing here sorts, filters or checks, so list
 * is null rather than empty whenever it was never assigned.
 */
package com.ixvolio.live.bean;

import java.util.List;

/**
 * A room's chat: the newest message time (dateline) and the messages, oldest first.
 */
public class ChatBean {
    public int dateline;
    public List<ListBean> list;

    public int getDateline() {
        return dateline;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String nick_name;
        public String content;
        public int timestamp;

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

        public int getTimestamp() {
            return timestamp;
        }
    }
}
