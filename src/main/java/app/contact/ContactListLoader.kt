package app.contact

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactListLoader(private val viewModel: ContactViewModel) {

    suspend fun execute() {
        val uid = viewModel.repository.session().uid()
        // Only the banner refresh runs on the IO dispatcher; the result is assigned back on the
        // caller's context.
        val result = withContext(Dispatchers.IO) {
            viewModel.binding.refreshBanners(uid)
        }
        viewModel.contacts.value = result
    }

}
