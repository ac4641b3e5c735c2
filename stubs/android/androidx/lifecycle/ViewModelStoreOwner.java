// Stands in for androidx.lifecycle.ViewModelStoreOwner (lifecycle-viewmodel, Android part not served here).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
