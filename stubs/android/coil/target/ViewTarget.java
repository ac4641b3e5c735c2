// Stands in for coil.target.ViewTarget (Coil 2, an Android AAR not usable here): a target backed by a view; a new
// request for the same view replaces the one before it.
package coil.target;

import android.view.View;

public interface ViewTarget<T extends View> extends Target {
    T getView();
}
