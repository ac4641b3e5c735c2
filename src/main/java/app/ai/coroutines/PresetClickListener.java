/*
 * Forwards a tap on a preset row, with the row's preset, to the owning adapter's listener: kinds 0
 * and 1 both select it, kind 2 edits it, and any other kind deletes it.
 */
package app.ai.coroutines;

import android.view.View;

import app.model.AiTaskPreset;

public final class PresetClickListener implements View.OnClickListener {
    /**
     * The adapter's listeners are read at click time rather than when this listener is built.
     */
    public final PresetListAdapter adapter;
    public final int kind;
    public final AiTaskPreset preset;

    public PresetClickListener(PresetListAdapter adapter, AiTaskPreset preset, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.preset = preset;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PresetListAdapter adapter = this.adapter;
        AiTaskPreset preset = this.preset;
        switch (this.kind) {
            case 0:
                adapter.selectListener.accept(preset);
                return;
            case 1:
                adapter.selectListener.accept(preset);
                return;
            case 2:
                adapter.editListener.accept(preset);
                return;
            default:
                adapter.deleteListener.accept(preset);
                return;
        }
    }
}
