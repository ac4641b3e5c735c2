package app.common;

import kotlin.jvm.functions.Function0;

/**
 * The value a form gives when it has nothing of its own: kind 2 passes validation (TRUE), kind 4 gives empty
 * params ("{}").
 */
public final class DefaultSupplier implements Function0 {
    public final int kind;

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return Boolean.TRUE;
            case 4:
                return "{}";
            default:
                // Only kinds 2 and 4 are defined; any other kind fails on invoke, not at
                // construction.
                throw new IllegalStateException("DefaultSupplier: unknown case " + kind);
        }
    }
}
