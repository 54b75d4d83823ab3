package core.frame.common.listener;

import java.util.List;

/**
 * A multi-choice filter result: comma-separated ids, comma-separated names and the chosen logos.
 */
public interface SelectListener {
    void onSelect(String ids, String names, List<String> logos);
}
