package app.model;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放音乐参数模型
 */
public final class PlayMusicParams {
    
    @NotNull
    private final List<java.lang.String> files;
    
    /**
     * The list is stored as given, without a copy here, so later changes to the caller's list show
     * through getFiles, equals and hashCode.
     */
    public PlayMusicParams(@NotNull
    List<java.lang.String> files) {
        super();
        this.files = files;
    }
    
    /**
     * The default uses F2.t_2.a as its file list. fromJson returns this default on failure.
     */
    public PlayMusicParams() {
        this(F2.t_2.a);
    }
    
    @NotNull
    public final List<java.lang.String> getFiles() {
        return files;
    }
    
    @NotNull
    public final Map<java.lang.String, java.lang.Object> toMap() {
        // Puts the stored list itself under "files", not a copy.
        return F2.w_2.o0(new E2.f_2("files", files));
    }
    
    @Override
    public boolean equals(@Nullable
    Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayMusicParams)) {
            return false;
        }
        PlayMusicParams that = (PlayMusicParams) other;
        return Objects.equals(files, that.files);
    }
    
    @Override
    public int hashCode() {
        return files.hashCode();
    }
    
    @NotNull
    @Override
    public String toString() {
        return "PlayMusicParams(files=" + files + ")";
    }
    
    @NotNull
    public static final app.model.PlayMusicParams.Companion Companion = new Companion();
    
    /**
     * 播放音乐参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        @NotNull
        public static app.model.PlayMusicParams fromJson(@Nullable
        String json) {
            // Null input or input rejected by b3.g_2.s0 gives the default, never null.
            if (json != null && !b3.g_2.s0(json)) {
                try {
                    return (PlayMusicParams) JsonSupport.instance().b(json, PlayMusicParams.class);
                } catch (Exception e) {
                    return new PlayMusicParams();
                }
            }
            return new PlayMusicParams();
        }
    }
}
