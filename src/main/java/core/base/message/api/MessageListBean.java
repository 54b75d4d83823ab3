package core.base.message.api;

import java.util.List;

/**
 * One page of a message list: the total count and the page's items.
 */
public class MessageListBean<T> {

    public int count;
    public List<T> list;

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }
}
