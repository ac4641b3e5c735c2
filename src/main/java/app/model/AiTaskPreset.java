/*
 * Holds one AI task preset as read from JSON: an id, a title, a prompt, a selected flag and two
 * timestamp strings, readable through getters with no setters. Value equality covers all six
 * fields, and hashCode folds the same fields in the same order, so equal presets hash alike.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class AiTaskPreset {
    private String created_at;
    private int id;
    private boolean is_selected;
    private String prompt;
    private String title;
    private String updated_at;

    public final int getId() {
        return id;
    }

    public final String getPrompt() {
        return prompt;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean getIsSelected() {
        return is_selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiTaskPreset)) {
            return false;
        }
        AiTaskPreset o = (AiTaskPreset) obj;
        // The cheap int id check runs first, and the string fields then go through areEqual, so
        // two null titles or two null timestamps count as equal instead of throwing.
        if (this.id != o.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, o.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prompt, o.prompt)) {
            return false;
        }
        if (this.is_selected != o.is_selected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.created_at, o.created_at)) {
            return false;
        }
        return Intrinsics.areEqual(this.updated_at, o.updated_at);
    }

    @Override
    public final int hashCode() {
        int hash = ModelHelpers.hashBoolean(ModelHelpers.hashString(ModelHelpers.hashString(Integer.hashCode(this.id) * 31, 31, this.title), 31, this.prompt), 31, this.is_selected);
        // A null created_at or updated_at is hashed as 0 here, which matches how equals treats two
        // nulls as equal.
        int withCreated = (hash + (this.created_at == null ? 0 : this.created_at.hashCode())) * 31;
        return withCreated + (this.updated_at != null ? this.updated_at.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label reads AiTaskPresetData rather than the class name, which matters when
        // searching logs for these objects.
        return "AiTaskPresetData(id=" + this.id + ", title=" + this.title + ", prompt=" + this.prompt + ", is_selected=" + this.is_selected + ", created_at=" + this.created_at + ", updated_at=" + this.updated_at + ")";
    }
}
