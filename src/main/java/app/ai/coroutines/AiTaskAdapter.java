package app.ai.coroutines;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.model.AiTaskData;

import bindings.AiTaskViewsBinding;

import listeners.AiTaskItemListener;

import app.diff.DiffCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * List adapter for task history cards; items are compared through the shared diff callback.
 */
public final class AiTaskAdapter extends ListAdapter {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
    public final AiTaskItemListener listener;

    public AiTaskAdapter(String str, AiTaskItemListener aiTaskItemListener) {
        super(DIFF_CALLBACK);
        this.listener = aiTaskItemListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        AiTaskData aiTaskData = (AiTaskData) item;
        AiTaskViewsBinding dialogLoadingBinding = cardViewHolder.binding;
        Context context = ((CardView) dialogLoadingBinding.first).getContext();
        String title = aiTaskData.getTitle();
        // A blank title counts as missing, so the prompt is shown instead.
        if (title != null && StringsKt.isBlank(title)) {
            title = null;
        }
        if (title == null) {
            title = aiTaskData.getPrompt();
        }
        ((TextView) dialogLoadingBinding.third).setText(title);
        String createdAt = aiTaskData.getCreatedAt();
        ((TextView) dialogLoadingBinding.second).setText(createdAt == null ? "" : createdAt);
        String status = aiTaskData.getStatus();
        // Known statuses get a localized label and colour (blue running, red failed, green
        // completed); any other status shows its raw text with the tint left unchanged.
        int hashCode = status.hashCode();
        TextView textView = (TextView) dialogLoadingBinding.fourth;
        if (hashCode != -1402931637) {
            if (hashCode != -1281977283) {
                if (hashCode == 1550783935 && status.equals("running")) {
                    textView.setText(context.getString(2131821492));
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2196F3")));
                } else {
                    textView.setText(aiTaskData.getStatus());
                }
            } else if (status.equals("failed")) {
                textView.setText(context.getString(2131821487));
                textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F44336")));
            } else {
                textView.setText(aiTaskData.getStatus());
            }
        } else if (status.equals("completed")) {
            textView.setText(context.getString(2131821486));
            textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4CAF50")));
        } else {
            textView.setText(aiTaskData.getStatus());
        }
        ((CardView) dialogLoadingBinding.first).setOnClickListener(new CardClickListener(cardViewHolder.adapter, aiTaskData, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427405, viewGroup, false);
        // The id is tracked so the exception can name whichever required view was missing.
        int i2 = 2131231419;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131231419);
        if (textView != null) {
            i2 = 2131231450;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131231450);
            if (textView2 != null) {
                i2 = 2131231454;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131231454);
                if (textView3 != null) {
                    CardView cardView = (CardView) inflate;
                    AiTaskViewsBinding dialogLoadingBinding = new AiTaskViewsBinding(cardView, textView, textView2, textView3);
                    return new CardViewHolder(this, dialogLoadingBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
