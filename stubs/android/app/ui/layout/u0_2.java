// Stand-in under the made-up name the decompiled code uses for androidx.recyclerview.widget.RecyclerView.ViewHolder (c = getBindingAdapterPosition); hands on to it.
package app.ui.layout;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class u0_2 extends RecyclerView.ViewHolder {
    public u0_2(View itemView) {
        super(itemView);
    }

    /** getBindingAdapterPosition */
    public final int c() {
        return getBindingAdapterPosition();
    }
}
