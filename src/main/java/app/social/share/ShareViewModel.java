/*
 * Screen-level view model that builds the API client, the backend repository and the upload helper
 * from the application context, and exposes LiveData for profile, items, busy state, errors,
 * messages and upload progress. Work launched in its viewModelScope posts into these values, and
 * the activity observes them.
 */
package app.social.share;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ai.task.BackendRepository;
import app.cloud.FileUploadHelper;
import storage.PreferencesManager;
import remote.ApiClient;

import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.remote.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class ShareViewModel extends AndroidViewModel {
    /**
     * Built first, because the repository and the upload helper below both take it.
     */
    public final ApiService apiService;
    public final BackendRepository repository;
    public final FileUploadHelper uploadHelper;
    /**
     * Each mutable field and its public twin hold the same instance, so a post to either one
     * reaches every observer of the other.
     */
    public final MutableLiveData mutableProfile;
    public final MutableLiveData profile;
    public final MutableLiveData mutableItems;
    public final MutableLiveData items;
    public final MutableLiveData mutableBusy;
    public final MutableLiveData busy;
    public final MutableLiveData mutableError;
    public final MutableLiveData error;
    public final MutableLiveData mutableMessage;
    public final MutableLiveData message;
    public final MutableLiveData mutableProgress;
    public final MutableLiveData progress;

    public ShareViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.apiService = ApiClient.INSTANCE.getService(new PreferencesManager(application, 24), AppDatabase.Companion.getDatabase(application));
        this.repository = new BackendRepository(this.apiService, 3);
        this.uploadHelper = new FileUploadHelper(this.apiService);
        // These start without a value, so observers get nothing until the first post.
        this.mutableProfile = new MutableLiveData();
        this.profile = this.mutableProfile;
        this.mutableItems = new MutableLiveData();
        this.items = this.mutableItems;
        // busy starts as FALSE, so an observer sees a not-busy state right away.
        this.mutableBusy = new MutableLiveData(Boolean.FALSE);
        this.busy = this.mutableBusy;
        this.mutableError = new MutableLiveData();
        this.error = this.mutableError;
        this.mutableMessage = new MutableLiveData();
        this.message = this.mutableMessage;
        this.mutableProgress = new MutableLiveData();
        this.progress = this.mutableProgress;
    }
}
