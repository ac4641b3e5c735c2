/*
 * Mutable per-row record pairing an action id and an InlineExecutionType with pause and stop
 * flags, both false at creation. equals, hashCode and toString all cover the four fields, so the
 * current flag values take part in equality.
 */
package app.shortcut.ui;

import app.util.ModelHelpers;

/**
 * Pause/stop flags for one inline execution row.
 */
public final class InlineExecutionController {

    public final int actionId;
    public final InlineExecutionType type;
    /**
     * Mutable yet part of equals and hashCode, so changing it while the object is in a hash-based
     * collection leaves it stored under its old hash.
     */
    public boolean isPaused;
    public boolean isStopped;

    public InlineExecutionController(int actionId, InlineExecutionType type) {
        this.actionId = actionId;
        this.type = type;
        this.isPaused = false;
        this.isStopped = false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InlineExecutionController)) {
            return false;
        }
        InlineExecutionController inlineExecutionController = (InlineExecutionController) obj;
        return this.actionId == inlineExecutionController.actionId && this.type == inlineExecutionController.type && this.isPaused == inlineExecutionController.isPaused && this.isStopped == inlineExecutionController.isStopped;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds actionId and then type with multiplier 31, passes that partial hash and isPaused
        // to ModelHelpers.hashBoolean, then adds the hash of isStopped.
        return Boolean.hashCode(this.isStopped) + ModelHelpers.hashBoolean((this.type.hashCode() + (Integer.hashCode(this.actionId) * 31)) * 31, 31, this.isPaused);
    }

    @Override // java.lang.Object
    public final String toString() {
        boolean isPaused = this.isPaused;
        boolean isStopped = this.isStopped;
        return "InlineExecutionController(actionId=" + this.actionId + ", type=" + this.type + ", isPaused=" + isPaused + ", isStopped=" + isStopped + ")";
    }
}
