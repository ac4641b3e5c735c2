/*
 * Shows the memos of one notebook in a list. onCreate first obtains the MemoItemListViewModel from
 * the activity's ViewModel store. It then inflates the layout, builds the binding from five
 * required child views and reads the notebook id and title from the launching intent. Next it
 * wires the toolbar, a MemoAdapter with a drag helper, swipe refresh and the add button,
 * subscribes to the ViewModel's items, loading and error streams, and asks it to load the
 * notebook's memos. notebookId and viewModel are shared with onActivityResult, which reloads the
 * list after a matching successful result.
 */
package com.obnonix.app.ui.memo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.nfc.CallbackObserver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obnonix.app.R;

import databinding.BookmarkItemListBinding;

import app.ui.base.InsetAwareActivity;

import app.memo.ItemClickHandler;
import app.memo.MemoAdapter;
import app.memo.MemoListClickListener;
import app.memo.MemoItemListViewModel;

import app.bookmark.list.ReorderCallback;

import listeners.RefreshListener;

public final class MemoItemListActivity extends InsetAwareActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * Assigned in onCreate only once all five required child views are found. Every later read
     * checks it for null and throws Kotlin's UninitializedPropertyAccessException naming the
     * field, so a read before onCreate has built it fails with that exception rather than a plain
     * NullPointerException.
     */
    public BookmarkItemListBinding binding;
    /**
     * Holds -1 until onCreate copies the extra_notebook_id extra, and -1 also stands for a missing
     * extra, in which case onCreate finishes the activity. onActivityResult passes the current
     * value to loadMemos, so reloads target the notebook read at creation.
     */
    public int notebookId = -1;
    public MemoAdapter memoAdapter;
    /**
     * Set at the start of onCreate, before the layout is inflated, so it is already assigned even
     * if a later step of onCreate throws.
     */
    public MemoItemListViewModel viewModel;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1001 || resultCode != Activity.RESULT_OK) {
            return;
        }
        MemoItemListViewModel model = this.viewModel;
        if (model != null) {
            model.loadMemos(this.notebookId, false);
        } else {
            // Kotlin's Intrinsics helper always throws, so the following throw null is never
            // reached and only lets the compiler see that this branch ends. The same pair follows
            // each null check below.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Either finishes the whole setup and starts the load, or throws NullPointerException when the
     * layout lacks a required view. No binding is assigned until every lookup has succeeded.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The provider is built from this activity's store, default factory and default creation
        // extras, so the ViewModel lives as long as the store does, across configuration changes,
        // rather than as long as this activity instance.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras defaultExtras = getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider provider = new ViewModelProvider(store, factory, defaultExtras);
        KClass kClass = Reflection.getOrCreateKotlinClass(MemoItemListViewModel.class);
        String canonicalName = kClass.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the one ViewModelProvider uses for its default get: the prefix plus the
        // class's qualified name. Any other request to this store for MemoItemListViewModel by
        // class therefore gets the same instance. A local or anonymous class has no qualified
        // name, which is why a null name is rejected above.
        this.viewModel = (MemoItemListViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, kClass);

        // Look up every required child view; the first missing one is reported by its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_memo_item_list, null, false);
        // missingId is moved to the next ID just before each lookup, so when a lookup returns
        // null, control falls out of the nested ifs with that ID still set. If rv_items is absent,
        // for example, fab_add and layout_empty were found and the error names rv_items.
        int missingId = R.id.fab_add;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab_add);
        if (fab != null) {
            missingId = R.id.layout_empty;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_empty);
            if (emptyLayout != null) {
                missingId = R.id.rv_items;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_items);
                if (recyclerView != null) {
                    missingId = R.id.swipe_refresh;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                    if (swipeRefresh != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            CoordinatorLayout rootView = (CoordinatorLayout) view;
                            // Arguments follow the binding constructor's order of root, button,
                            // empty layout, list, refresh layout and toolbar; two views of the
                            // same type swapped here would still compile but bind the wrong view.
                            this.binding = new BookmarkItemListBinding(rootView, fab, emptyLayout, recyclerView, swipeRefresh, toolbar);
                            setContentView(rootView);

                            // A missing extra yields -1, the same value the field starts with, and
                            // is caught by the check below.
                            this.notebookId = getIntent().getIntExtra("extra_notebook_id", -1);
                            String notebookName = getIntent().getStringExtra("extra_notebook_name");
                            // Without a name extra, the title falls back to the memo_default_title
                            // string.
                            if (notebookName == null) {
                                notebookName = getString(R.string.memo_default_title);
                                Intrinsics.checkNotNullExpressionValue(notebookName, "getString(...)");
                            }

                            // The error toast and finish come after setContentView but before any
                            // listener, observer or load is set up, so nothing is wired for a
                            // notebook of -1.
                            if (this.notebookId == -1) {
                                Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }

                            BookmarkItemListBinding toolbarBinding = this.binding;
                            if (toolbarBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The toolbar must be installed as the support action bar first; only
                            // then do the getSupportActionBar calls below return a bar to enable
                            // the up arrow on and to give the notebook title.
                            setSupportActionBar(toolbarBinding.toolbar);
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setDisplayHomeAsUpEnabled(true);
                            }

                            ActionBar titleBar = getSupportActionBar();
                            if (titleBar != null) {
                                titleBar.setTitle(notebookName);
                            }

                            BookmarkItemListBinding navBinding = this.binding;
                            if (navBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The toolbar's navigation button and, further down, the add button
                            // each get a MemoListClickListener built with this activity, told
                            // apart by the second argument: 0 here and 1 for the button.
                            navBinding.toolbar.setNavigationOnClickListener(new MemoListClickListener(this, 0));

                            // The adapter takes two ItemClickHandler instances on this activity,
                            // with 0 and 1 as second argument; the observers below use the same
                            // class with 2, 3 and 4.
                            this.memoAdapter = new MemoAdapter(
                                    new ItemClickHandler(this, 0),
                                    new ItemClickHandler(this, 1));

                            BookmarkItemListBinding listBinding = this.binding;
                            if (listBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView memoList = listBinding.itemList;
                            memoList.setLayoutManager(new LinearLayoutManager(this));
                            MemoAdapter memoAdapter = this.memoAdapter;
                            if (memoAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("memoAdapter");
                                throw null;
                            }
                            memoList.setAdapter(memoAdapter);

                            // The touch helper is attached to the same RecyclerView that holds the
                            // adapter and is then handed to the adapter as dragHandler, so the
                            // list and the adapter share one helper instance.
                            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ReorderCallback(this, 3));
                            BookmarkItemListBinding dragBinding = this.binding;
                            if (dragBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            itemTouchHelper.attachToRecyclerView(dragBinding.itemList);
                            MemoAdapter dragAdapter = this.memoAdapter;
                            if (dragAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("memoAdapter");
                                throw null;
                            }
                            dragAdapter.dragHandler = itemTouchHelper;

                            BookmarkItemListBinding refreshBinding = this.binding;
                            if (refreshBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Pull-to-refresh is handled by a RefreshListener built with 9 and
                            // this activity.
                            refreshBinding.swipeRefresh.setOnRefreshListener(new RefreshListener(9, this));

                            BookmarkItemListBinding fabBinding = this.binding;
                            if (fabBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            fabBinding.fab.setOnClickListener(new MemoListClickListener(this, 1));

                            MemoItemListViewModel model = this.viewModel;
                            if (model == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // Each stream is observed with this activity as lifecycle owner, so
                            // its handler runs only while the activity is active and is removed
                            // when the activity is destroyed.
                            model.items.observe(this, new CallbackObserver(new ItemClickHandler(this, 2), 7));

                            MemoItemListViewModel loadingModel = this.viewModel;
                            if (loadingModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            loadingModel.loading.observe(this, new CallbackObserver(new ItemClickHandler(this, 3), 7));

                            MemoItemListViewModel errorModel = this.viewModel;
                            if (errorModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            errorModel.error.observe(this, new CallbackObserver(new ItemClickHandler(this, 4), 7));

                            // The load starts only after the three observers are registered, so
                            // their handlers are in place when the ViewModel publishes items,
                            // loading state or an error.
                            MemoItemListViewModel loadModel = this.viewModel;
                            if (loadModel != null) {
                                loadModel.loadMemos(this.notebookId, true);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns missingId into a
        // full name of the form package:id/entry for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
