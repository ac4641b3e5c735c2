/*
 * Shows a folder listing that is driven by UdiskShareViewModel. onCreate first obtains the view
 * model and binds the inflated layout by hand into a ShareBinding. It then wires the toolbar, file
 * list, pull-to-refresh and two buttons to callback objects built around this activity, subscribes
 * to six view model LiveData streams, and finally asks for the first load. Values from the view
 * model reach the activity through ShareUiUpdater instances, while taps and gestures go out
 * through listener objects. binding, viewModel and fileAdapter stay null until onCreate sets them,
 * so every other method here depends on onCreate having run. Back presses pop the view model's
 * path stack before leaving the activity.
 */
package com.obnonix.app.ui.udisk;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.FileAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.InsetAwareActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.bookmark.list.ConfirmDialogListener;
import app.bookmark.list.ReorderCallback;

import com.obnonix.app.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.databinding.ShareBinding;

import app.model.CloudFileData;

import app.nfc.CallbackObserver;

import app.udisk.share.FileActionHandler;
import app.udisk.share.FileMenuClickListener;
import app.udisk.share.ShareClickListener;
import share.FilePreviewJob;
import app.udisk.share.ShareUiUpdater;
import udisk.UdiskShareViewModel;
import app.udisk.share.UploadUriCallback;

import androidx.viewbinding.ViewBindings;

/**
 * Lists files of a shared folder with refresh, delete, rename and folder back-navigation. All
 * state lives in UdiskShareViewModel, and this activity only renders it.
 */
