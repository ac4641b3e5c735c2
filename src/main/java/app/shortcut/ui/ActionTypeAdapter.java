/*
 * Lists the selectable action types, each row showing the type's icon and localized title.
 * onCreateViewHolder inflates item_action_type and stores its root, icon and title in a
 * FieldHolder's first, second and third slots, wrapped by ActionTypeViewHolder. onBindViewHolder
 * reads those slots back in the same positions and attaches a CardClickListener to the root for
 * the bound type.
 */
package app.shortcut.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.coroutines.CardClickListener;
import app.collections.ActionTypeHandler;
import app.common.FieldHolder;
import app.diff.DiffCallback;
import com.obnonix.app.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ActionTypeAdapter extends ListAdapter {
    /**
     * Stored by the constructor; the bind code passes the adapter itself, not this field, to
     * CardClickListener.
     */
    public final ActionTypeHandler typeHandler;

    public ActionTypeAdapter(String str, ActionTypeHandler actionTypeHandler) {
        super(new DiffCallback(7));
        this.typeHandler = actionTypeHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActionTypeViewHolder actionTypeViewHolder = (ActionTypeViewHolder) viewHolder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        ActionType actionType = (ActionType) item;
        FieldHolder binding = actionTypeViewHolder.binding;
        ((ImageView) binding.second).setImageResource(actionType.iconRes);
        // The root LinearLayout supplies the context for the title lookup and is the click target
        // for the whole row.
        View view = (LinearLayout) binding.first;
        String string = view.getContext().getString(actionType.titleRes);
        ((TextView) binding.third).setText(string);
        // A new listener is set on every bind, so a reused row reports the type it now shows.
        view.setOnClickListener(new CardClickListener(actionTypeViewHolder.adapter, actionType, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_action_type, viewGroup, false);
        int missingId = R.id.iv_type_icon;
        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.iv_type_icon);
        if (imageView != null) {
            // missingId is set only after this lookup fails, so the message names whichever view was
            // missing.
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.tv_title);
            if (textView != null) {
                // The slot order must match the casts in onBindViewHolder and
                // ActionTypeViewHolder: first the root, second the icon, third the title.
                FieldHolder fieldHolder = new FieldHolder();
                fieldHolder.first = (LinearLayout) inflate;
                fieldHolder.second = imageView;
                fieldHolder.third = textView;
                return new ActionTypeViewHolder(this, fieldHolder);
            }
            missingId = R.id.tv_title;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
