/*
 * Request body that creates a folder under a parent id, with a required name and an optional
 * module string. Equality and hashing cover all three fields.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class CreateFolderRequest {
    private final String folder_name;
    private final int parent_id;
    private final String module;

    /**
     * The parent id comes first in the arguments, while equals, hashCode and toString use the
     * order name, parent, module.
     */
    public CreateFolderRequest(int parentId, String folderName, String module) {
        Intrinsics.checkNotNullParameter(folderName, "folder_name");
        folder_name = folderName;
        parent_id = parentId;
        this.module = module;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreateFolderRequest)) return false;
        CreateFolderRequest other = (CreateFolderRequest) obj;
        if (!Intrinsics.areEqual(folder_name, other.folder_name)) return false;
        if (parent_id != other.parent_id) return false;
        if (!Intrinsics.areEqual(module, other.module)) return false;
        return true;
    }

    public final int hashCode() {
        int parent = ModelHelpers.hashInt(parent_id, folder_name.hashCode() * 31, 31);
        Object module = this.module;
        // A null module adds nothing, leaving the name-and-parent value built through
        // ModelHelpers.hashInt with multiplier 31.
        if (module != null) {
            parent += module.hashCode();
        }

        return parent;
    }

    public final String toString() {
        String folderName = folder_name;
        int parentId = parent_id;
        String module = this.module;

        StringBuilder sb = new StringBuilder();
        sb.append("CreateFolderRequest(folder_name=");
        sb.append(folderName);
        sb.append(", parent_id=");
        sb.append(parentId);
        sb.append(", module=");
        sb.append(module);
        sb.append(")");
        return sb.toString();
    }
}
