package com.ixvolio.commonlibrary.constants;

/**
 * Codes of the match comment list: the type code of match comments and the two sort orders.
 */
public class CommentConstants {

    public static final String matchType = "2";

    /** Oldest first. */
    public static final String SORT_ASC = "asc";
    /** Newest first. */
    public static final String SORT_DESC = "desc";
}
