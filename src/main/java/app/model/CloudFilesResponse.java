/*
 * A file listing response: the list of CloudFileData entries plus an optional current-folder
 * entry, compared by value. Only the list has a getter.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CloudFilesResponse {
    private CloudFileData current_folder;
    private List<CloudFileData> files;

    public final List<CloudFileData> getFiles() {
        return this.files;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudFilesResponse)) {
            return false;
        }
        CloudFilesResponse cloudFilesResponse = (CloudFilesResponse) obj;
        // Both fields are compared null-safely, so two responses with null folders and equal lists
        // are equal.
        if (!Intrinsics.areEqual((Object) this.current_folder, (Object) cloudFilesResponse.current_folder)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.files, (Object) cloudFilesResponse.files)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        CloudFileData cloudFileData = this.current_folder;
        // A null current folder contributes 0; its hash is multiplied by 31 before the list's hash
        // is added.
        return this.files.hashCode() + ((cloudFileData == null ? 0 : cloudFileData.hashCode()) * 31);
    }

    public String toString() {
        CloudFileData cloudFileData = this.current_folder;
        List<CloudFileData> files = this.files;
        return "CloudFilesResponse(current_folder=" + cloudFileData + ", files=" + files + ")";
    }
}
