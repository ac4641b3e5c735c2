package app.collections;

import app.shortcut.ui.ActionType;

/**
 * Receives the action type picked in the type sheet.
 */
public interface ActionTypeHandler {
    void accept(ActionType type);
}
