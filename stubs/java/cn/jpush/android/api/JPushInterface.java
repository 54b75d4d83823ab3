// Stand-in for the JPush (极光推送) Android SDK's JPushInterface (cn.jpush.android.api), which Maven Central does
// not serve (io.github.jpush:jiguang-sdk there is JPush's server-side REST client). There is no push service here:
// init and the alias and tag calls do nothing, and no result is ever delivered.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
    }
}
