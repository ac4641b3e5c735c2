/*
 * Drives the list of a shortcut's actions. ListAdapter diffs each submitted list with
 * DiffCallback. onCreateViewHolder inflates a card and checks that each required child exists.
 * onBindViewHolder fills the title and icon from ActionType, a detail line from ActionDescriber
 * and a time or delay line, then wires the edit, delete and drag controls back to this adapter.
 * Edits go to onEditAction with the position and entity, and deletes go to callbacks with the
 * position.
 */
package app.shortcut.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.obnonix.app.R;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

import app.databinding.ItemShortcutActionBinding;
import app.model.ActionDescriber;
import app.model.LaunchUiMeta;
import app.diff.DiffCallback;
import app.bookmark.list.TouchListener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShortcutActionAdapter extends ListAdapter<ShortcutActionEntity, RecyclerView.ViewHolder> {

    /**
     * Passed to ListAdapter, which uses it to compare old and new lists on each submitList.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(8);

    public ItemTouchHelper touchHelper;

    /** The drag helper, set by ShortcutActivity; the drag handle starts drags through it. */
    public ItemTouchHelper dataObserver;

    /**
     * Called with the row's position and its ShortcutActionEntity when the edit button is pressed.
     */
    public final Function2 onEditAction;

    /**
     * Receives the row position when the delete button is pressed.
     */
    public final ShortcutCallbacks callbacks;

    public ShortcutActionAdapter(String str, Function2 onEditAction, ShortcutCallbacks shortcutCallbacks) {
        super(DIFF_CALLBACK);
        this.onEditAction = onEditAction;
        this.callbacks = shortcutCallbacks;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
        // getItem reads the currently submitted list, and the check fails fast on a null entry.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ShortcutActionEntity action = (ShortcutActionEntity) item;
        ItemShortcutActionBinding binding = actionViewHolder.binding;
        Context context = ((CardView) binding.root).getContext();
        String actionType = action.getActionType();
        ActionType.lookup.getClass();
        ActionType type = ActionTypeLookup.fromKey(actionType);
        TextView titleView = binding.txtActionTitle;
        // When the key is unknown, type is null and the raw actionType text becomes the title. The
        // icon is cleared in that case because holders are recycled, and a row could otherwise
        // keep the icon of an action bound to it earlier.
        if (type != null) {
            ((ImageView) binding.imgActionIcon).setImageResource(type.iconRes);
            titleView.setText(((CardView) binding.root).getContext().getString(type.titleRes));
        } else {
            ((ImageView) binding.imgActionIcon).setImageDrawable(null);
            titleView.setText(action.getActionType());
        }
        // The detail text is built from the action type and the raw params JSON.
        ActionDescriber actionDescriber = ActionDescriber.INSTANCE;
        Intrinsics.checkNotNull(context);
        String describedType = action.getActionType();
        String paramsJson = action.getParamsJson();
        actionDescriber.getClass();
        ((TextView) binding.txtDetail).setText(ActionDescriber.describeAction(context, describedType, paramsJson));
        // Launch mode and time are parsed from the same params JSON.
        LaunchUiMeta launchUI = ActionDescriber.parseLaunchUi(action.getParamsJson());
        boolean isTimed = Intrinsics.areEqual(launchUI.getMode(), "timed");
        TextView delayView = binding.txtDelay;
        // A "timed" launch mode with a non-blank time wins over delaySeconds, and its time text is
        // appended directly after the prefix.
        if (isTimed && !StringsKt.isBlank(launchUI.getTime())) {
            delayView.setVisibility(View.VISIBLE);
            delayView.setText(context.getString(R.string.action_time_prefix) + launchUI.getTime());
        } else if (action.getDelaySeconds() > 0) {
            delayView.setVisibility(View.VISIBLE);
            // Example: 3725 s gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 125/60 = 2 minutes and
            // 3725 % 60 = 5 seconds, so the text is the prefix then "1" hour unit, "2" minute unit
            // and "5" second unit, with no separators.
            int hours = action.getDelaySeconds() / 3600;
            int minutes = (action.getDelaySeconds() % 3600) / 60;
            int seconds = action.getDelaySeconds() % 60;
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.action_delay_prefix));
            // Zero parts are skipped, so 3600 s shows only the hour part and 90 s shows 1 minute
            // and 30 seconds.
            if (hours > 0) {
                sb.append(hours + context.getString(R.string.hour_unit));
            }
            if (minutes > 0) {
                sb.append(minutes + context.getString(R.string.minute_unit));
            }
            if (seconds > 0) {
                sb.append(seconds + context.getString(R.string.second_unit));
            }
            delayView.setText(sb.toString());
        } else {
            // GONE rather than INVISIBLE, so a row with no time or delay gives up the line's
            // space; each branch sets visibility, which recycled holders need.
            delayView.setVisibility(View.GONE);
        }
        ((ImageButton) binding.btnEditAction).setOnClickListener(new ActionEditClickListener(actionViewHolder.adapter, position, action));
        ((ImageButton) binding.btnDeleteAction).setOnClickListener(new ActionPositionClickListener(actionViewHolder.adapter, position, 0));
        ((ImageView) binding.imgDragHandle).setOnTouchListener(new TouchListener(actionViewHolder.adapter, actionViewHolder, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shortcut_action, viewGroup, false);
        // missingId always holds the ID about to be looked up, so the exception names the first
        // missing child in this order: delete, edit, icon, drag handle, title, delay, detail.
        int missingId = R.id.btnDeleteAction;
        ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, R.id.btnDeleteAction);
        if (deleteButton != null) {
            missingId = R.id.btnEditAction;
            ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(viewInflate, R.id.btnEditAction);
            if (editButton != null) {
                missingId = R.id.imgActionIcon;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.imgActionIcon);
                if (iconView != null) {
                    missingId = R.id.imgDragHandle;
                    ImageView dragHandle = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.imgDragHandle);
                    if (dragHandle != null) {
                        missingId = R.id.txtActionTitle;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.txtActionTitle);
                        if (titleView != null) {
                            missingId = R.id.txtDelay;
                            TextView delayView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.txtDelay);
                            if (delayView != null) {
                                missingId = R.id.txtDetail;
                                TextView detailView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.txtDetail);
                                if (detailView != null) {
                                    return new ActionViewHolder(this, new ItemShortcutActionBinding((CardView) viewInflate, deleteButton, editButton, iconView, dragHandle, titleView, delayView, detailView));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name tells which child the layout
        // lacks.
        String strResourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }
}
