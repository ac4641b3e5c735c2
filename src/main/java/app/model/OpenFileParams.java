package app.model;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 打开文件参数模型
 */
public final class OpenFileParams {
    
    @NotNull
    private final String file_path;
    
    @NotNull
    private final String file_name;
    
    public OpenFileParams(@NotNull
    String file_path, @NotNull
    String file_name) {
        super();
        this.file_path = file_path;
        this.file_name = file_name;
    }
    
    /**
     * Both fields default to empty strings. This is also the fallback result of fromJson.
     */
    public OpenFileParams() {
        this("", "");
    }
    
    @NotNull
    public final String getFilePath() {
        return file_path;
    }
    
    @NotNull
    public final String getFileName() {
        return file_name;
    }
    
    /**
     * The map keys must match the field names used by the JSON form. If a field is renamed, update
     * these literals too.
     */
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        E2.f_2[] pairs = new E2.f_2[2];
        pairs[0] = new E2.f_2("file_path", file_path);
        pairs[1] = new E2.f_2("file_name", file_name);
        return F2.w_2.p0(pairs);
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenFileParams)) {
            return false;
        }
        OpenFileParams that = (OpenFileParams) other;
        if (!Objects.equals(file_path, that.file_path)) {
            return false;
        }
        return Objects.equals(file_name, that.file_name);
    }
    
    @Override
    public int hashCode() {
        int result = file_path.hashCode() * 31;
        return file_name.hashCode() + result;
    }
    
    @NotNull
    @Override
    public String toString() {
        return "OpenFileParams(file_path=" + file_path + ", file_name=" + file_name + ")";
    }
    
    @NotNull
    public static final app.model.OpenFileParams.Companion Companion = new Companion();
    
    /**
     * 文件参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.OpenFileParams fromJson(@Nullable
        String json) {
            // Null input, or input rejected by b3.g_2.s0, returns the empty default, never null.
            if (json != null && !b3.g_2.s0(json)) {
                try {
                    return (OpenFileParams) JsonSupport.instance().b(json, OpenFileParams.class);
                } catch (Exception e) {
                    return new OpenFileParams();
                }
            }
            return new OpenFileParams();
        }
    }
}
