package app.common.core.listener;

/**
 * Called after a favourite team was chosen and saved.
 */
public interface OnTeamConfirmListener {
    void onConfirm();
}
