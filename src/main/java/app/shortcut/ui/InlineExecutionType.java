package app.shortcut.ui;

/**
 * Kinds of inline execution rows.
 */
public enum InlineExecutionType {
    /**
     * One constant for each kind of inline row.
     */
    TIMER,
    COUNTDOWN,
    MUSIC,
    RECORDING
}
