/*
 * States of an action execution; ActionAdapter picks colors by ordinal, so the order matters.
 */
package app.shortcut.ui;

public enum ExecutionStatus {
    PENDING,
    COUNTDOWN,
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED
}
