/*
 * Lets a signed-in user manage AI task presets. It resolves a user id, asks AiTaskViewModel to
 * load that user's presets, and wires list actions to selectPreset and deletePreset. The view
 * model's LiveData (presets, loading, usage, message, error) then drive the screen through
 * observers registered in onCreate. Adding and editing share one dialog built by showEditDialog,
 * whose OK handling is attached by PresetDialogShowListener after the dialog appears. The history
 * button opens AiTaskHistoryActivity.
 */
package com.obnonix.app.ui.ai

import app.ai.coroutines.AiTaskViewModel
import app.ai.coroutines.PresetListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.ai.coroutines.AiTaskCallback
import app.ai.coroutines.PresetDialogShowListener
import app.ui.base.InsetAwareActivity
import com.obnonix.app.App
import com.obnonix.app.R
import databinding.ActivityAiTaskBinding
import app.model.AiTaskPreset
import viewbinding.DialogAiTaskPresetBinding

class AiTaskActivity : InsetAwareActivity() {
    lateinit var binding: ActivityAiTaskBinding
    /**
     * Set in onCreate before any view-model call. If no id can be found, the activity finishes
     * before the refresh listener or the first load can read it.
     */
    private lateinit var uid: String

    val viewModel: AiTaskViewModel by viewModels()

    lateinit var presetAdapter: PresetListAdapter
    /**
     * The first presets emission clears this and reveals the add button. Later emissions leave the
     * button as it is.
     */
    @JvmField var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The id is taken from the "EXTRA_UID" extra, else the "uid" extra, else the stored prefs
        // user id. The screen closes with a toast only when all three are null.
        val appUid = intent.getStringExtra("EXTRA_UID") ?: intent.getStringExtra("uid") ?: (application as App).prefs.userId
        if (appUid == null) {
            Toast.makeText(this, getString(R.string.not_signed_in), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        uid = appUid

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.ai_task_settings)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Delete asks for confirmation first, and the preset is removed only through the positive
        // button. Edit and select act at once.
        presetAdapter = PresetListAdapter(
            onEdit = { preset -> showEditDialog(preset) },
            onDelete = { preset ->
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete_confirm_title))
                    .setMessage(getString(R.string.delete_confirm_message))
                    .setPositiveButton(getString(R.string.delete)) { _, _ -> viewModel.deletePreset(preset.id) }
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show()
            },
            onSelect = { preset -> viewModel.selectPreset(preset.id) }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = presetAdapter
        // A refresh reloads for the same uid. The presets observer stops the swipe spinner when
        // the list arrives.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadPresets(uid) }
        binding.button.setOnClickListener { showEditDialog(null) }
        binding.buttonHistory.setOnClickListener {
            startActivity(Intent(this, AiTaskHistoryActivity::class.java))
        }

        // An error is shown once as a toast, then cleared.
        viewModel.error.observe(this) { error ->
            AiTaskCallback(this, 5).invoke(error)
        }
        // Each emission hides the full-screen progress overlay and stops the swipe spinner before
        // handing the list to the adapter.
        viewModel.presets.observe(this) { presets ->
            if (firstLoad) {
                firstLoad = false
                binding.button.visibility = View.VISIBLE
            }
            binding.swipeRefresh.isRefreshing = false
            binding.progressContainer.visibility = View.GONE
            presetAdapter.submitList(presets)
        }
        // Loading drives the spinner and hides the first-load overlay; the quota, the action messages and the
        // empty view follow their LiveData.
        viewModel.loading.observe(this) { AiTaskCallback(this, 4).invoke(it) }
        viewModel.usage.observe(this) { AiTaskCallback(this, 2).invoke(it) }
        viewModel.message.observe(this) { AiTaskCallback(this, 6).invoke(it) }
        viewModel.presets.observe(this) { AiTaskCallback(this, 3).invoke(it) }

        // The load starts before the progress overlay and empty text are shown. These stay visible
        // until the observers change them.
        viewModel.loadPresets(uid)
        binding.progressContainer.visibility = View.VISIBLE
        binding.emptyView.visibility = View.VISIBLE
        val message = getString(R.string.ai_task_empty_state_for_non)
        binding.emptyView.text = message
    }

    /**
     * Passing null opens an add dialog with empty fields and the add title. A preset fills in its
     * prompt and title and uses the edit title. The preset goes on to PresetDialogShowListener
     * together with the dialog and its binding.
     */
    fun showEditDialog(preset: AiTaskPreset?) {
        val dialogBinding = DialogAiTaskPresetBinding.inflate(LayoutInflater.from(this))

        dialogBinding.editTextPrompt.setText(preset?.prompt ?: "")
        dialogBinding.editTextTitle.setText(preset?.title ?: "")

        val builder = AlertDialog.Builder(this)
        val titleRes = if (preset == null) {
            R.string.ai_task_add
        } else {
            R.string.ai_task_edit
        }
        val title = getString(titleRes)
        builder.setTitle(title)
        builder.setView(dialogBinding.root)
        builder.setNegativeButton(android.R.string.cancel, null)
        // The positive button gets its handler once the dialog is shown, so an invalid input keeps the dialog
        // open.
        builder.setPositiveButton(android.R.string.ok, null)
        val dialog = builder.create()

        // The listener is set before show() so that it runs when the dialog first appears.
        dialog.setOnShowListener(PresetDialogShowListener(dialog, dialogBinding, this, preset))
        dialog.show()
    }
}
