/*
 * Carries no fields. The Companion has a private constructor and no members, so the static
 * Companion field holds its only instance.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

/**
 * 空参数模型
 */
public final class EmptyParams {
    
    public EmptyParams() {
        super();
    }
    
    @NotNull
    public static final app.model.EmptyParams.Companion Companion = new Companion();
    
    /**
     * 空参数伴生对象
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
