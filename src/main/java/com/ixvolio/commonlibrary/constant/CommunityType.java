package com.ixvolio.commonlibrary.constant;

/**
 * Type codes the video detail keys its comments and likes by: "1" a video content, "3" a match
 * session.
 */
public class CommunityType {

    public static final String CONTENT = "1";
    public static final String SESSION = "3";
}
