/*
 * Holds the AI task screen's six views in final fields that bind finds once. inflate builds the
 * layout, adds it to a parent only on request and then binds it. The root stays private behind
 * getRoot.
 */
package com.obnonix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obnonix.app.R;

/** View binding of layout activity_ai_task_view, one AI task: its title, the loading panel, the HTML result or a message. */
public final class AiTaskViewBinding {

    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final WebView webView;
    public final FrameLayout loading;
    public final TextView errorText;

    public AiTaskViewBinding(LinearLayout rootView, Toolbar toolbar, TextView titleText, WebView webView,
            FrameLayout loading, TextView errorText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webView = webView;
        this.loading = loading;
        this.errorText = errorText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiTaskViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AiTaskViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the parent only supplies layout
        // parameters. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_ai_task_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiTaskViewBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws. Each child is found by id in the
        // inflated tree, and a missing id leaves that field null.
        return new AiTaskViewBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.ai_task_title), root.findViewById(R.id.ai_task_web),
                root.findViewById(R.id.ai_task_loading), root.findViewById(R.id.ai_task_error));
    }
}
