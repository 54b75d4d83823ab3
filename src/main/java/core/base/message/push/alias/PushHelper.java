package core.base.message.push.alias;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Binds and removes the JPush (极光推送) alias and tags of this device. Each request carries a
 * sequence number, which JPush hands back with the result of that request.
 */
public class PushHelper {

    /** PushRequest.type: set the alias or tags. */
    public static final int ACTION_SET = 2;
    /** PushRequest.type: delete the alias or tags. */
    public static final int ACTION_DELETE = 3;

    public static int sequence = 1;

    private static PushHelper instance;

    public static synchronized PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    /**
     * One alias or tag operation: isAlias picks alias (alias) or tags (tags).
     */
    public static class PushRequest {
        public int type;
        public String alias;
        public Set<String> tags;
        public boolean isAlias;
    }

    public void push(Context context, int sequence, PushRequest request) {
        if (request.isAlias) {
            switch (request.type) {
                case ACTION_SET:
                    JPushInterface.setAlias(context, sequence, request.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
            }
        } else {
            switch (request.type) {
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, request.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, request.tags);
                    break;
            }
        }
    }
}
