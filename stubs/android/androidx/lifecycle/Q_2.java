// Stand-in under the made-up name the decompiled code uses for the viewModelScope extension (androidx.lifecycle.ViewModelKt); hands on to it.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class Q_2 {
    private Q_2() {
    }

    /** ViewModelKt.getViewModelScope */
    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
