/*
 * A request body carrying a preset's title and prompt. The constructor rejects null for either
 * one, which is why hashCode can call hashCode on both fields without null checks.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class SaveAiTaskPresetRequest {
    private final String prompt;
    private final String title;

    public SaveAiTaskPresetRequest(String title, String prompt) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        this.title = title;
        this.prompt = prompt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveAiTaskPresetRequest)) {
            return false;
        }
        SaveAiTaskPresetRequest o = (SaveAiTaskPresetRequest) obj;
        if (!Intrinsics.areEqual(this.title, o.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.prompt, o.prompt);
    }

    @Override
    public final int hashCode() {
        // The title counts 31 times and the prompt once: title "a" (97) with prompt "b" (98) gives
        // 97 * 31 + 98 = 3105.
        return this.prompt.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SaveAiTaskPresetRequest(title=" + this.title + ", prompt=" + this.prompt + ")";
    }
}
