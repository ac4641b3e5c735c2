/*
 * Shows the memo list screen: a toolbar, a list fed by a BookmarkAdapter that can be reordered by
 * dragging, swipe refresh, an action button and an empty view. onCreate only builds the screen and
 * registers listeners and observers; it requests no data. Loading happens in onResume, which calls
 * loadItems(false) each time the activity comes to the foreground, including right after creation.
 * The items, loading, error and message LiveData of MemoActivityViewModel are each observed
 * through a MemoActivityHandler with indices 3 to 6, while indices 0 to 2 go to the adapter. All
 * handlers get this activity and act on its public fields.
 */
package com.obnonix.app.ui.memo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnonix.app.R;

import app.ui.base.InsetAwareActivity;

import app.bookmark.list.BookmarkAdapter;
import app.bookmark.list.ReorderCallback;

import databinding.MemoBinding;

import listeners.RefreshListener;

import app.memo.MemoActivityClickListener;
import app.memo.MemoActivityHandler;
import app.memo.MemoActivityViewModel;

import app.nfc.CallbackObserver;

public final class MemoActivity extends InsetAwareActivity {
    public static final int STABLE = 0;
    public MemoBinding binding;
    /**
     * True until the first load ends; then the loading view is hidden (MemoActivityHandler 4).
     */
    public boolean isFirstLoad = true;
    /**
     * Gets the drag helper through setDragHandler only after the helper is attached to the list.
     */
    public BookmarkAdapter notebookAdapter;
    public MemoActivityViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the view model from this activity's store
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras defaultExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, defaultExtras);
        // Because the view model comes from this activity's store, it and its LiveData outlive a
        // recreation, and the observers below reattach to the same instance.
        this.viewModel = provider.get(MemoActivityViewModel.class);
        View rootView = getLayoutInflater().inflate(R.layout.memo, null, false);
        int rid;

        // Вытаскиваем кнопки и списки вручную по ID
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.memo_fab);
        // rid follows every lookup so the final exception can name whichever of the seven required
        // views is missing first, checked in the order fab, empty layout, empty frame, list,
        // refresh layout, toolbar, empty text.
        rid = R.id.memo_fab;
        if (fab != null) {
            android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
            rid = R.id.empty_layout;
            if (contentLayout != null) {
                android.widget.FrameLayout empty = ViewBindings.findChildViewById(rootView, R.id.memo_empty);
                rid = R.id.memo_empty;
                if (empty != null) {
                    RecyclerView memoList = ViewBindings.findChildViewById(rootView, R.id.memo_list);
                    rid = R.id.memo_list;
                    if (memoList != null) {
                        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
                        rid = R.id.swipe_refresh;
                        if (refreshLayout != null) {
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            rid = R.id.toolbar;
                            if (toolbar != null) {
                                TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.memo_empty_text);
                                rid = R.id.memo_empty_text;
                                if (emptyText != null) {

                                    // The root view is cast to CoordinatorLayout, so the layout's
                                    // root must be one; setContentView runs only once all seven
                                    // children are found.
                                    this.binding = new MemoBinding((CoordinatorLayout) rootView, fab, contentLayout, empty, memoList, refreshLayout, toolbar, emptyText);
                                    setContentView((View) rootView);

                    MemoBinding binding = this.binding;
                    setSupportActionBar(binding.toolbar);
                    ActionBar bar = getSupportActionBar();
                    if (bar != null) bar.setDisplayHomeAsUpEnabled(true);
                    ActionBar titleBar = getSupportActionBar();
                    // The title is always the fixed memo_list_title string, since no intent extras
                    // are read here.
                    if (titleBar != null) titleBar.setTitle(getString(R.string.memo_list_title));

                    MemoBinding navBinding = this.binding;
                    navBinding.toolbar.setNavigationOnClickListener(new MemoActivityClickListener(this, 0));

                    // Handlers 0 to 2 become the adapter's three callbacks, each routing back into
                    // this activity by index.
                    this.notebookAdapter = new BookmarkAdapter(new MemoActivityHandler(this, 0), new MemoActivityHandler(this, 1), new MemoActivityHandler(this, 2));

                    MemoBinding listBinding = this.binding;
                    androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
                    listBinding.memoList.setLayoutManager(layoutManager);
                    BookmarkAdapter adapter = this.notebookAdapter;
                    listBinding.memoList.setAdapter(adapter);

                    // The drag helper is attached to the memo list first and then handed to the
                    // adapter, so both use the same instance.
                    ItemTouchHelper helper = new ItemTouchHelper(new ReorderCallback(this, 2));
                    MemoBinding dragBinding = this.binding;
                    helper.attachToRecyclerView(dragBinding.memoList);
                    BookmarkAdapter dragAdapter = this.notebookAdapter;
                    dragAdapter.setDragHandler(helper);

                    MemoBinding refreshBinding = this.binding;
                    // The refresh listener is built from the integer 8 and this activity.
                    refreshBinding.swipeRefresh.setOnRefreshListener(new RefreshListener(8, this));

                    MemoBinding fabBinding = this.binding;
                    fabBinding.fab.setOnClickListener(new MemoActivityClickListener(this, 1));

                    MemoActivityViewModel viewModel = this.viewModel;
                    // All four observers use this activity as lifecycle owner and wrap a
                    // MemoActivityHandler with their own index.
                    viewModel.items.observe(this, new CallbackObserver(new MemoActivityHandler(this, 3), 5));
                    MemoActivityViewModel loadingViewModel = this.viewModel;
                    loadingViewModel.loading.observe(this, new CallbackObserver(new MemoActivityHandler(this, 4), 5));
                    MemoActivityViewModel errorViewModel = this.viewModel;
                    errorViewModel.error.observe(this, new CallbackObserver(new MemoActivityHandler(this, 5), 5));
                    MemoActivityViewModel messageViewModel = this.viewModel;
                    messageViewModel.message.observe(this, new CallbackObserver(new MemoActivityHandler(this, 6), 5));

                    // Show the empty view with its initial text
                    MemoBinding emptyViewBinding = this.binding;
                    // The empty frame and its text are made visible before any data arrives, so
                    // the memo_list_empty message shows until an observer callback changes the
                    // views.
                    emptyViewBinding.emptyView.setVisibility(View.VISIBLE);
                    MemoBinding emptyTextBinding = this.binding;
                    emptyTextBinding.emptyText.setVisibility(View.VISIBLE);
                    MemoBinding emptyMessageBinding = this.binding;
                    String loadingText = getString(R.string.memo_list_empty);
                    emptyMessageBinding.emptyText.setText(loadingText);
                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; example: if only memo_empty_text is missing,
        // rid is R.id.memo_empty_text and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(rid)));
    }

    @Override
    public final void onResume() {
        super.onResume();

        MemoActivityViewModel viewModel = this.viewModel;

        // onResume also runs after returning from another screen, so the list is reloaded then
        // too; false is passed on every one of these calls.
        viewModel.loadItems(false);
    }
}
