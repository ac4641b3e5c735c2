/*
 * Shows AI task entries as cards in a RecyclerView list, using the shared DIFF_CALLBACK for item
 * diffing. onCreateViewHolder inflates the item layout and wraps its views in a four-slot binding
 * held by a CardViewHolder. onBindViewHolder fills that binding from the AiTaskData at the
 * position and attaches a click handler that passes the item to the listener given to the
 * constructor. The status label gets a localized text and a tint for three known statuses, and
 * shows the raw status text for any other value.
 */
package app.ai.coroutines;

import com.obnonix.app.R;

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

public final class AiTaskAdapter extends ListAdapter {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
    /**
     * Receives the AiTaskData of a tapped card; CardClickListener kind 0 reaches it through the
     * holder's adapter reference.
     */
    public final AiTaskItemListener listener;

    public AiTaskAdapter(String avatarUrl, AiTaskItemListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) baseViewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        AiTaskData aiTaskData = (AiTaskData) item;
        // In this binding, first is the card, second the date, third the title and fourth the
        // status view, matching the order in which onCreateViewHolder passes them.
        AiTaskViewsBinding dialogLoadingBinding = cardViewHolder.binding;
        Context context = ((CardView) dialogLoadingBinding.first).getContext();
        String title = aiTaskData.getTitle();
        // A blank title counts as missing, so a title of "   " falls back to the prompt just as a
        // null one does.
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
        // Each hash match is confirmed with equals, so only the exact strings "running", "failed"
        // and "completed" get a localized label and tint. Anything else, including a different
        // case such as "Running", shows the status as stored.
        int hashCode = status.hashCode();
        TextView textView = (TextView) dialogLoadingBinding.fourth;
        if (hashCode != -1402931637) {
            if (hashCode != -1281977283) {
                if (hashCode == 1550783935 && status.equals("running")) {
                    textView.setText(context.getString(R.string.task_running));
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2196F3")));
                } else {
                    textView.setText(aiTaskData.getStatus());
                }
            } else if (status.equals("failed")) {
                textView.setText(context.getString(R.string.task_failed));
                textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F44336")));
            } else {
                textView.setText(aiTaskData.getStatus());
            }
        } else if (status.equals("completed")) {
            textView.setText(context.getString(R.string.task_completed));
            textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4CAF50")));
        } else {
            textView.setText(aiTaskData.getStatus());
        }
        ((CardView) dialogLoadingBinding.first).setOnClickListener(new CardClickListener(cardViewHolder.adapter, aiTaskData, 0));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ai_task, viewGroup, false);
        // missingId is moved forward before each lookup, so the exception below names the first
        // child view that could not be found.
        int missingId = R.id.tv_date;
        TextView dateView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_date);
        if (dateView != null) {
            missingId = R.id.tv_prompt_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_prompt_title);
            if (titleView != null) {
                missingId = R.id.tv_state;
                TextView stateView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_state);
                if (stateView != null) {
                    CardView cardView = (CardView) inflate;
                    AiTaskViewsBinding dialogLoadingBinding = new AiTaskViewsBinding(cardView, dateView, titleView, stateView);
                    return new CardViewHolder(this, dialogLoadingBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
