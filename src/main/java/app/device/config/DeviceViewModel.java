package app.device.config;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import storage.PreferencesManager;
import app.database.AppDatabaseCompanion;
import remote.ApiClient;

import com.obnonix.app.data.local.db.AppDatabase;
import com.obnonix.app.data.local.db.dao.DeviceDao;
import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.data.remote.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the device DAO, the API service and two observable channels, message and event.
 */
public final class DeviceViewModel extends AndroidViewModel {
   public final DeviceDao deviceDao;
   public final ApiService apiService;
   /**
    * Each public observable is the same object as its mutable field, so a value set on one is seen
    * on the other.
    */
   public final MutableLiveData mutableMessage;
   public final MutableLiveData<DeviceEntity> message;
   public final MutableLiveData mutableEvent;
   public final MutableLiveData event;
   /**
    * The device as stored, with the red-packet and external-URL flags as last set; unlike message, which redraws
    * the choices on screen, it is also updated when only a flag changes.
    */
   public final MutableLiveData<DeviceEntity> deviceConfig = new MutableLiveData<>();
   /** A custom URL typed to be written to the ring (ActionClickListener 5); the screen takes it and clears it. */
   public final MutableLiveData<String> customUrl = new MutableLiveData<>();

   public DeviceViewModel(final Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      // The DAO and the API client both take the database from the companion's getDatabase rather
      // than opening their own.
      AppDatabaseCompanion companion = AppDatabase.Companion;
      this.deviceDao = companion.getDatabase(application).deviceDao();
      this.apiService = ApiClient.INSTANCE.getService(new PreferencesManager(application, 24), companion.getDatabase(application));
      this.mutableMessage = new MutableLiveData();
      this.message = this.mutableMessage;
      this.mutableEvent = new MutableLiveData();
      this.event = this.mutableEvent;
   }
}
