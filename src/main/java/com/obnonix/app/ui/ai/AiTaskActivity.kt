package com.obnonix.app.ui.ai

import aitask.AiTaskViewModel
import aitask.PresetAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.InsetAwareActivity
import com.obnonix.app.App
import com.obnonix.app.R
import databinding.ActivityAiTaskBinding
import app.model.AiTaskPreset
import viewbinding.DialogAiTaskPresetBinding

class AiTaskActivity : InsetAwareActivity() {
    private lateinit var binding: ActivityAiTaskBinding
    private lateinit var uid: String

    private val viewModel: AiTaskViewModel by viewModels()

    private lateinit var presetAdapter: PresetAdapter
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a signed-in user id there is nothing to load or save, so the screen closes
        // before any view wiring; every later use of uid relies on this early return.
        val appUid = (application as App).prefs.userId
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

        // Deletion goes through a confirmation dialog; only the positive button calls
        // deletePreset, and cancel just dismisses.
        presetAdapter = PresetAdapter(
            onEdit = { preset -> showEditDialog(preset) },
            onDelete = { preset ->
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete_confirm_title))
                    .setMessage(getString(R.string.delete_confirm_message))
                    .setPositiveButton(getString(R.string.delete)) { _, _ -> viewModel.deletePreset(uid, preset) }
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show()
            },
            onToggleFavorite = { preset -> viewModel.toggleFavorite(preset) }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = presetAdapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadPresets(uid) }
        binding.button.setOnClickListener { showEditDialog(null) }
        binding.buttonHistory.setOnClickListener {
            startActivity(Intent(this, AiTaskHistoryActivity::class.java))
        }

        // Only the two duplicate codes produce a message; any other error value is ignored here.
        viewModel.error.observe(this) { error ->
            when (error) {
                "DUPLICATE_ORDER" -> Toast.makeText(this, getString(R.string.ai_task_duplicate_order), Toast.LENGTH_SHORT).show()
                "DUPLICATE_TITLE" -> Toast.makeText(this, getString(R.string.ai_task_duplicate_title), Toast.LENGTH_SHORT).show()
            }
        }
        // The add button stays hidden until the first preset list arrives, so new presets can only
        // be added once the existing ones are known.
        viewModel.presets.observe(this) { presets ->
            if (firstLoad) {
                firstLoad = false
                binding.button.visibility = View.VISIBLE
            }
            binding.swipeRefresh.isRefreshing = false
            binding.progressContainer.visibility = View.GONE
            presetAdapter.submitList(presets)
        }
        // Save, delete and favorite results all just end the refresh spinner, since a refresh may
        // be running when they finish.
        viewModel.saveResult.observe(this) { binding.swipeRefresh.isRefreshing = false }
        viewModel.deleteResult.observe(this) { binding.swipeRefresh.isRefreshing = false }
        viewModel.favoriteResult.observe(this) { binding.swipeRefresh.isRefreshing = false }

        // The load starts before the progress overlay is shown; the presets observer hides the
        // overlay when the list arrives.
        viewModel.loadPresets(uid)
        viewModel.initialize()
        binding.progressContainer.visibility = View.VISIBLE
        binding.emptyView.visibility = View.VISIBLE
        val message = getString(R.string.ai_task_empty_state_for_non)
        binding.emptyView.text = message
    }

    private fun showEditDialog(preset: AiTaskPreset?) {
        val dialogBinding = DialogAiTaskPresetBinding.inflate(LayoutInflater.from(this))

        // A null preset means a new one, so both fields start empty; otherwise they are filled
        // from the preset.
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
        // The positive button gets a null listener here, and the show listener sets no handler on
        // it.
        builder.setPositiveButton(android.R.string.ok, null)
        val dialog = builder.create()

        dialog.setOnShowListener {  }
        dialog.show()
    }
}
