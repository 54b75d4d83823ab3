package com.ixvolio.commonlibrary.http;

import com.google.gson.Gson;

/**
 * The Gson that the api clients read answers with.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getJson() {
        return GSON;
    }
}
