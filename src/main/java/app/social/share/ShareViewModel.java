package app.social.share;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ai.task.AiTaskRepository;
import app.cloud.FileUploadHelper;
import storage.PreferencesManager;
import remote.ApiClient;

import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.remote.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the share screen's state, with each private mutable LiveData exposed through a second
 * field that points to the same object.
 */
public final class ShareViewModel extends AndroidViewModel {
    public final ApiService apiService;
    public final AiTaskRepository repository;
    public final FileUploadHelper mediaRepository;
    public final MutableLiveData mutableStatus;
    public final MutableLiveData status;
    public final MutableLiveData mutableError;
    public final MutableLiveData error;
    public final MutableLiveData mutableBusy;
    public final MutableLiveData busy;
    public final MutableLiveData mutableUpload;
    public final MutableLiveData upload;
    public final MutableLiveData mutableResult;
    public final MutableLiveData result;
    public final MutableLiveData mutablePicked;
    public final MutableLiveData picked;

    public ShareViewModel(Application application) {
        super(application);
        // Fails fast on a null application before any service is built.
        Intrinsics.checkNotNullParameter(application, "application");
        // The API service is built first because the repository and the upload helper both take
        // it.
        this.apiService = ApiClient.INSTANCE.getService(new PreferencesManager(application, 24), AppDatabase.Companion.getDatabase(application));
        this.repository = new AiTaskRepository(this.apiService, 3);
        this.mediaRepository = new FileUploadHelper(this.apiService);
        this.mutableStatus = new MutableLiveData();
        this.status = this.mutableStatus;
        this.mutableError = new MutableLiveData();
        this.error = this.mutableError;
        // Busy starts false so observers see a defined value before any work runs; the other
        // values stay unset until something is posted.
        this.mutableBusy = new MutableLiveData(Boolean.FALSE);
        this.busy = this.mutableBusy;
        this.mutableUpload = new MutableLiveData();
        this.upload = this.mutableUpload;
        this.mutableResult = new MutableLiveData();
        this.result = this.mutableResult;
        this.mutablePicked = new MutableLiveData();
        this.picked = this.mutablePicked;
    }
}
