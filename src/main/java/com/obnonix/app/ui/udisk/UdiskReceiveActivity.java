/*
 * Shows a list of files held by a view model, lets the user refresh it, and shows loading and
 * download status over it. onCreate gets the UdiskViewModel from the activity's ViewModelStore,
 * binds the layout and shows a loading message. It then attaches a FileAdapter to the RecyclerView
 * and observes the model's files, status, fileInfo and errors LiveData through callback objects
 * bound to this activity. receiveFile starts a coroutine in the view model's scope for one file's
 * id, while showStatus and hideProgress switch the status overlay on and off. binding and
 * viewModel must be set by onCreate before the other methods run, or their null checks throw.
 */
package com.obnonix.app.ui.udisk;

import listeners.NavigationListener;
import listeners.RefreshListener;

import app.nfc.CallbackObserver;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.model.CloudFileData;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.obnonix.app.R;
import databinding.UdiskReceiveBinding;

import adapter.FileAdapter;

import app.ui.base.InsetAwareActivity;

import app.udisk.share.FileInfoCallback;
import app.udisk.share.FileStatLoader;
import app.udisk.share.ReceiveCallback;
import app.udisk.share.UdiskViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UdiskReceiveActivity extends InsetAwareActivity {
    public static final int STABLE;

    /**
     * Set in onCreate once all eight required views are found; each method null-checks it and
     * throws a Kotlin uninitialized-property exception if it is unset.
     */
    public UdiskReceiveBinding binding;

    /**
     * Obtained from the activity's ViewModelStore in onCreate, so a recreated activity gets the
     * same instance for as long as the store lives.
     */
    public UdiskViewModel viewModel;

    /**
     * Created in onCreate before the RecyclerView is configured and handed to it as its adapter.
     */
    public FileAdapter fileAdapter;

    public boolean autoRefresh = true;

    static {
        STABLE = 0;
    }

    /**
     * Shows the status container and its text. A non-null count fills the download_progress
     * format, so 42 yields that string with 42 in it, while null yields the plain downloading
     * string.
     */
    public final void showStatus(Integer count) {
        UdiskReceiveBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((FrameLayout) viewBinding.statusContainer).setVisibility(View.VISIBLE);
        viewBinding = this.binding;
        if (viewBinding != null) {
            viewBinding.statusText.setVisibility(View.VISIBLE);
            viewBinding = this.binding;
            if (viewBinding != null) {
                String message;
                if (count != null) {
                    message = this.getString(R.string.download_progress, count);
                } else {
                    message = this.getString(R.string.downloading);
                }

                viewBinding.statusText.setText(message);
                return;
            }
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * GONE removes the container from layout as well as hiding it; the status text keeps its own
     * visibility, and showStatus sets it visible again anyway.
     */
    public final void hideProgress() {
        UdiskReceiveBinding viewBinding = this.binding;
        if (viewBinding != null) {
            ((FrameLayout) viewBinding.statusContainer).setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Only the file's id reaches the loader, and the view model must already exist, so this may
     * run only after onCreate.
     */
    public final void receiveFile(CloudFileData file) {
        UdiskViewModel vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        int src = file.getId();
        FileStatLoader receiver = new FileStatLoader(vm, src, new FileInfoCallback(this, 2), null);
        // Because the coroutine is launched in viewModelScope, it belongs to the view model rather
        // than the activity: it outlives activity recreation and is cancelled when the view model
        // is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, receiver);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelStore store = this.getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();

        CreationExtras extras = this.getDefaultViewModelCreationExtras();

        Intrinsics.checkNotNullParameter(factory, "factory");
        // Built the way the default provider is, from this activity's store, default factory and
        // default creation extras.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);

        KClass modelClass = Reflection.getOrCreateKotlinClass(UdiskViewModel.class);
        String className = modelClass.getQualifiedName();
        // A local or anonymous class has no qualified name, so it cannot form the key and is
        // rejected.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // This is the key that ViewModelProvider.get(Class) uses itself, so code that fetches
            // UdiskViewModel the default way from this store receives this same instance.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className;
            this.viewModel = (UdiskViewModel) provider.get(key, modelClass);
        }

        View root = this.getLayoutInflater().inflate(R.layout.activity_udisk_receive, null, false);
        int missingId;
        {
            // Each found view moves missingId to the next id before that lookup, so a failed
            // lookup drops to the throw below with the id of the first missing view.
            LinearLayout emptyLayout = ViewBindings.findChildViewById(root, R.id.layout_empty);
            if (emptyLayout != null) {
                missingId = R.id.layout_wait_overlay;
                FrameLayout waitOverlay = ViewBindings.findChildViewById(root, R.id.layout_wait_overlay);
                if (waitOverlay != null) {
                    missingId = R.id.progress_storage;
                    LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(root, R.id.progress_storage);
                    if (progressIndicator != null) {
                        missingId = R.id.rv_files;
                        RecyclerView fileList = ViewBindings.findChildViewById(root, R.id.rv_files);
                        if (fileList != null) {
                            missingId = R.id.swipe_refresh;
                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, R.id.swipe_refresh);
                            if (refreshLayout != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tv_storage;
                                    TextView storageText = ViewBindings.findChildViewById(root, R.id.tv_storage);
                                    if (storageText != null) {
                                        missingId = R.id.tv_wait_status;
                                        TextView waitStatusText = ViewBindings.findChildViewById(root, R.id.tv_wait_status);
                                        if (waitStatusText != null) {
                                            this.binding = new UdiskReceiveBinding((CoordinatorLayout) root, emptyLayout, waitOverlay,
                                                    progressIndicator, fileList, refreshLayout, toolbar,
                                                    storageText, waitStatusText);
                                            // setContentView runs only after every view is found,
                                            // so a partly bound layout is never shown.
                                            this.setContentView(root);
                                            UdiskReceiveBinding viewBinding = this.binding;
                                            if (viewBinding != null) {
                                                this.setSupportActionBar((Toolbar) viewBinding.toolbar);
                                                ActionBar actionBar = this.getSupportActionBar();
                                                if (actionBar != null) {
                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                }

                                                actionBar = this.getSupportActionBar();
                                                if (actionBar != null) {
                                                    actionBar.setTitle(this.getString(R.string.udisk_receive_title));
                                                }

                                                viewBinding = this.binding;
                                                if (viewBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    return;
                                                }

                                                ((Toolbar) viewBinding.toolbar).setNavigationOnClickListener(
                                                        new NavigationListener(8, this));
                                                viewBinding = this.binding;
                                                if (viewBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    return;
                                                }

                                                ((FrameLayout) viewBinding.statusContainer).setVisibility(View.VISIBLE);
                                                viewBinding = this.binding;
                                                if (viewBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    return;
                                                }

                                                viewBinding.statusText.setVisibility(View.VISIBLE);
                                                viewBinding = this.binding;
                                                if (viewBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    return;
                                                }

                                                // Until data arrives, the overlay shows the loading
                                                // text.
                                                String loadingText = this.getString(R.string.loading);
                                                viewBinding.statusText.setText(loadingText);
                                                // The adapter takes two callbacks bound to this
                                                // activity, both created before the adapter is
                                                // attached to the RecyclerView.
                                                this.fileAdapter = new FileAdapter(new ReceiveCallback(this, 4), new FileInfoCallback(this, 1));
                                                viewBinding = this.binding;
                                                if (viewBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    return;
                                                }

                                                RecyclerView recyclerView = (RecyclerView) viewBinding.recyclerView;
                                                // LinearLayoutManager(Context) lays the list out vertically.
                                                LinearLayoutManager lm = new LinearLayoutManager(this);
                                                recyclerView.setLayoutManager(lm);
                                                FileAdapter adapter = this.fileAdapter;
                                                if (adapter != null) {
                                                    recyclerView.setAdapter(adapter);
                                                    // The divider is vertical, matching the vertical
                                                    // layout manager above.
                                                    recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
                                                    viewBinding = this.binding;
                                                    if (viewBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        return;
                                                    }

                                                    ((SwipeRefreshLayout) viewBinding.refreshLayout).setOnRefreshListener(
                                                            new RefreshListener(10, this));
                                                    // Each observer is registered with this activity as
                                                    // lifecycle owner, so LiveData delivers values only
                                                    // while the activity is at least started and drops
                                                    // the observer when the activity is destroyed.
                                                    UdiskViewModel model = this.viewModel;
                                                    if (model != null) {
                                                        // Each LiveData gets its own CallbackObserver around
                                                        // a ReceiveCallback; indexes 0 to 3 go to files,
                                                        // status, fileInfo and errors in that order, while
                                                        // the adapter's callback uses 4.
                                                        CallbackObserver observer = new CallbackObserver(
                                                                new ReceiveCallback(this, 0),
                                                                10
                                                        );
                                                        model.files.observe(this, observer);
                                                        model = this.viewModel;
                                                        if (model != null) {
                                                            observer = new CallbackObserver(new ReceiveCallback(this, 1), 10);
                                                            model.status.observe(this, observer);
                                                            model = this.viewModel;
                                                            if (model != null) {
                                                                observer = new CallbackObserver(new ReceiveCallback(this, 2), 10);
                                                                model.fileInfo.observe(this, observer);
                                                                model = this.viewModel;
                                                                if (model != null) {
                                                                    observer = new CallbackObserver(new ReceiveCallback(this, 3), 10);
                                                                    model.errors.observe(this, observer);
                                                                    return;
                                                                }

                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                throw null;
                                                            }

                                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                            throw null;
                                                        }

                                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                        throw null;
                                                    }

                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                    throw null;
                                                }

                                                Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                                                throw null;
                                            }

                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The first lookup runs before any assignment to missingId, so its id is set here.
                missingId = R.id.layout_empty;
            }

            // getResourceName returns the full package:type/entry name, so the message identifies
            // the missing view by its layout id.
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
