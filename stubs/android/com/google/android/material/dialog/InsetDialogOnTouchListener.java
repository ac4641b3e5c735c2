// Stands in for com.google.android.material.dialog.InsetDialogOnTouchListener (Material, not served here): on a
// dialog window whose background is inset, a touch in the transparent inset margin counts as a touch outside the
// dialog (so a dialog that cancels on outside touches is cancelled); touches on the content go on as usual.
package com.google.android.material.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class InsetDialogOnTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final Rect insets;

    public InsetDialogOnTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insets = new Rect(insets);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        // The content, less the inset margins of the window (view is the decor view).
        Rect contentArea = new Rect(
                Math.max(content.getLeft(), insets.left),
                Math.max(content.getTop(), insets.top),
                Math.min(content.getRight(), view.getWidth() - insets.right),
                Math.min(content.getBottom(), view.getHeight() - insets.bottom));
        if (contentArea.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        MotionEvent outside = MotionEvent.obtain(event);
        outside.setAction(MotionEvent.ACTION_OUTSIDE);
        view.performClick();
        boolean handled = dialog.onTouchEvent(outside);
        outside.recycle();
        return handled;
    }
}
