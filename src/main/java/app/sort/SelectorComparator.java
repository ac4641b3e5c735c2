/*
 * Compares objects by a case chosen through kind at construction; only kind 7 is handled, ordering
 * AppInfo entries by appName with case ignored, and any other kind throws IllegalStateException on
 * the first compare.
 */
package app.sort;

import java.util.Comparator;

import app.shortcut.ui.AppInfo;

/**
 * Orders list entries; kind 7 orders installed apps by name, ignoring case.
 */
public final class SelectorComparator implements Comparator<Object> {
    public final int kind;

    public SelectorComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 7) {
            return String.CASE_INSENSITIVE_ORDER.compare(((AppInfo) first).appName, ((AppInfo) second).appName);
        }
        throw new IllegalStateException("SelectorComparator: unknown case " + kind);
    }
}
