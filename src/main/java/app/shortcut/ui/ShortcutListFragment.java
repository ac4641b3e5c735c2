/*
 * Shows every ActionType constant as a row of a RecyclerView inside a bottom sheet. The adapter
 * gets the fragment as its ActionTypeHandler, and accept passes the chosen type on to callbacks
 * before closing the sheet.
 */
package app.shortcut.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;

import app.collections.ActionTypeHandler;

/**
 * The bottom sheet that lists the 23 action types; a tap hands the type to the callbacks (which open the editor for a new
 * action) and closes the sheet.
 */
public final class ShortcutListFragment extends DialogFragment implements ActionTypeHandler {
    public final ShortcutCallbacks callbacks;

    public ShortcutListFragment(ShortcutCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog puts the view built in onCreateView into a bottom sheet,
        // styled with the fragment's theme.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext(), null);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ActionTypeAdapter adapter = new ActionTypeAdapter(null, this);
        list.setAdapter(adapter);
        // Rows follow the declaration order of ActionType, as values() returns them.
        adapter.submitList(Arrays.asList(ActionType.values()));
        return list;
    }

    @Override
    public void accept(ActionType type) {
        callbacks.invoke(type);
        // Dismissing only after the callback lets the callback run while the fragment is still
        // attached.
        dismiss();
    }
}
