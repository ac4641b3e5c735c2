package com.obnonix.app.ui.udisk;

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
import androidx.viewbinding.ViewBindings;

import app.ui.base.InsetAwareActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.bookmark.list.ConfirmDialogListener;
import app.bookmark.list.ReorderCallback;

import databinding.ShareBinding;

import app.model.CloudFileData;

import app.nfc.CallbackObserver;

import app.udisk.share.FileActionHandler;
import app.udisk.share.FileMenuClickListener;
import app.udisk.share.ShareClickListener;
import share.ShareFileJob;
import app.udisk.share.ShareUiUpdater;
import app.udisk.share.ShareViewModel;
import app.udisk.share.UploadUriCallback;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Lists files of a shared folder with refresh, delete, rename and folder back-navigation. All
 * state lives in ShareViewModel, and this activity only renders it.
 */
public final class UdiskShareActivity extends InsetAwareActivity {
   public boolean firstLoad = true;
   public FileAdapter fileAdapter;
   public ShareViewModel viewModel;
   public ShareBinding binding;
   public static final int REQUEST_NONE = 0;
   public final ActivityResultLauncher permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new UploadUriCallback(this));

   /**
    * Only the overlay is hidden; the status text keeps its last message and visibility.
    */
   public final void hideLoading() {
      ShareBinding current = this.binding;
      // binding is only assigned in onCreate. Calling this earlier reaches the throw and fails
      // with a NullPointerException.
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         ((FrameLayout) current.loadingOverlay).setVisibility(8);
      }
   }

   /**
    * Only the file's id goes to the job; the FileActionHandler in mode 1 is handed along with it.
    */
   public final void onItemDelete(CloudFileData file) {
      ShareViewModel shareViewModel = this.viewModel;
      if (shareViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         int fileId = file.getId();
         FileActionHandler onDeleted = new FileActionHandler(this, 1);
         BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareFileJob(shareViewModel, fileId, onDeleted, null));
      }
   }

   /**
    * Asks before deleting. Folders and files get different message texts, both formatted with the
    * file name.
    */
   public final void showConfirmDialog(CloudFileData file) {
      String message;
      if (file.isFolder()) {
         message = this.getString(2131820704, file.getFileName());
      } else {
         message = this.getString(2131820703, file.getFileName());
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // The same string resource serves as both the title and the confirm button label.
      builder.setTitle(2131820699);
      builder.setMessage(message);
      builder.setPositiveButton(2131820699, new FileMenuClickListener(this, file));
      builder.setNegativeButton(android.R.string.cancel, null);
      builder.show();
   }

   /**
    * Offers the current name for editing; ConfirmDialogListener receives the field, this activity
    * and the file.
    */
   public final void showRenameDialog(CloudFileData file) {
      EditText input = new EditText(this);
      input.setText(file.getFileName());
      // The whole old name is selected, so typing replaces it instead of appending.
      input.selectAll();
      // These are raw pixels, not dp, so the padding looks different across screen densities.
      input.setPadding(48, 24, 48, 24);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(2131821253);
      builder.setView(input);
      builder.setPositiveButton(android.R.string.ok, new ConfirmDialogListener(input, this, file, 4));
      builder.setNegativeButton(android.R.string.cancel, null);
      builder.show();
   }

   /**
    * Shows the loading overlay and the status text together, then picks the message from the code
    * and the transfer state.
    */
   public final void showStatus(Integer statusCode, boolean isTransmitting) {
      ShareBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         ((FrameLayout) current.loadingOverlay).setVisibility(0);
         current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            ((TextView) current.statusView).setVisibility(0);
            current = this.binding;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               // Four cases: transmitting with a code, transmitting without one, a code while
               // idle, and neither. A null statusCode means there is no number to format into the
               // text.
               String message = isTransmitting && statusCode != null ? this.getString(2131820720, statusCode)
                       : isTransmitting ? this.getString(2131820724)
                       : statusCode != null ? this.getString(2131821522, statusCode) : this.getString(2131820787);
               ((TextView) current.statusView).setText(message);
            }
         }
      }
   }

   /**
    * Walks back through visited folders before leaving the screen.
    */
   @Override
   public final void onBackPressed() {
      ShareViewModel shareViewModel = this.viewModel;
      if (shareViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         ArrayDeque backStack = shareViewModel.backStack;
         if (backStack.isEmpty()) {
            super.onBackPressed();
         } else {
            // Back first pops the newest back-stack entry and navigates to the index it holds. The
            // activity closes only once the stack is empty.
            shareViewModel.goToIndex(((Number) ((Pair) backStack.removeLast()).getFirst()).intValue());
         }
      }
   }

   /**
    * Builds the view model, binding, list and observers. The order matters: binding before wiring,
    * adapter before the list, observers before loading.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewModelStore store = this.getViewModelStore();
      ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
      CreationExtras extras = this.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(ShareViewModel.class);
      String className = viewModelClass.getQualifiedName();
      // A local or anonymous class has no name to build the key from, so this fails before any
      // lookup.
      if (className == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }
      // The key keeps the default-key format of androidx ViewModelProvider plus the class name.
      // Changing the text would store the model under a different key and yield a separate
      // ShareViewModel.
      this.viewModel = (ShareViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), viewModelClass);

      // Inflated with no parent and not attached; the view becomes the content view only after
      // every required child has been found.
      View view = this.getLayoutInflater().inflate(2131427376, null, false);
      // ID of the child view that is looked up next; reported if it is missing
      int missingId = 2131230852;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131230852);
      if (primaryButton != null) {
         missingId = 2131230868;
         MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131230868);
         if (secondaryButton != null) {
            missingId = 2131231064;
            LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131231064);
            if (buttonLayout != null) {
               missingId = 2131231085;
               LinearLayout pathLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131231085);
               if (pathLayout != null) {
                  missingId = 2131231089;
                  FrameLayout loadingOverlay = (FrameLayout) ViewBindings.findChildViewById(view, 2131231089);
                  if (loadingOverlay != null) {
                     missingId = 2131231219;
                     LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, 2131231219);
                     if (progressIndicator != null) {
                        missingId = 2131231256;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131231256);
                        if (recyclerView != null) {
                           missingId = 2131231272;
                           HorizontalScrollView pathScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, 2131231272);
                           if (pathScrollView != null) {
                              missingId = 2131231333;
                              SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131231333);
                              if (refreshLayout != null) {
                                 missingId = 2131231386;
                                 Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131231386);
                                 if (toolbar != null) {
                                    missingId = 2131231455;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131231455);
                                    if (titleView != null) {
                                       TextView statusView = (TextView) ViewBindings.findChildViewById(view, 2131231460);
                                       if (statusView != null) {
                                          // The layout root must be a CoordinatorLayout; any other
                                          // root type fails here with a ClassCastException.
                                          CoordinatorLayout rootView = (CoordinatorLayout) view;
                                          ShareBinding newBinding = new ShareBinding(0);
                                          newBinding.primaryButton = primaryButton;
                                          newBinding.secondaryButton = secondaryButton;
                                          newBinding.buttonLayout = buttonLayout;
                                          newBinding.pathLayout = pathLayout;
                                          newBinding.loadingOverlay = loadingOverlay;
                                          newBinding.progressIndicator = progressIndicator;
                                          newBinding.recyclerView = recyclerView;
                                          newBinding.pathScrollView = pathScrollView;
                                          newBinding.refreshLayout = refreshLayout;
                                          newBinding.toolbar = toolbar;
                                          newBinding.titleView = titleView;
                                          newBinding.statusView = statusView;
                                          // binding is set before setContentView and before any
                                          // listener is wired, since every later step reads it
                                          // through this field.
                                          this.binding = newBinding;
                                          this.setContentView(rootView);
                                          ShareBinding current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // The toolbar must be the action bar before
                                          // getSupportActionBar() can return it; the null checks
                                          // cover a missing action bar.
                                          this.setSupportActionBar((Toolbar) current.toolbar);
                                          ActionBar actionBar = this.getSupportActionBar();
                                          if (actionBar != null) {
                                             actionBar.setDisplayHomeAsUpEnabled(true);
                                          }

                                          actionBar = this.getSupportActionBar();
                                          if (actionBar != null) {
                                             actionBar.setTitle(this.getString(2131820763));
                                          }

                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          ShareClickListener navigationListener = new ShareClickListener(this, 1);
                                          ((Toolbar) current.toolbar).setNavigationOnClickListener(navigationListener);
                                          // This shows the overlay with the no-code, idle message
                                          // while the first load is pending.
                                          this.showStatus(null, false);
                                          ShareUiUpdater updateStatusMessageCallback = new ShareUiUpdater(this, 0);
                                          FileActionHandler onItemDeleteCallback = new FileActionHandler(this, 0);
                                          // The adapter gets one callback for status updates and
                                          // one for deletes, and must exist before the
                                          // RecyclerView is given it.
                                          this.fileAdapter = new FileAdapter(updateStatusMessageCallback, onItemDeleteCallback);
                                          current = this.binding;
                                          if (current == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // LinearLayoutManager(Context) lays the list out vertically.
                                          LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                          RecyclerView fileList = (RecyclerView) current.recyclerView;
                                          fileList.setLayoutManager(layoutManager);
                                          FileAdapter adapter = this.fileAdapter;
                                          if (adapter == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                                             throw null;
                                          }
                                          fileList.setAdapter(adapter);
                                          fileList.addItemDecoration(new DividerItemDecoration(fileList.getContext(), DividerItemDecoration.VERTICAL));
                                          ReorderCallback reorderCallback = new ReorderCallback(this, 5);
                                          // The touch helper uses ReorderCallback in mode 5 and is
                                          // attached to the same RecyclerView that shows the
                                          // files.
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
                                          ShareViewModel shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          ShareUiUpdater updater = new ShareUiUpdater(this, 1);
                                          // Each ShareViewModel stream gets its own ShareUiUpdater
                                          // mode (1 to 6), all wrapped in CallbackObserver mode
                                          // 11, with this activity as owner.
                                          shareViewModel.files.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 2);
                                          shareViewModel.refreshing.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 3);
                                          shareViewModel.message.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 4);
                                          shareViewModel.loading.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 5);
                                          shareViewModel.dialog.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          updater = new ShareUiUpdater(this, 6);
                                          shareViewModel.error.observe(this, new CallbackObserver(updater, 11));
                                          shareViewModel = this.viewModel;
                                          if (shareViewModel == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }
                                          // Loading starts only after all six observers are
                                          // attached, so the first results and any error reach the
                                          // UI.
                                          shareViewModel.loadFiles();
                                          return;
                                       }
                                       // The status view is the last lookup, so its ID is stored
                                       // only after it fails; the reported ID is the same as if it
                                       // had been set beforehand.
                                       missingId = 2131231460;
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
      // missingId always holds the ID of the lookup that just failed, because each success moves
      // it on before the next lookup. The exception therefore names the first absent child view,
      // and the message uses its resource name rather than the raw integer.
      String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(errorMessage);
   }
}
