/*
 * Shows the AI task presets in a list that diffs rows by id and then by equals. Each bind gives
 * the row four PresetClickListener objects that carry the adapter, the row's preset and a code.
 * Through the adapter they reach the three Consumer fields, which wrap the constructor callbacks.
 */
package app.ai.coroutines

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.model.AiTaskPreset
import java.util.function.Consumer
import layouts.ItemAiTaskPresetBinding

/**
 * The AI task presets: title, prompt and the selected mark per row. A tap on the row or on the mark selects
 * the preset (PresetClickListener 0/1), the edit button edits it (2), the delete button deletes it (3).
 */
class PresetListAdapter(
    onSelect: (AiTaskPreset) -> Unit,
    onEdit: (AiTaskPreset) -> Unit,
    onDelete: (AiTaskPreset) -> Unit,
) : ListAdapter<AiTaskPreset, LinearViewHolder>(SAME_PRESET) {
    /**
     * A public Consumer field so that PresetClickListener can call onSelect without Kotlin
     * function types; codes 0 and 1 both lead here.
     */
    @JvmField
    val selectListener = Consumer<AiTaskPreset> { onSelect(it) }

    @JvmField
    val editListener = Consumer<AiTaskPreset> { onEdit(it) }

    @JvmField
    val deleteListener = Consumer<AiTaskPreset> { onDelete(it) }

    /**
     * The holder also gets the adapter, so code that holds only a holder can still reach the
     * listener fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinearViewHolder =
        LinearViewHolder(this, ItemAiTaskPresetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Listeners are made anew on each bind so they hold this position's preset and not one from a
     * recycled row.
     */
    override fun onBindViewHolder(holder: LinearViewHolder, position: Int) {
        val preset = getItem(position)
        val binding = holder.binding
        binding.titleText.text = preset.title
        binding.promptText.text = preset.prompt
        // Set on every bind, because a recycled row keeps the checked state of the preset it
        // showed before.
        binding.selectedButton.isChecked = preset.getIsSelected()
        binding.root.setOnClickListener(PresetClickListener(this, preset, 0))
        binding.selectedButton.setOnClickListener(PresetClickListener(this, preset, 1))
        binding.editButton.setOnClickListener(PresetClickListener(this, preset, 2))
        binding.deleteButton.setOnClickListener(PresetClickListener(this, preset, 3))
    }

    private companion object {
        val SAME_PRESET = object : DiffUtil.ItemCallback<AiTaskPreset>() {
            // The same id marks the same row; when equals then differs, for example after a
            // selection change, only that row is bound again.
            override fun areItemsTheSame(oldItem: AiTaskPreset, newItem: AiTaskPreset) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AiTaskPreset, newItem: AiTaskPreset) = oldItem == newItem
        }
    }
}
