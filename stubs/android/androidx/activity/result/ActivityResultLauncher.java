// Stands in for androidx.activity.result.ActivityResultLauncher (activity, not served here): starts the request
// of one registered contract.
package androidx.activity.result;

/**
 * No options overload or unregister(), unlike androidx.
 */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
