/*
 * An immutable row model for ActionAdapter: the stored action, its execution status, the status
 * text to show and an optional inline controls model. equals compares all four fields, and
 * copyWith derives a new model for the same action with the other three fields replaced.
 */
package app.shortcut.ui;

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutExecutionItemUiModel {
    public final ShortcutActionEntity action;
    public final ExecutionStatus status;
    public final String statusText;
    public final ShortcutInlineUiModel inlineUi;

    public ShortcutExecutionItemUiModel(ShortcutActionEntity shortcutActionEntity, ExecutionStatus executionStatus, String statusText, ShortcutInlineUiModel shortcutExecutionInlineUiModel) {
        // Only action is null-checked here; an inlineUi of null makes ActionAdapter hide the
        // inline controls.
        Intrinsics.checkNotNullParameter(shortcutActionEntity, "action");
        this.action = shortcutActionEntity;
        this.status = executionStatus;
        this.statusText = statusText;
        this.inlineUi = shortcutExecutionInlineUiModel;
    }

    /**
     * Keeps the source model's action and takes the other three values from the arguments, so the
     * result always refers to the same entity.
     */
    public static ShortcutExecutionItemUiModel copyWith(ShortcutExecutionItemUiModel shortcutExecutionItemUiModel, ExecutionStatus executionStatus, String statusText, ShortcutInlineUiModel shortcutExecutionInlineUiModel) {
        ShortcutActionEntity shortcutActionEntity = shortcutExecutionItemUiModel.action;
        shortcutExecutionItemUiModel.getClass();
        Intrinsics.checkNotNullParameter(shortcutActionEntity, "action");
        return new ShortcutExecutionItemUiModel(shortcutActionEntity, executionStatus, statusText, shortcutExecutionInlineUiModel);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortcutExecutionItemUiModel)) {
            return false;
        }
        ShortcutExecutionItemUiModel shortcutExecutionItemUiModel = (ShortcutExecutionItemUiModel) obj;
        // Intrinsics.areEqual is null-safe, so two null statusText or inlineUi values compare
        // equal.
        if (!Intrinsics.areEqual(this.action, shortcutExecutionItemUiModel.action)) {
            return false;
        }
        if (this.status != shortcutExecutionItemUiModel.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusText, shortcutExecutionItemUiModel.statusText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inlineUi, shortcutExecutionItemUiModel.inlineUi)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds action, then status, then statusText with multiplier 31; inlineUi adds 0 when it
        // is null.
        int e = ModelHelpers.hashString((this.status.hashCode() + (this.action.hashCode() * 31)) * 31, 31, this.statusText);
        ShortcutInlineUiModel shortcutInlineUiModel = this.inlineUi;
        return e + (shortcutInlineUiModel == null ? 0 : shortcutInlineUiModel.hashCode());
    }

    @Override
    public final String toString() {
        return "ShortcutExecutionItemUiModel(action=" + this.action + ", status=" + this.status + ", statusText=" + this.statusText + ", inlineUi=" + this.inlineUi + ")";
    }
}
