/*
 * Holds the state of the bookmark-in-folder screen as LiveData and loads a folder's bookmarks on
 * the view model's coroutine scope. Each LiveData is kept under two field names that point to the
 * same object. The screen's ItemActionHandler callbacks observe them and reset the two error
 * values to null after showing a toast. LoadBookmarksTask, EditBookmarkTask and DeleteBookmarkTask
 * receive this view model when launched on its scope.
 */
package app.bookmark.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.ai.task.BackendRepository;
import storage.PreferencesManager;
import remote.ApiClient;
import com.obnonix.app.data.local.db.AppDatabase;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkListViewModel extends AndroidViewModel {
    public final BackendRepository repository;

    /**
     * Start values: an empty list, loading false, and both errors with no value, so observers see
     * no error at first.
     */
    public final MutableLiveData itemsState;
    public final MutableLiveData items;
    public final MutableLiveData loadingState;
    public final MutableLiveData loading;
    public final MutableLiveData errorState;
    public final MutableLiveData error;
    public final MutableLiveData actionErrorState;
    public final MutableLiveData actionError;

    public BookmarkListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        PreferencesManager prefs = new PreferencesManager(application, 24);
        AppDatabase db = AppDatabase.Companion.getDatabase(application);

        // The API service is built from the preferences and the local database before being handed
        // to the repository.
        this.repository = new BackendRepository(ApiClient.INSTANCE.getService(prefs, db), 1);

        MutableLiveData itemsLiveData = new MutableLiveData(CollectionsKt.emptyList());
        this.itemsState = itemsLiveData;
        this.items = itemsLiveData;

        Boolean notLoading = Boolean.FALSE;
        MutableLiveData loadingLiveData = new MutableLiveData(notLoading);
        this.loadingState = loadingLiveData;
        this.loading = loadingLiveData;

        MutableLiveData errorLiveData = new MutableLiveData();
        this.errorState = errorLiveData;
        this.error = errorLiveData;

        MutableLiveData actionErrorLiveData = new MutableLiveData();
        this.actionErrorState = actionErrorLiveData;
        this.actionError = actionErrorLiveData;
    }

    /**
     * The coroutine runs on viewModelScope, so it is cancelled when the view model is cleared.
     * Each call starts a new coroutine, and overlapping calls are not coordinated here.
     */
    public final void loadItems(int folderId, boolean showLoading) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadBookmarksTask(showLoading, this, folderId));
    }
}
