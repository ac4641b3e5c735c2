/*
 * Click listener for one memo row. Mode 0 passes the row's memo to the adapter's edit callback,
 * and any other mode passes it to the delete callback. The casts to ItemClickHandler hold only for
 * adapters built with the kind-0 constructor.
 */
package app.memo;

import android.view.View;

import com.obnonix.app.data.remote.model.MemoItemData;

public final class MemoItemActionListener implements View.OnClickListener {
    public final MemoAdapter adapter;
    public final MemoItemData data;
    public final int mode;

    public MemoItemActionListener(MemoAdapter adapter, MemoItemData data, int mode) {
        this.adapter = adapter;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            ((ItemClickHandler) adapter.editListener).invoke(data);
        } else {
            ((ItemClickHandler) adapter.deleteListener).invoke(data);
        }
    }
}
