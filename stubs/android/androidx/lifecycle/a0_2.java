// Stand-in under the made-up name the decompiled code uses for androidx.lifecycle.ViewModelStore; hands on to the activity's store.
package androidx.lifecycle;

public final class a0_2 {
    public final ViewModelStore store;

    public a0_2(ViewModelStore store) {
        this.store = store;
    }
}
