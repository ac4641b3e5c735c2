// Stand-in under the made-up name the decompiled code uses for androidx.lifecycle.ViewModelProvider.Factory; hands on to the activity's default factory.
package androidx.lifecycle;

public final class Y_2 {
    public final ViewModelProvider.Factory factory;

    public Y_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }
}
