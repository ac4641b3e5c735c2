package app.common;


/**
 * The value a form gives when it has nothing of its own: kind 2 passes validation (TRUE), kind 4 gives empty
 * params ("{}").
 */
public final class DefaultSupplier implements S2.a_2 {
    public final int kind;

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }

    /** invoke, under the name the editor sheet's suppliers share (S2.a_2) */
    @Override
    public Object a() {
        return invoke();
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return Boolean.TRUE;
            case 4:
                return "{}";
            default:
                throw new IllegalStateException("DefaultSupplier: unknown case " + kind);
        }
    }
}