public final class UdiskShareActivity extends InsetAwareActivity {
   public boolean firstLoad = true;
   /**
    * Created in onCreate with separate row-tap and row-menu callbacks. It is attached to the
    * RecyclerView there, so it is null before onCreate.
    */
   public FileAdapter fileAdapter;
   /**
    * Set once in onCreate from a ViewModelProvider backed by this activity's ViewModelStore, so
    * the same instance survives configuration changes. Methods that read it throw
    * UninitializedPropertyAccessException naming "viewModel" when they run before that.
    */
   public UdiskShareViewModel viewModel;
   /**
    * Filled once in onCreate from the inflated layout. Every method rereads it and throws
    * UninitializedPropertyAccessException naming "binding" if it is still null.
    */
   public ShareBinding binding;
   public static final int REQUEST_NONE = 0;
   /**
    * Registered while the field initialises, which is early enough because
    * registerForActivityResult must be called before the activity reaches STARTED. GetContent is
    * launched with a MIME type string and hands the chosen Uri, or null on cancel, to
    * UploadUriCallback.
    */
   public final ActivityResultLauncher<String> pickDocLauncher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new UploadUriCallback(this));

   /**
    * Uses GONE rather than INVISIBLE, so the overlay also stops taking layout space. Only the
    * overlay changes here, and statusView keeps the visibility showStatus gave it.
    */
   public final void hideLoading() {
      ShareBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         ((FrameLayout) current.loadingOverlay).setVisibility(View.GONE);
      }
   }

   public final void openFile(CloudFileData file) {
      UdiskShareViewModel shareViewModel = this.viewModel;
      if (shareViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         // Only the numeric id goes to the job, not the CloudFileData object itself.
         int fileId = file.getId();
         FileActionHandler onDeleted = new FileActionHandler(this, 1);
         // Runs in the view model's scope, so the job outlives activity recreation and is
         // cancelled when the view model is cleared. DEFAULT start schedules it at once, and
         // EmptyCoroutineContext adds nothing to the scope's own context.
         BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilePreviewJob(shareViewModel, fileId, onDeleted, null));
      }
   }

   public final void showConfirmDialog(CloudFileData file) {
      String message;
      // Folders and plain files get different confirmation texts, and each one is formatted with
      // the file name.
      if (file.isFolder()) {
         message = this.getString(R.string.delete_confirm_folder, file.getFileName());
      } else {
         message = this.getString(R.string.delete_confirm_file, file.getFileName());
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // The title and the positive button share the same string resource.
      builder.setTitle(R.string.delete_button);
      builder.setMessage(message);
      // The listener gets the CloudFileData itself, so the pressed button acts on this exact
      // entry. The null cancel listener only dismisses the dialog.
      builder.setPositiveButton(R.string.delete_button, new FileMenuClickListener(this, file));
      builder.setNegativeButton(android.R.string.cancel, null);
      builder.show();
   }

   public final void showRenameDialog(CloudFileData file) {
      EditText input = new EditText(this);
      input.setText(file.getFileName());
      // Preselecting the whole name means the first keystroke replaces it, while the cursor keys
      // still allow editing.
      input.selectAll();
      // setPadding takes raw pixels, not dp, so the visible inset changes with screen density.
      input.setPadding(48, 24, 48, 24);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.rename);
      builder.setView(input);
      // The listener receives both the EditText and the file with mode 4. The typed text is
      // therefore not read until OK is pressed.
      builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(input, this, file, 4));
      builder.setNegativeButton(android.R.string.cancel, null);
      builder.show();
   }

   /**
    * Makes the overlay and its status text visible and picks one of four messages. A null
    * statusCode means there is no number to show.
    */
   public final void showStatus(Integer statusCode, boolean isTransmitting) {
      ShareBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         ((FrameLayout) current.loadingOverlay).setVisibility(View.VISIBLE);
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            ((TextView) current.statusView).setVisibility(View.VISIBLE);
            current = this.binding;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               // Traced cases: (42, true) gives download_progress formatted with 42, (null, true)
               // gives downloading, (42, false) gives upload_percent with 42, and (null, false)
               // gives loading. That last case is the one onCreate uses before any data arrives.
               String message = isTransmitting && statusCode != null ? this.getString(R.string.download_progress, statusCode)
                       : isTransmitting ? this.getString(R.string.downloading)
                       : statusCode != null ? this.getString(R.string.upload_percent, statusCode) : this.getString(R.string.loading);
               ((TextView) current.statusView).setText(message);
            }
         }
      }
   }

   @Override
   public final void onBackPressed() {
      UdiskShareViewModel shareViewModel = this.viewModel;
      if (shareViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         // Each entry is a Pair whose first value is read as a folder number. This method only
         // removes entries, it never adds them.
         ArrayDeque backStack = shareViewModel.pathStack;
         // With no folders left to go back through, the default back handling runs and the
         // activity is left.
         if (backStack.isEmpty()) {
            super.onBackPressed();
         } else {
            // removeLast takes the most recently added entry. For example, if its first value is
            // 12, folder 12 is loaded and that entry is gone, so the next back press uses the
            // entry before it. An entry whose first value is not a Number fails with
            // ClassCastException.
            shareViewModel.loadFolder(((Number) ((Pair) backStack.removeLast()).getFirst()).intValue());
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Must run before the ViewModelStore and the default factory are used below.
      super.onCreate(savedInstanceState);
      ViewModelStore store = this.getViewModelStore();
      ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
      CreationExtras extras = this.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(UdiskShareViewModel.class);
      String className = viewModelClass.getQualifiedName();
      // getQualifiedName returns null for local and anonymous classes, and such a class can't be
      // stored under a stable key.
      if (className == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      // The key keeps the default-key format of androidx ViewModelProvider plus the class name.
      // Changing the text would store the model under a different key and yield a separate
      // UdiskShareViewModel.
      this.viewModel = (UdiskShareViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), viewModelClass);

      // A null parent and attachToRoot false give back the detached layout root, which is attached
      // later by setContentView.
      View view = this.getLayoutInflater().inflate(R.layout.activity_udisk_share, null, false);
      // ID of the child view that is looked up next; reported if it is missing
      int missingId = R.id.btn_new_folder;
      // Each lookup searches the inflated tree and continues only when the view is found.
      // missingId is moved forward before each lookup, so on failure the final throw names the
      // first absent view.
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_new_folder);
      if (primaryButton != null) {
         missingId = R.id.btn_upload;
         MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_upload);
         if (secondaryButton != null) {
            missingId = R.id.layout_empty;
            LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_empty);
            if (emptyState != null) {
               missingId = R.id.layout_path;
               LinearLayout pathLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_path);
               if (pathLayout != null) {
                  missingId = R.id.layout_wait_overlay;
                  FrameLayout loadingOverlay = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_wait_overlay);
                  if (loadingOverlay != null) {
                     missingId = R.id.progress_storage;
                     LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_storage);
                     if (progressIndicator != null) {
                        missingId = R.id.rv_files;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_files);
                        if (recyclerView != null) {
                           missingId = R.id.scroll_path;
                           HorizontalScrollView pathScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.scroll_path);
                           if (pathScrollView != null) {
                              missingId = R.id.swipe_refresh;
                              SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                              if (refreshLayout != null) {
                                 missingId = R.id.toolbar;
                                 Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                 if (toolbar != null) {
                                    missingId = R.id.tv_storage;
                                    TextView storageText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_storage);
                                    if (storageText != null) {
                                       // The last lookup can't preset missingId the usual way,
                                       // because that would be overwritten on success, so
                                       // missingId is set after this lookup fails instead.
                                       TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_wait_status);
                                       if (statusView != null) {
                                          // The root is cast without a check, so a layout whose
                                          // root is not a CoordinatorLayout fails with
                                          // ClassCastException here.
                                          CoordinatorLayout rootView = (CoordinatorLayout) view;
                                          // The binding is filled field by field, and it is
                                          // published to this.binding only after all twelve views
                                          // were found.
                                          ShareBinding newBinding = new ShareBinding();
                                          newBinding.primaryButton = primaryButton;
                                          newBinding.secondaryButton = secondaryButton;
                                          newBinding.emptyState = emptyState;
                                          newBinding.pathLayout = pathLayout;
                                          newBinding.loadingOverlay = loadingOverlay;
                                          newBinding.progressIndicator = progressIndicator;
                                          newBinding.recyclerView = recyclerView;
                                          newBinding.pathScrollView = pathScrollView;
                                          newBinding.refreshLayout = refreshLayout;
                                          newBinding.toolbar = toolbar;
                                          newBinding.storageText = storageText;
                                          newBinding.statusView = statusView;
                                          this.binding = newBinding;
                                          // setContentView attaches the root view to the window.
                                          // The toolbar is inside that view tree and is configured
                                          // below.
                                          this.setContentView(rootView);
                                          ShareBinding current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // The toolbar must be the action bar before getSupportActionBar() can
                                          // return it; the null checks cover a missing action bar.
                                          this.setSupportActionBar((Toolbar) current.toolbar);
                                          ActionBar actionBar = this.getSupportActionBar();
                                          if (actionBar != null) {
                                             actionBar.setDisplayHomeAsUpEnabled(true);
                                          }

                                          // The action bar is fetched again and null-checked on
                                          // its own before the title is set.
                                          actionBar = this.getSupportActionBar();
                                          if (actionBar != null) {
                                             actionBar.setTitle(this.getString(R.string.udisk_share_title));
                                          }

                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // Mode 1 handles the toolbar's up arrow. Modes 2 and 3
                                          // of the same class serve the two buttons below.
                                          ShareClickListener navigationListener = new ShareClickListener(this, 1);
                                          ((Toolbar) current.toolbar).setNavigationOnClickListener(navigationListener);
                                          // Shows the overlay with the plain loading text until an
                                          // observer updates the view.
                                          this.showStatus(null, false);
                                          // Mode 0 is used for row taps here, while modes 1 to 6
                                          // are used for the view model streams below.
                                          ShareUiUpdater onItemClick = new ShareUiUpdater(this, 0);
                                          FileActionHandler onItemMenu = new FileActionHandler(this, 0);
                                          // The adapter gets one callback for a tapped row and
                                          // one for its menu, and must exist before the
                                          // RecyclerView is given it.
                                          this.fileAdapter = new FileAdapter(onItemClick, onItemMenu);
                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // One column of files, top to bottom.
                                          LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                          RecyclerView fileList = (RecyclerView) current.recyclerView;
                                          fileList.setLayoutManager(layoutManager);
                                          FileAdapter adapter = this.fileAdapter;
                                          if (adapter == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                                             throw null;
                                          }
                                          fileList.setAdapter(adapter);
                                          // Draws a divider between consecutive rows, using the
                                          // list's own context for the divider drawable.
                                          fileList.addItemDecoration(new DividerItemDecoration(fileList.getContext(), DividerItemDecoration.VERTICAL));
                                          // Mode 5 supplies the touch gestures, and
                                          // ItemTouchHelper applies them to the list it is
                                          // attached to below.
                                          ReorderCallback reorderCallback = new ReorderCallback(this, 5);
                                          ItemTouchHelper touchHelper = new ItemTouchHelper(reorderCallback);
                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          touchHelper.attachToRecyclerView((RecyclerView) current.recyclerView);
                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // The same class serves as the pickDocLauncher result
                                          // callback and as the pull-to-refresh listener.
                                          UploadUriCallback refreshListener = new UploadUriCallback(this);
                                          ((SwipeRefreshLayout) current.refreshLayout).setOnRefreshListener(refreshListener);
                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          ShareClickListener primaryListener = new ShareClickListener(this, 2);
                                          ((MaterialButton) current.primaryButton).setOnClickListener(primaryListener);
                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          ShareClickListener secondaryListener = new ShareClickListener(this, 3);
                                          ((MaterialButton) current.secondaryButton).setOnClickListener(secondaryListener);
                                          UdiskShareViewModel shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          ShareUiUpdater updater = new ShareUiUpdater(this, 1);
                                          // Each UdiskShareViewModel stream gets its own ShareUiUpdater
                                          // mode (1 to 6), all wrapped in CallbackObserver mode
                                          // 11, with this activity as owner.
                                          shareViewModel.files.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 2);
                                          // Mode 2 handles the refreshing stream.
                                          shareViewModel.refreshing.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 3);
                                          // Mode 3 handles the message stream.
                                          shareViewModel.message.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 4);
                                          // Mode 4 handles the errorState stream.
                                          shareViewModel.errorState.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 5);
                                          // Mode 5 handles the usage stream.
                                          shareViewModel.usage.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 6);
                                          // Mode 6 handles the breadcrumb stream. It is the last
                                          // subscription set up before loading starts.
                                          shareViewModel.breadcrumb.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          // Runs on every onCreate, including after recreation
                                          // when the retained view model may already hold data, so
                                          // the listing is requested again each time.
                                          shareViewModel.loadFiles();
                                          return;
                                       }
                                       missingId = R.id.tv_wait_status;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Example: if rv_files is absent, missingId still holds its id, and the message ends with
      // that view's full resource name.
      String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(errorMessage);
   }
}
