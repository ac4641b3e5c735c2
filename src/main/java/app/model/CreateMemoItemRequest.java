/*
 * Request body for adding a memo to a notebook, with a notebook id, a required title and optional
 * content, and value equality over all three.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class CreateMemoItemRequest {
    private final int notebook_id;
    private final String title;
    private final String content;

    /**
     * Only the title is null-checked. Content may be null and is stored as given.
     */
    public CreateMemoItemRequest(int notebookId, String title, String content) {
        Intrinsics.checkNotNullParameter(title, "title");
        notebook_id = notebookId;
        this.title = title;
        this.content = content;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreateMemoItemRequest)) return false;
        CreateMemoItemRequest other = (CreateMemoItemRequest) obj;
        if (notebook_id != other.notebook_id) return false;
        if (!Intrinsics.areEqual(title, other.title)) return false;
        if (!Intrinsics.areEqual(content, other.content)) return false;
        return true;
    }

    public final int hashCode() {
        int notebookId = ModelHelpers.hashString(Integer.hashCode(notebook_id) * 31, 31, title);
        Object content = this.content;
        // Null content adds 0, so the hash is then just the notebook-id and title combination from
        // ModelHelpers.hashString.
        if (content != null) {
            notebookId += content.hashCode();
        }

        return notebookId;
    }

    public final String toString() {
        int notebookId = notebook_id;
        String title = this.title;
        String content = this.content;

        StringBuilder sb = new StringBuilder();
        sb.append("CreateMemoItemRequest(notebook_id=");
        sb.append(notebookId);
        sb.append(", title=");
        sb.append(title);
        sb.append(", content=");
        // The content and the closing parenthesis are appended through
        // ModelHelpers.appendAndBuild, and its result is the returned text.
        return ModelHelpers.appendAndBuild(sb, content, ")");
    }
}
