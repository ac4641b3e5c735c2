/*
 * Shows the bookmark items of one folder in a list that can be reordered by dragging and refreshed
 * by swiping. onCreate gets a BookmarkListViewModel from the activity's store, inflates the layout
 * and looks up each required child view in turn. It then builds the binding and wires the toolbar,
 * adapter, drag helper, refresh and button listeners, each built from this activity and an
 * integer. Four LiveData streams of the view model are observed with the activity as lifecycle
 * owner, and the folder's items are requested last. A missing folder id ends the screen before any
 * of this wiring happens.
 */
package com.obnonix.app.ui.bookmark;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnonix.app.R;

import app.ui.base.InsetAwareActivity;

import app.bookmark.list.ActivityClickListener;
import app.bookmark.list.BookmarkAdapter;
import app.bookmark.list.BookmarkListViewModel;
import app.bookmark.list.ItemActionHandler;
import app.bookmark.list.ReorderCallback;

import databinding.BookmarkItemListBinding;

import listeners.RefreshListener;

import app.nfc.CallbackObserver;

public final class BookmarkItemListActivity extends InsetAwareActivity {
    public static final int STABLE = 0;
    public BookmarkItemListBinding binding;
    /**
     * Stays -1 when the launching intent carries no folder id, and onCreate treats that value as
     * "no folder" and finishes the screen.
     */
    public int folderId = -1;
    public BookmarkAdapter itemAdapter;
    public BookmarkListViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the view model from this activity's store
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras defaultExtras = getDefaultViewModelCreationExtras();
        // A provider over this activity's own store returns the same BookmarkListViewModel
        // instance when the activity is recreated after a configuration change, so loaded state is
        // reused instead of rebuilt.
        ViewModelProvider provider = new ViewModelProvider(store, factory, defaultExtras);
        this.viewModel = provider.get(BookmarkListViewModel.class);
        // Inflated with no parent and without attaching; the root must be a CoordinatorLayout
        // because it is cast to one when the binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.bookmark_item_list, null, false);
        int rid;

        // Вытаскиваем кнопки и списки вручную по ID
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.item_list_fab);
        // rid is reassigned after every lookup, so when one returns null it holds that view's id.
        // The nested checks run in the order fab, empty layout, list, refresh layout, toolbar, and
        // the first null falls through to the exception at the end of the method.
        rid = R.id.item_list_fab;
        if (fab != null) {
            android.widget.LinearLayout emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
            rid = R.id.empty_layout;
            if (emptyText != null) {
                androidx.recyclerview.widget.RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.item_list);
                rid = R.id.item_list;
                if (itemList != null) {
                    androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
                    rid = R.id.swipe_refresh;
                    if (refreshLayout != null) {
                        androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        rid = R.id.toolbar;
                        if (toolbar != null) {

                            this.binding = new BookmarkItemListBinding((CoordinatorLayout) rootView, fab, emptyText, itemList, refreshLayout, toolbar);
                            setContentView((View) rootView);
                            // getIntExtra returns the -1 default when the extra is absent, which
                            // the check below rejects.
                            this.folderId = getIntent().getIntExtra("extra_folder_id", -1);
                            String folderName = getIntent().getStringExtra("extra_folder_name");
                            // Without a name extra the toolbar title falls back to the generic
                            // folders string.
                            if (folderName == null) folderName = getString(R.string.bm_folders);

                            // The toast, finish and return come before any listener, observer or
                            // load request is set up, so nothing is ever loaded for folder -1.
                            if (this.folderId == -1) {
                                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }

                            BookmarkItemListBinding binding = this.binding;
                            setSupportActionBar(binding.toolbar);
                            ActionBar bar = getSupportActionBar();
                            if (bar != null) bar.setDisplayHomeAsUpEnabled(true);
                            ActionBar titleBar = getSupportActionBar();
                            if (titleBar != null) titleBar.setTitle(folderName);

                            BookmarkItemListBinding navBinding = this.binding;
                            navBinding.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));
                            // The adapter receives ItemActionHandler indices 0 to 2; indices 3 to
                            // 6 are used for the observers below, and all of them call back into
                            // this activity.
                            this.itemAdapter = new BookmarkAdapter(new ItemActionHandler(this, 0), new ItemActionHandler(this, 1), new ItemActionHandler(this, 2));

                            BookmarkItemListBinding listBinding = this.binding;
                            androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
                            listBinding.itemList.setLayoutManager(layoutManager);
                            BookmarkAdapter adapter = this.itemAdapter;
                            listBinding.itemList.setAdapter(adapter);

                            // The same ItemTouchHelper is attached to the list and stored on the
                            // adapter, so the list and the adapter share one helper instance.
                            ItemTouchHelper helper = new ItemTouchHelper(new ReorderCallback(this, 1));
                            BookmarkItemListBinding dragBinding = this.binding;
                            helper.attachToRecyclerView(dragBinding.itemList);
                            BookmarkAdapter dragAdapter = this.itemAdapter;
                            dragAdapter.dragHandler = helper;
                            BookmarkItemListBinding refreshBinding = this.binding;
                            refreshBinding.swipeRefresh.setOnRefreshListener(new RefreshListener(7, this));
                            BookmarkItemListBinding fabBinding = this.binding;
                            fabBinding.fab.setOnClickListener(new ActivityClickListener(this, 1));

                            BookmarkListViewModel viewModel = this.viewModel;
                            // Each observer wraps an ItemActionHandler with its own index and is
                            // tied to this activity's lifecycle, so callbacks stop once the
                            // activity is destroyed.
                            viewModel.items.observe(this, new CallbackObserver(new ItemActionHandler(this, 3), 3));
                            BookmarkListViewModel loadingViewModel = this.viewModel;
                            loadingViewModel.loading.observe(this, new CallbackObserver(new ItemActionHandler(this, 4), 3));
                            BookmarkListViewModel errorViewModel = this.viewModel;
                            errorViewModel.error.observe(this, new CallbackObserver(new ItemActionHandler(this, 5), 3));
                            BookmarkListViewModel actionErrorViewModel = this.viewModel;
                            actionErrorViewModel.actionError.observe(this, new CallbackObserver(new ItemActionHandler(this, 6), 3));

                            BookmarkListViewModel loadViewModel = this.viewModel;
                            // The load request runs only after the list, the adapter and all four
                            // observers exist, using the id read from the intent.
                            loadViewModel.loadItems(this.folderId, true);
                            return;
                        }
                    }
                }
            }
        }

        // Example: if fab, empty_layout, item_list and swipe_refresh are found but the toolbar is
        // null, rid equals R.id.toolbar and the message carries that view's full resource name.
        // setContentView is never reached in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(rid)));
    }
}
