/*
 * Immutable description of a row's inline controls: whether the row shows, its time text, the
 * primary button's text and enabled flag, the stop button's text and visibility, and a shared
 * controlsEnabled flag. ActionAdapter enables the primary button only when both
 * primaryActionEnabled and controlsEnabled are true, and the stop button whenever controlsEnabled
 * is true. Equality and hashing cover all seven fields.
 */
package app.shortcut.ui;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutInlineUiModel {
    public final String primaryActionText;
    public final boolean controlsEnabled;
    public final boolean primaryActionEnabled;
    public final String timeText;
    public final boolean visible;
    public final String stopActionText;
    public final boolean stopActionVisible;

    /**
     * The parameter order differs from the field declaration order: callers pass visible first and
     * controlsEnabled last.
     */
    public ShortcutInlineUiModel(boolean visible, String timeText, String primaryActionText, boolean primaryActionEnabled, String stopActionText, boolean stopActionVisible, boolean controlsEnabled) {
        this.visible = visible;
        this.timeText = timeText;
        this.primaryActionText = primaryActionText;
        this.primaryActionEnabled = primaryActionEnabled;
        this.stopActionText = stopActionText;
        this.stopActionVisible = stopActionVisible;
        this.controlsEnabled = controlsEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortcutInlineUiModel)) {
            return false;
        }
        ShortcutInlineUiModel shortcutExecutionInlineUiModel = (ShortcutInlineUiModel) obj;
        if (this.visible != shortcutExecutionInlineUiModel.visible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeText, shortcutExecutionInlineUiModel.timeText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryActionText, shortcutExecutionInlineUiModel.primaryActionText)) {
            return false;
        }
        if (this.primaryActionEnabled != shortcutExecutionInlineUiModel.primaryActionEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopActionText, shortcutExecutionInlineUiModel.stopActionText)) {
            return false;
        }
        if (this.stopActionVisible != shortcutExecutionInlineUiModel.stopActionVisible) {
            return false;
        }
        return this.controlsEnabled == shortcutExecutionInlineUiModel.controlsEnabled;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in constructor order with multiplier 31, starting from visible;
        // controlsEnabled is added last without a further multiply.
        int hash = ModelHelpers.hashBoolean(ModelHelpers.hashString(ModelHelpers.hashBoolean(ModelHelpers.hashString(ModelHelpers.hashString(Boolean.hashCode(this.visible) * 31, 31, this.timeText), 31, this.primaryActionText), 31, this.primaryActionEnabled), 31, this.stopActionText), 31, this.stopActionVisible);
        return Boolean.hashCode(this.controlsEnabled) + hash;
    }

    @Override
    public final String toString() {
        return "ShortcutExecutionInlineUiModel(visible=" + this.visible + ", timeText=" + this.timeText + ", primaryActionText=" + this.primaryActionText + ", primaryActionEnabled=" + this.primaryActionEnabled + ", stopActionText=" + this.stopActionText + ", stopActionVisible=" + this.stopActionVisible + ", controlsEnabled=" + this.controlsEnabled + ")";
    }
}
