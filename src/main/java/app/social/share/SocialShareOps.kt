@file:JvmName("SocialShareOps")

package app.social.share

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ai.task.deleteSocialItem
import app.ai.task.getSocialItems
import app.ai.task.getSocialProfile
import app.ai.task.updateSocialProfile
import app.cloud.DynamicString
import app.cloud.FileUploadHelper
import app.cloud.LocalizedException
import app.cloud.ResourceText
import app.cloud.ShareResult
import app.model.SocialItemData
import app.model.SocialProfileData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

/** The application context, under the name the share coroutines read it by. */
val ShareViewModel.context: Context
    get() = getApplication<Application>()

/**
 * The cloud upload as the share coroutines call it: [parentId] is the parent folder (0 the root), [module]
 * the module, [callback] gets the percent sent.
 */
suspend fun FileUploadHelper.upload(parentId: Int, file: File, module: String?, callback: ViewModelCallback): ShareResult =
    upload(parentId, file, module) { percent: Int -> callback.invoke(percent) }

/** The text of a failed request: the server's or the app's message, else the exception's. */
fun Throwable.toShareText(): ResourceText =
    if (this is LocalizedException) text else DynamicString(message ?: javaClass.simpleName)

/** Loads the profile and the items into their LiveData, with the busy flag. */
fun ShareViewModel.load() {
    // The finally clears the busy flag even when a request throws or the coroutine is cancelled.
    viewModelScope.launch {
        mutableBusy.value = true
        try {
            // The profile loads first. Its failure still lets the items load, and a second failure
            // overwrites the first error text.
            repository.getSocialProfile()
                .onSuccess { profile: SocialProfileData? -> mutableProfile.value = profile }
                .onFailure { e -> mutableError.value = e.toShareText() }
            repository.getSocialItems()
                .onSuccess { items: List<SocialItemData> -> mutableItems.value = items }
                .onFailure { e -> mutableError.value = e.toShareText() }
        } finally {
            mutableBusy.value = false
        }
    }
}

/**
 * Saves the display name; the returned profile replaces the shown one. It runs outside the view model's
 * scope, as the name is also saved when the page closes.
 */
fun ShareViewModel.saveName(name: String) {
    // MainScope is not cancelled with the view model, so the save can still finish and reach the
    // LiveData after the page has closed.
    MainScope().launch {
        repository.updateSocialProfile(name)
            .onSuccess { profile: SocialProfileData ->
                mutableProfile.value = profile
            }
            .onFailure { e -> mutableError.value = e.toShareText() }
    }
}

/** Deletes an item and drops it from the list. */
fun ShareViewModel.deleteItem(id: Int) {
    viewModelScope.launch {
        mutableBusy.value = true
        try {
            repository.deleteSocialItem(id)
                .onSuccess {
                    // The value is read as List<*> and filtered to SocialItemData, so a null list
                    // becomes an empty one.
                    val items = (mutableItems.value as? List<*>).orEmpty().filterIsInstance<SocialItemData>()
                    // Every entry with that id is dropped. An id not in the list leaves it
                    // unchanged.
                    mutableItems.value = items.filter { it.id != id }
                }
                .onFailure { e -> mutableError.value = e.toShareText() }
        } finally {
            mutableBusy.value = false
        }
    }
}
