/*
 * Edits one memo's title and content within a notebook. onCreate reads a notebook id and an
 * optional MemoItemData from the intent; if an item is present it fills both fields and selects
 * the edit title, otherwise the screen is titled as a new memo. One DirtyTextWatcher is added to
 * both fields after they are filled. The hasChanges flag decides whether confirmExit, which back
 * press calls, finishes at once or shows a dialog first. The loading, items and error LiveData of
 * MemoViewModel are observed through MemoEditObserver with indices 0 to 2.
 */
package com.obnonix.app.ui.memo;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obnonix.app.R;
import com.obnonix.app.data.remote.model.MemoItemData;

import app.ui.base.InsetAwareActivity;

import databinding.MemoEditBinding;

import app.memo.ActivityFinishListener;
import app.memo.DirtyTextWatcher;
import app.memo.MemoEditObserver;
import app.memo.MemoEditSaveListener;
import app.memo.MemoViewModel;

import app.nfc.CallbackObserver;

public final class MemoEditActivity extends InsetAwareActivity {
    public static final int STABLE = 0;
    public MemoEditBinding binding;
    /**
     * Read by confirmExit; while false, leaving the screen needs no confirmation.
     */
    public boolean hasChanges;
    public MemoViewModel viewModel;
    /**
     * Null means a new memo: the title becomes memo_edit_title_new and the fields stay empty.
     */
    public MemoItemData memoItem;
    /**
     * Stays -1 when the intent lacks the notebook extra, and onCreate then finishes the screen.
     */
    public int notebookId = -1;
    /**
     * A single watcher instance, bound to this activity, is shared by the title and content
     * fields.
     */
    public final DirtyTextWatcher textWatcher = new DirtyTextWatcher(this);

    // Ask before leaving when there are unsaved edits
    public final void confirmExit() {
        // With no pending edits the activity closes immediately and no dialog is built.
        if (!this.hasChanges) {
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.memo_exit_confirm);
        builder.setMessage(R.string.memo_exit_msg);
        // Only the positive button gets an ActivityFinishListener; the cancel button has a null
        // listener, so pressing it only dismisses the dialog and the editor stays open.
        builder.setPositiveButton(R.string.btn_save, new ActivityFinishListener(this, 0));
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
        builder.show();
    }

    @Override
    public final void onBackPressed() {
        // The default back behavior is not run here, so whether the activity finishes depends
        // entirely on confirmExit.
        confirmExit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the view model from this activity's store
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras defaultExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, defaultExtras);
        // The view model comes from this activity's store, so it survives recreation along with
        // its LiveData.
        this.viewModel = provider.get(MemoViewModel.class);
        View rootView = getLayoutInflater().inflate(R.layout.memo_edit, null, false);
        int rid;

        // rid tracks each lookup so the exception at the end names the first missing view, checked
        // in the order save button, content, title, toolbar.
        MaterialButton saveButton = ViewBindings.findChildViewById(rootView, R.id.memo_save);
        rid = R.id.memo_save;
        if (saveButton != null) {
            android.widget.EditText contentEdit = ViewBindings.findChildViewById(rootView, R.id.memo_content);
            rid = R.id.memo_content;
            if (contentEdit != null) {
                com.google.android.material.textfield.TextInputEditText titleEdit = ViewBindings.findChildViewById(rootView, R.id.memo_title);
                rid = R.id.memo_title;
                if (titleEdit != null) {
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    rid = R.id.toolbar;
                    if (toolbar != null) {

                        // The root is cast to CoordinatorLayout; the binding and setContentView
                        // exist only once all four children are found.
                        this.binding = new MemoEditBinding((CoordinatorLayout) rootView, saveButton, contentEdit, titleEdit, toolbar);
                        setContentView((View) rootView);

                    this.notebookId = getIntent().getIntExtra("extra_notebook_id", -1);

                    // From API 33 the typed overload is used; older versions use the untyped call
                    // with an instanceof check, so a missing extra or an object of another type
                    // yields null, which is treated as a new memo.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        this.memoItem = getIntent().getSerializableExtra("extra_memo_item", MemoItemData.class);
                    } else {
                        Object item = getIntent().getSerializableExtra("extra_memo_item");
                        this.memoItem = item instanceof MemoItemData ? (MemoItemData) item : null;
                    }

                    // The memo item is read before this check, but the return stops the method
                    // before the toolbar, fields, watchers and observers are set up.
                    if (this.notebookId == -1) {
                        Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    MemoEditBinding binding = this.binding;
                    setSupportActionBar((Toolbar) binding.toolbar);
                    ActionBar bar = getSupportActionBar();
                    if (bar != null) bar.setDisplayHomeAsUpEnabled(true);
                    ActionBar titleBar = getSupportActionBar();
                    if (titleBar != null) {
                        String screenTitle = this.memoItem == null ? getString(R.string.memo_edit_title_new) : getString(R.string.memo_edit_title_edit);
                        titleBar.setTitle(screenTitle);
                    }

                    MemoEditBinding navBinding = this.binding;
                    ((Toolbar) navBinding.toolbar).setNavigationOnClickListener(new MemoEditSaveListener(this, 0));

                    // Prefilling happens only when editing an existing memo.
                    MemoItemData data = this.memoItem;
                    if (data != null) {
                        MemoEditBinding titleBinding = this.binding;
                        ((com.google.android.material.textfield.TextInputEditText) titleBinding.titleEdit).setText(data.getTitle());
                        MemoEditBinding contentBinding = this.binding;
                        MemoItemData editedMemo = this.memoItem;
                        // A null content from the item is turned into an empty string before it is
                        // set on the field.
                        String content = editedMemo == null ? "" : editedMemo.getContent();
                        if (content == null) content = "";
                        ((android.widget.EditText) contentBinding.contentEdit).setText(content);
                    }

                    // The watcher is added only after setText has filled the fields, so prefilling
                    // does not trigger the watcher's callbacks.
                    MemoEditBinding titleWatchBinding = this.binding;
                    ((com.google.android.material.textfield.TextInputEditText) titleWatchBinding.titleEdit).addTextChangedListener(this.textWatcher);
                    MemoEditBinding contentWatchBinding = this.binding;
                    ((android.widget.EditText) contentWatchBinding.contentEdit).addTextChangedListener(this.textWatcher);
                    MemoEditBinding saveBinding = this.binding;
                    ((MaterialButton) saveBinding.saveButton).setOnClickListener(new MemoEditSaveListener(this, 1));

                    MemoViewModel viewModel = this.viewModel;
                    // Observers are registered last, each with this activity as lifecycle owner
                    // and its own MemoEditObserver index.
                    viewModel.loading.observe(this, new CallbackObserver(new MemoEditObserver(this, 1), 6));
                    MemoViewModel itemsViewModel = this.viewModel;
                    itemsViewModel.items.observe(this, new CallbackObserver(new MemoEditObserver(this, 0), 6));
                    MemoViewModel errorViewModel = this.viewModel;
                    errorViewModel.error.observe(this, new CallbackObserver(new MemoEditObserver(this, 2), 6));
                    return;
                    }
                }
            }
        }

        // Reached only when a lookup returned null; example: if only the toolbar is missing, rid
        // is R.id.toolbar and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(rid)));
    }
}
