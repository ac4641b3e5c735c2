/*
 * Request body for creating an AI task, with a uid, a prompt, an optional preset id and a
 * language, and value equality over all four.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAiTaskRequest {
    private final String uid;
    private final String prompt;
    private final Integer preset_id;
    private final String language;

    /**
     * The only constructor always sets uid and prompt to null, so instances built here differ only
     * by preset id and language. Language must be non-null, while presetId may be null.
     */
    public CreateAiTaskRequest(Integer presetId, String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        uid = null;
        prompt = null;
        preset_id = presetId;
        this.language = language;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CreateAiTaskRequest)) return false;
        CreateAiTaskRequest other = (CreateAiTaskRequest) obj;
        if (!Intrinsics.areEqual(uid, other.uid)) return false;
        if (!Intrinsics.areEqual(prompt, other.prompt)) return false;
        if (!Intrinsics.areEqual(preset_id, other.preset_id)) return false;
        if (!Intrinsics.areEqual(language, other.language)) return false;
        return true;
    }

    /**
     * Each null field adds 0. With uid, prompt and preset_id all null, the chain is
     * ((0×31+0)×31+0)×31 = 0, so the result equals language.hashCode().
     */
    public final int hashCode() {
        String uid = this.uid;
        int hash = (uid == null ? 0 : uid.hashCode()) * 31;
        String prompt = this.prompt;
        int presetIdHash = (hash + (prompt == null ? 0 : prompt.hashCode())) * 31;
        Integer presetId = preset_id;
        int languageHash = (presetIdHash + (presetId != null ? presetId.hashCode() : 0)) * 31;
        return languageHash + language.hashCode();
    }

    public final String toString() {
        String uid = this.uid;
        String prompt = this.prompt;
        Integer presetId = this.preset_id;
        String language = this.language;

        StringBuilder sb = new StringBuilder();
        sb.append("CreateAiTaskRequest(uid=");
        sb.append(uid);
        sb.append(", prompt=");
        sb.append(prompt);
        sb.append(", preset_id=");
        sb.append(presetId);
        sb.append(", language=");
        sb.append(language);
        sb.append(")");
        return sb.toString();
    }
}
