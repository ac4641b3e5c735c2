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

/**
 * Each LiveData is held in two fields that point to the same object. A write through either field
 * reaches the observers of both.
 */
public final class ListViewModel extends AndroidViewModel {
   public final BackendRepository repository;
   public final androidx.lifecycle.MutableLiveData presetsMutable;
   public final androidx.lifecycle.MutableLiveData presets;
   public final androidx.lifecycle.MutableLiveData loadingMutable;
   public final androidx.lifecycle.MutableLiveData loading;
   public final androidx.lifecycle.MutableLiveData messageMutable;
   public final androidx.lifecycle.MutableLiveData message;
   public final androidx.lifecycle.MutableLiveData actionMutable;
   public final androidx.lifecycle.MutableLiveData action;

   public ListViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      PreferencesManager provider = new PreferencesManager(application, 24);
      AppDatabase database = AppDatabase.Companion.getDatabase(application);
      this.repository = new BackendRepository(ApiClient.INSTANCE.getService(provider, database), 1);
      // Presets start as an empty list and loading starts as false, so observers see defined
      // values before the first load. Message and action start unset.
      this.presetsMutable = new androidx.lifecycle.MutableLiveData(CollectionsKt.emptyList());
      this.presets = this.presetsMutable;
      this.loadingMutable = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
      this.loading = this.loadingMutable;
      this.messageMutable = new androidx.lifecycle.MutableLiveData();
      this.message = this.messageMutable;
      this.actionMutable = new androidx.lifecycle.MutableLiveData();
      this.action = this.actionMutable;
      // The constructor forces a refresh, so loading begins as soon as the model exists.
      this.refresh(true);
   }

   public final void refresh(boolean force) {
      // The force flag goes to the coroutine unchanged. The scope is the view model's own scope.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountItemsCoroutine(force, this, null));
   }

   /** Reloads the folders; the flag shows the full loading state as in refresh. */
   public final void loadData(boolean force) {
      this.refresh(force);
   }

   public final void loadFolders(boolean force) {
      this.refresh(force);
   }

   public final void setLoading(boolean force) {
      this.refresh(force);
   }

   // The names the screen reads the LiveData by: the folder list, the loading flag, the error text
   // and the action text.
   public final androidx.lifecycle.MutableLiveData getItems() {
      return this.presets;
   }

   public final androidx.lifecycle.MutableLiveData getLoading() {
      return this.loading;
   }

   public final androidx.lifecycle.MutableLiveData getErrors() {
      return this.message;
   }

   public final androidx.lifecycle.MutableLiveData getActions() {
      return this.action;
   }

   // The names the folder operations (CountItemsCoroutine.kt and the files beside it) write by.
   public final androidx.lifecycle.MutableLiveData<Object> getItemsState() {
      return this.presetsMutable;
   }

   public final androidx.lifecycle.MutableLiveData<Object> getLoadingState() {
      return this.loadingMutable;
   }

   public final androidx.lifecycle.MutableLiveData<Object> getErrorState() {
      return this.messageMutable;
   }

   public final Application context() {
      return this.getApplication();
   }

}
