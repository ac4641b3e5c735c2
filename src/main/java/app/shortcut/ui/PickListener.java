package app.shortcut.ui;


/**
 * Receives the result of a music pick for a shortcut action form.
 */
public interface PickListener {

}
