/*
 * Holds the bookmark folder list state and starts a load as soon as it is built. The constructor
 * creates a BackendRepository over the service from ApiClient, then creates four MutableLiveData
 * holders. Each holder is stored in two fields that point to the same object: items, loading,
 * error and action alias itemsState, loadingState, errorState and actionState. loadFolders
 * launches a FetchFoldersCoroutine in viewModelScope, so the work is cancelled when the view model
 * is cleared.
 */
package app.bookmark.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.obnonix.app.data.local.db.AppDatabase;

import app.ai.task.BackendRepository;
import remote.ApiClient;
import storage.PreferencesManager;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ListViewModel extends AndroidViewModel {
   public final BackendRepository repository;
   public final androidx.lifecycle.MutableLiveData itemsState;
   public final androidx.lifecycle.MutableLiveData items;
   public final androidx.lifecycle.MutableLiveData loadingState;
   public final androidx.lifecycle.MutableLiveData loading;
   public final androidx.lifecycle.MutableLiveData errorState;
   public final androidx.lifecycle.MutableLiveData error;
   public final androidx.lifecycle.MutableLiveData actionState;
   public final androidx.lifecycle.MutableLiveData action;

   public ListViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      PreferencesManager provider = new PreferencesManager(application, 24);
      AppDatabase database = AppDatabase.Companion.getDatabase(application);
      this.repository = new BackendRepository(ApiClient.INSTANCE.getService(provider, database), 1);
      // Items start as an empty list and loading starts as false, so observers see defined
      // values before the first load. Message and action start unset.
      this.itemsState = new androidx.lifecycle.MutableLiveData(CollectionsKt.emptyList());
      // Both fields are the same object, so a value set through itemsState is seen by observers of
      // items.
      this.items = this.itemsState;
      this.loadingState = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
      this.loading = this.loadingState;
      this.errorState = new androidx.lifecycle.MutableLiveData();
      this.error = this.errorState;
      this.actionState = new androidx.lifecycle.MutableLiveData();
      this.action = this.actionState;
      // Called last, after every field is assigned, because the coroutine receives this view
      // model. The first load is forced.
      this.loadFolders(true);
   }

   public final void loadFolders(boolean force) {
      // The force flag goes to the coroutine unchanged. The scope is the view model's own scope.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchFoldersCoroutine(force, this, null));
   }

}
