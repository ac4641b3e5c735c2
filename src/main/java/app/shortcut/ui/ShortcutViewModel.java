package app.shortcut.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.obnonix.app.App;
import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.remote.api.ApiService;

import java.util.ArrayList;

import app.common.FieldHolder;
import app.coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the shortcut action list, loading flag, messages and controls state for the screen.
 */
public final class ShortcutViewModel extends androidx.lifecycle.a_2 {
    public int selectedIndex;
    public final String tag;
    public final App app;
    public final FieldHolder repository;
    public final MutableLiveData mutableActions;
    public final MutableLiveData actions;
    public final MutableLiveData loading;
    public final MutableLiveData isLoading;
    public final MutableLiveData mutableMessage;
    public final MutableLiveData message;
    public final MutableLiveData controlsEnabled;
    /**
     * The toast message: ShortcutActivity observes it as controlsEnabled and clears it as toastMessage, so both
     * names are one LiveData, starting empty.
     */
    public final MutableLiveData toastMessage;

    public ShortcutViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.tag = "ShortcutViewModel";
        // The application must be the App subclass; any other type fails this cast.
        App app = (App) application;
        this.app = app;
        AppDatabase appDatabase = app.getDatabase();
        ApiService apiService = app.getApiService();
        FieldHolder shortcutRepository = new FieldHolder();
        shortcutRepository.first = app;
        shortcutRepository.second = apiService;
        shortcutRepository.third = appDatabase.shortcutDao();
        this.repository = shortcutRepository;
        MutableLiveData mutableLiveData = new MutableLiveData(new ArrayList());
        this.mutableActions = mutableLiveData;
        // The public LiveData alias the mutable ones, so there is a single source for each value.
        this.actions = mutableLiveData;
        this.loading = new MutableLiveData(Boolean.FALSE);
        this.isLoading = this.loading;
        this.mutableMessage = new MutableLiveData();
        this.message = this.mutableMessage;
        // Controls start disabled until something enables them.
        this.controlsEnabled = new MutableLiveData(Boolean.FALSE);
        this.toastMessage = this.controlsEnabled;
        this.toastMessage.setValue(null);
    }

    public final void saveShortcuts(String str) {
        CoroutineLauncher.launch(androidx.lifecycle.Q_2.g(this), null, new SaveShortcutsCoroutine(this, str, null), 3);
    }

    /** The name the touch callback and the delete listener save the list by. */
    public final void runAction(String uid) {
        saveShortcuts(uid);
    }
}
