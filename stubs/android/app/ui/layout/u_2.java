// Stand-in under the made-up name the decompiled code uses for androidx.recyclerview.widget.DividerItemDecoration (vertical lists); hands on to it.
package app.ui.layout;

import android.content.Context;
import androidx.recyclerview.widget.DividerItemDecoration;

public class u_2 extends DividerItemDecoration {
    public u_2(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
