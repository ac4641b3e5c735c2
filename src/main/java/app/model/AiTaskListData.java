/*
 * One page of task results: the task list, a total count, and the page number and size. Only tasks
 * and total have getters; page and page_size are read only by equals, hashCode and toString.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AI助手任务列表响应数据
 */
public final class AiTaskListData {
    
    /**
     * Gson reads the JSON key "items" into this field, so the Java name and the wire name differ.
     */
    @SerializedName("items")
    @Nullable
    private List<app.model.AiTaskData> tasks;
    
    private int total;
    
    private int page;
    
    private int page_size;
    
    @Nullable
    public final List<app.model.AiTaskData> getTasks() {
        return tasks;
    }
    
    public final int getTotal() {
        return total;
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiTaskListData)) {
            return false;
        }
        AiTaskListData that = (AiTaskListData) other;
        if (!Objects.equals(tasks, that.tasks)) {
            return false;
        }
        if (total != that.total) {
            return false;
        }
        if (page != that.page) {
            return false;
        }
        return page_size == that.page_size;
    }
    
    @Override
    public int hashCode() {
        int result = (tasks == null ? 0 : tasks.hashCode()) * 31;
        result = (result + Integer.hashCode(total)) * 31;
        result = (result + Integer.hashCode(page)) * 31;
        // Example: tasks null, total 3, page 1, page_size 20 gives ((3*31)+1)*31+20 = 2934.
        return Integer.hashCode(page_size) + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "AiTaskListData(tasks=" + tasks + ", total=" + total + ", page=" + page + ", page_size=" + page_size
                + ")";
    }
}
