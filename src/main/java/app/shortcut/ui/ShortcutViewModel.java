/*
 * Screen-level state for shortcuts. It wires a repository from the App's API service and shortcut
 * DAO, exposes LiveData for the action list, the loading flag and messages, and starts saves in
 * viewModelScope. Each public LiveData field points at the same object as its mutable twin, so
 * setting mutableActions also changes what actions observers see.
 */
package app.shortcut.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.obnonix.app.App;
import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.remote.api.ApiService;

import java.util.ArrayList;

import app.common.FieldHolder;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ShortcutViewModel extends AndroidViewModel {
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
    /** The toast message (a UiMessage): ShortcutActivity shows it and then clears it; it starts empty. */
    public final MutableLiveData toastMessage;

    public ShortcutViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.tag = "ShortcutViewModel";
        // The application must be an App; any other Application throws ClassCastException here.
        App app = (App) application;
        this.app = app;
        AppDatabase appDatabase = app.getDatabase();
        ApiService apiService = app.getApiService();
        // The slots hold, in order, the App, the ApiService and the shortcut DAO; code reading the
        // repository must use the same order.
        FieldHolder shortcutRepository = new FieldHolder();
        shortcutRepository.first = app;
        shortcutRepository.second = apiService;
        shortcutRepository.third = appDatabase.shortcutDao();
        this.repository = shortcutRepository;
        // The action list starts as an empty list, and the loading flag starts false.
        MutableLiveData mutableLiveData = new MutableLiveData(new ArrayList());
        this.mutableActions = mutableLiveData;
        this.actions = mutableLiveData;
        this.loading = new MutableLiveData(Boolean.FALSE);
        this.isLoading = this.loading;
        this.mutableMessage = new MutableLiveData();
        this.message = this.mutableMessage;
        // The toast message starts empty.
        this.toastMessage = new MutableLiveData(Boolean.FALSE);
        this.toastMessage.setValue(null);
    }

    public final void saveShortcuts(String uid) {
        // The save runs in viewModelScope, so it is cancelled when the ViewModel is cleared; each
        // call starts its own coroutine, so repeated calls can overlap.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveShortcutsCoroutine(this, uid, null));
    }
}
