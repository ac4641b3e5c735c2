// Stand-in under the made-up name the decompiled code uses for androidx.activity.result.ActivityResultLauncher; hands on to it.
package e0;

import androidx.activity.result.ActivityResultLauncher;

public class n_2<I> extends ActivityResultLauncher<I> {
    private final ActivityResultLauncher<I> delegate;

    public n_2(ActivityResultLauncher<I> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void launch(I input) {
        delegate.launch(input);
    }

}
