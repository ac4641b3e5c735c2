/*
 * Fetches contact data and posts a Pair to the view model's result LiveData: true with the data
 * map, or false with null.
 */
package app.contact

import main.ContactViewModel

class ContactFetchTask(private val viewModel: ContactViewModel) {

    suspend fun execute() {
        val liveData = viewModel.resultLiveData
        try {
            val response = viewModel.apiService.getContact()
            val isSuccess = response.isSuccessful
            val body = response.body()
            // A null body makes this false, so it counts as a failure.
            val isNestedSuccess = body?.code == 0
            if (isSuccess && isNestedSuccess) {
                // Null data becomes an empty map, while data that is not a map throws and is
                // caught below.
                val map = body?.data as Map<*, *>? ?: emptyMap<Any, Any>()
                liveData.postValue(Pair(true, map))
            } else {
                liveData.postValue(Pair(false, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            liveData.postValue(Pair(false, null))
        }
    }

}
