/*
 * Read-only record of one task: an id, an optional title and preset id, a prompt, optional result
 * HTML, a status string and an optional creation time. No constructor or setters are declared, so
 * the fields are only filled reflectively, for example by the Gson deserialization that the list
 * wrapper's annotation targets. equals and hashCode cover all seven fields, including preset_id,
 * which has no getter.
 */
package app.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AI助手任务数据
 */
public final class AiTaskData {
    
    private int id;
    
    @Nullable
    private String title;
    
    /**
     * No getter exposes this field; it is visible only through equals, hashCode and toString.
     */
    @Nullable
    private Integer preset_id;
    
    @NotNull
    private String prompt;
    
    @Nullable
    private String result_html;
    
    @NotNull
    private String status;
    
    @Nullable
    private String created_at;
    
    public final int getId() {
        return id;
    }
    
    @Nullable
    public final String getTitle() {
        return title;
    }
    
    @NotNull
    public final String getPrompt() {
        return prompt;
    }
    
    @Nullable
    public final String getResultHtml() {
        return result_html;
    }
    
    @NotNull
    public final String getStatus() {
        return status;
    }
    
    @Nullable
    public final String getCreatedAt() {
        return created_at;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiTaskData)) {
            return false;
        }
        AiTaskData that = (AiTaskData) other;
        if (id != that.id) {
            return false;
        }
        if (!Objects.equals(title, that.title)) {
            return false;
        }
        if (!Objects.equals(preset_id, that.preset_id)) {
            return false;
        }
        if (!Objects.equals(prompt, that.prompt)) {
            return false;
        }
        if (!Objects.equals(result_html, that.result_html)) {
            return false;
        }
        if (!Objects.equals(status, that.status)) {
            return false;
        }
        return Objects.equals(created_at, that.created_at);
    }
    
    @Override
    public int hashCode() {
        int result = Integer.hashCode(id) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        // Fields are folded in declaration order, two per statement here. A null preset_id adds 0
        // before prompt's hash is added.
        result = ((result + (preset_id == null ? 0 : preset_id.hashCode())) * 31 + prompt.hashCode()) * 31;
        result = ((result + (result_html == null ? 0 : result_html.hashCode())) * 31 + status.hashCode()) * 31;
        return result + (created_at != null ? created_at.hashCode() : 0);
    }
    
    @NotNull
    @Override
    public String toString() {
        return "AiTaskData(id=" + id + ", title=" + title + ", preset_id=" + preset_id + ", prompt=" + prompt
                + ", result_html=" + result_html + ", status=" + status + ", created_at=" + created_at + ")";
    }
}
