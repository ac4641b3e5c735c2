/*
 * Request body carrying one folder name, which the constructor rejects when null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFolderNameRequest {
    private final String folder_name;

    public CreateFolderNameRequest(String folderName) {
        Intrinsics.checkNotNullParameter(folderName, "folder_name");
        folder_name = folderName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreateFolderNameRequest)) return false;
        CreateFolderNameRequest other = (CreateFolderNameRequest) obj;
        if (!Intrinsics.areEqual(folder_name, other.folder_name)) return false;
        return true;
    }

    /**
     * Because the constructor rejects null, the name's own hash is used with no null guard. equals
     * compares only this field, so equal requests hash alike.
     */
    public final int hashCode() {
        return folder_name.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CreateFolderNameRequest(folder_name=");
        String folderName = folder_name;
        sb.append(folderName);
        sb.append(")");
        return sb.toString();
    }
}
