package app.common.base.listener;

/**
 * A choice made in a picker or popup, as two strings (for example a date and a weekday, or an id
 * and a name).
 */
public interface DateSelectListener {
    void onSelect(String first, String second);
}
