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

/**
 * List adapter for the actions of one shortcut, diffing items so updates animate.
 */
public final class ShortcutActionAdapter extends app.ui.layout.N_2<ShortcutActionEntity, RecyclerView.ViewHolder> {

    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(8);

    public app.ui.layout.F_2 touchHelper;

    /** The drag helper, set by ShortcutActivity; the drag handle starts drags through it. */
    public ItemTouchHelper dataObserver;

    public final Function2 onEditAction;

    public final ShortcutCallbacks callbacks;

    public ShortcutActionAdapter(String str, Function2 onEditAction, ShortcutCallbacks shortcutCallbacks) {
        super(DIFF_CALLBACK);
        this.onEditAction = onEditAction;
        this.callbacks = shortcutCallbacks;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
        Object item = g(i);
        T2.h_2.d(item, "getItem(...)");
        ShortcutActionEntity shortcutActionEntity = (ShortcutActionEntity) item;
        ItemShortcutActionBinding binding = actionViewHolder.binding;
        Context context = ((CardView) binding.root).getContext();
        String actionType = shortcutActionEntity.getActionType();
        ActionType.lookup.getClass();
        // Unknown type keys give null; the row then shows the raw key with no icon.
        ActionType type = ActionTypeLookup.fromKey(actionType);
        TextView textView = binding.txtActionTitle;
        if (type != null) {
            ((ImageView) binding.imgActionIcon).setImageResource(type.iconRes);
            textView.setText(((CardView) binding.root).getContext().getString(type.titleRes));
        } else {
            ((ImageView) binding.imgActionIcon).setImageDrawable(null);
            textView.setText(shortcutActionEntity.getActionType());
        }
        ActionDescriber actionDescriber = ActionDescriber.INSTANCE;
        T2.h_2.b(context);
        String actionType2 = shortcutActionEntity.getActionType();
        String paramsJson = shortcutActionEntity.getParamsJson();
        actionDescriber.getClass();
        ((TextView) binding.txtDetail).setText(ActionDescriber.describeAction(context, actionType2, paramsJson));
        LaunchUiMeta launchUI = ActionDescriber.parseLaunchUi(shortcutActionEntity.getParamsJson());
        // A timed launch with a time set shows that time; otherwise a positive delay is shown
        // split into parts.
        boolean isTimed = T2.h_2.a(launchUI.getMode(), "timed");
        TextView textView2 = binding.txtDelay;
        if (isTimed && !b3.g_2.s0(launchUI.getTime())) {
            textView2.setVisibility(0);
            textView2.setText(context.getString(2131820572) + launchUI.getTime());
        } else if (shortcutActionEntity.getDelaySeconds() > 0) {
            textView2.setVisibility(0);
            // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds; zero parts are left
            // out.
            int hours = shortcutActionEntity.getDelaySeconds() / 3600;
            int minutes = (shortcutActionEntity.getDelaySeconds() % 3600) / 60;
            int seconds = shortcutActionEntity.getDelaySeconds() % 60;
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(2131820571));
            if (hours > 0) {
                sb.append(hours + context.getString(2131820777));
            }
            if (minutes > 0) {
                sb.append(minutes + context.getString(2131820840));
            }
            if (seconds > 0) {
                sb.append(seconds + context.getString(2131821270));
            }
            textView2.setText(sb.toString());
        } else {
            // Hidden completely so rows without a delay take no space.
            textView2.setVisibility(8);
        }
        ((ImageButton) binding.btnEditAction).setOnClickListener(new ActionEditClickListener(actionViewHolder.adapter, i, shortcutActionEntity));
        ((ImageButton) binding.btnDeleteAction).setOnClickListener(new ActionPositionClickListener(actionViewHolder.adapter, i, 0));
        ((ImageView) binding.imgDragHandle).setOnTouchListener(new TouchListener(actionViewHolder.adapter, actionViewHolder, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        T2.h_2.e(viewGroup, "parent");
        // Inflated without attaching so the list itself can add the view.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427412, viewGroup, false);
        // Tracks which view is being looked up so a failure names the missing ID.
        int missingId = R.id.btnDeleteAction;
        ImageButton imageButton = (ImageButton) u3.l_2.q(viewInflate, R.id.btnDeleteAction);
        if (imageButton != null) {
            missingId = R.id.btnEditAction;
            ImageButton imageButton2 = (ImageButton) u3.l_2.q(viewInflate, R.id.btnEditAction);
            if (imageButton2 != null) {
                missingId = R.id.imgActionIcon;
                ImageView imageView = (ImageView) u3.l_2.q(viewInflate, R.id.imgActionIcon);
                if (imageView != null) {
                    missingId = R.id.imgDragHandle;
                    ImageView imageView2 = (ImageView) u3.l_2.q(viewInflate, R.id.imgDragHandle);
                    if (imageView2 != null) {
                        missingId = R.id.txtActionTitle;
                        TextView textView = (TextView) u3.l_2.q(viewInflate, R.id.txtActionTitle);
                        if (textView != null) {
                            missingId = R.id.txtDelay;
                            TextView textView2 = (TextView) u3.l_2.q(viewInflate, R.id.txtDelay);
                            if (textView2 != null) {
                                missingId = R.id.txtDetail;
                                TextView textView3 = (TextView) u3.l_2.q(viewInflate, R.id.txtDetail);
                                if (textView3 != null) {
                                    return new ActionViewHolder(this, new ItemShortcutActionBinding((CardView) viewInflate, imageButton, imageButton2, imageView, imageView2, textView, textView2, textView3));
                                }
                            }
                        }
                    }
                }
            }
        }
        String strResourceName = viewInflate.getResources().getResourceName(missingId);
        // Any missing view aborts inflation, since the holder needs all seven.
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }
}
