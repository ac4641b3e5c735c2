/*
 * Shows and edits the shortcut actions of one user id. onCreate resolves the id first. It then
 * wires up the toolbar, a linear list whose adapter and ItemTouchHelper both receive this
 * activity, and a floating button. Next it registers observers on three view model streams, and
 * only after that starts the load in the view model's scope. showActionSheet opens an edit sheet
 * for a single row.
 */
package com.obnonix.app.ui.shortcut

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.InsetAwareActivity
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import app.nfc2.ShortcutActionSaver
import kotlinx.coroutines.launch
import app.nfc.CallbackObserver
import selection.ShortcutSelectionCallback
import app.shortcut.ui.LoadShortcutCoroutine
import app.shortcut.ui.ShortcutActionAdapter
import app.shortcut.ui.ShortcutActionFragment
import app.shortcut.ui.ShortcutActionTouchCallback
import app.shortcut.ui.ShortcutCallbacks
import app.shortcut.ui.ShortcutClickListener
import app.shortcut.ui.ShortcutViewModel
import app.bindings.ActivityShortcutBinding

class ShortcutActivity : InsetAwareActivity() {

    val viewModel: ShortcutViewModel by viewModels()

    lateinit var binding: ActivityShortcutBinding
    lateinit var adapter: ShortcutActionAdapter
    lateinit var uid: String

    /**
     * Reads the current language on each call and gives the sheet a saver built from the row
     * position, this activity and the same entity, so the sheet and the saver both refer to that
     * row.
     */
    fun showActionSheet(position: Int, item: ShortcutActionEntity) {
        val app = application as App
        val language = app.prefs.language
        val sheet = ShortcutActionFragment(
            item,
            language,
            ShortcutActionSaver(position, this, item)
        )
        sheet.show(supportFragmentManager, "ActionEditSheet")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortcutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val app = application as App
        // The id comes from the intent extra, or else from the stored user id. If both are null, a
        // toast is shown and the return ends onCreate, so no list, observers or load are set up.
        uid = intent.getStringExtra("EXTRA_UID") ?: app.prefs.userId ?: run {
            Toast.makeText(this, R.string.err_no_uid, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.settings_item_go_ai_asst)
        binding.toolbar.setNavigationOnClickListener(ShortcutClickListener(this, DEFAULT_ID))

        val language = app.prefs.language
        adapter = ShortcutActionAdapter(
            language,
            ShortcutSelectionCallback(2, this),
            ShortcutCallbacks(this, DEFAULT_ID)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        val touchCallback = ShortcutActionTouchCallback(this)
        val touchHelper = ItemTouchHelper(touchCallback)
        touchHelper.attachToRecyclerView(binding.recyclerView)
        // The adapter is given the same helper instance that is attached to the list.
        adapter.dataObserver = touchHelper

        binding.fab.setOnClickListener(ShortcutClickListener(this, 1))

        viewModel.actions.observe(this, CallbackObserver(ShortcutCallbacks(this, 1), 8))
        viewModel.isLoading.observe(this, CallbackObserver(ShortcutCallbacks(this, 2), 8))
        viewModel.toastMessage.observe(this, CallbackObserver(ShortcutCallbacks(this, 3), 8))

        // Launched after the observers exist, and on every onCreate, including recreation. The
        // view model scope cancels it only when the view model is cleared, not when the activity
        // is destroyed.
        viewModel.viewModelScope.launch(block = LoadShortcutCoroutine(viewModel, uid))
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
