package app.picker;


/**
 * Receives the document picked for a shortcut action form.
 */
public interface PickResultCallback {

}
