package main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.task.BannerCacheDeps
import app.contact.ContactFetchTask
import app.contact.BannerListLoader
import com.obnonix.app.App
import com.obnonix.app.data.local.db.entity.BannerCacheEntity
import com.obnonix.app.data.remote.api.ApiService
import kotlinx.coroutines.launch

/** The main screen's data: the cached banners, then the contact information from the backend. */
class ContactViewModel(application: Application) : AndroidViewModel(application) {

    val apiService: ApiService = (application as App).apiService
    /**
     * Shares the App's api service and the database's banner cache dao with the banner loader.
     */
    val bannerCache = BannerCacheDeps(application, apiService, (application as App).database.bannerCacheDao())

    val loadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<Pair<Boolean, Map<*, *>?>>()
    val banners = MutableLiveData<List<BannerCacheEntity>>()

    fun loadContacts() {
        // viewModelScope runs on the main thread, so setting value directly is allowed. loading is
        // set before the banner load and cleared only after the contact fetch returns from
        // execute.
        viewModelScope.launch {
            loadingLiveData.value = true
            BannerListLoader(this@ContactViewModel).execute()
            ContactFetchTask(this@ContactViewModel).execute()
            loadingLiveData.value = false
        }
    }
}
