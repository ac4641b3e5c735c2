package app.ai.coroutines;

import android.view.View;

import app.model.AiTaskPreset;

/**
 * One listener for preset rows; ids 0 and 1 both select, 2 edits, and any other value deletes.
 */
public final class PresetClickListener implements View.OnClickListener {
    public final PresetListAdapter owner;
    public final int $r8$classId;
    public final AiTaskPreset preset;

    public PresetClickListener(PresetListAdapter presetListAdapter, AiTaskPreset aiTaskPreset, int i) {
        this.$r8$classId = i;
        this.owner = presetListAdapter;
        this.preset = aiTaskPreset;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetListAdapter presetListAdapter = this.owner;
        AiTaskPreset aiTaskPreset = this.preset;
        switch (this.$r8$classId) {
            case 0:
                presetListAdapter.selectListener.accept(aiTaskPreset);
                return;
            case 1:
                presetListAdapter.selectListener.accept(aiTaskPreset);
                return;
            case 2:
                presetListAdapter.editListener.accept(aiTaskPreset);
                return;
            default:
                presetListAdapter.deleteListener.accept(aiTaskPreset);
                return;
        }
    }
}
