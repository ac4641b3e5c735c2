/*
 * AndroidViewModel holding the state for the memo editing and list screens. It has a repository
 * built on the API service, plus LiveData for the saved item, the loading flag and errors.
 */
package app.memo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ai.task.BackendRepository;
import storage.PreferencesManager;
import remote.ApiClient;

import com.obnonix.app.data.local.db.AppDatabase;

public final class MemoViewModel extends AndroidViewModel {
    public final BackendRepository repository;

    public final MutableLiveData itemsMutable;
    /**
     * Each public field refers to the same object as its Mutable twin, so a value set through one
     * is seen through the other.
     */
    public final MutableLiveData items;

    public final MutableLiveData loadingMutable;
    public final MutableLiveData loading;

    public final MutableLiveData errorMutable;
    public final MutableLiveData error;

    public MemoViewModel(Application application) {
        super(application);
        // The preferences and database are used only to obtain the API service for the repository.
        PreferencesManager prefs = new PreferencesManager(application, 24);
        AppDatabase database = AppDatabase.Companion.getDatabase(application);
        this.repository = new BackendRepository(ApiClient.INSTANCE.getService(prefs, database), 2);
        this.itemsMutable = new MutableLiveData();
        this.items = this.itemsMutable;
        // Loading starts as FALSE so observers that unbox it always get a value. Items and error
        // start unset, so their observers are not called until a value is set.
        this.loadingMutable = new MutableLiveData(Boolean.FALSE);
        this.loading = this.loadingMutable;
        this.errorMutable = new MutableLiveData();
        this.error = this.errorMutable;
    }
}
