package com.ixvolio.commonlibrary.constant;

/**
 * Comment list codes of the article and video detail screens: the type code a comment list is
 * keyed by (the same codes the reply dialog and the messages use: "0" news, "3" match session) and
 * the two sort orders.
 */
public class Constants {

    public static final String SESSION_TYPE_ARTICLE = "0";
    public static final String SESSION_TYPE_SESSION = "3";

    /** Newest first. */
    public static final String SORT_DEFAULT = "desc";
    /** Oldest first. */
    public static final String SORT_ALTERNATE = "asc";
}
