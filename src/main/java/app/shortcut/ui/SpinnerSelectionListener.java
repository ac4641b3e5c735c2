package app.shortcut.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plays a preview of the selected tone, or stops playback for the empty and vibrate-only entries.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    // Distinguishes the spinners sharing this listener; every variant previews the selected tone.
    public final int variant;
    public final ArrayList $tones;
    public final ShortcutActionFragment fragment;

    public SpinnerSelectionListener(ArrayList tones, ShortcutActionFragment shortcutActionFragment, int i) {
        this.variant = i;
        this.$tones = tones;
        this.fragment = shortcutActionFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.variant) {
            case 0:
                ArrayList tones = this.$tones;
                // The position indexes $tones directly, so the list must line up with the
                // spinner's entries.
                String selected = (String) tones.get(i);
                ShortcutActionFragment fragment = this.fragment;
                if (!Intrinsics.areEqual(selected, "") && !Intrinsics.areEqual((String) tones.get(i), "vibrate_only")) {
                    ShortcutActionFragment.playPreview(fragment, (String) tones.get(i));
                    return;
                }
                fragment.releasePlayer();
                return;
            case 1:
                ArrayList tones2 = this.$tones;
                String selected2 = (String) tones2.get(i);
                ShortcutActionFragment fragment2 = this.fragment;
                if (!Intrinsics.areEqual(selected2, "") && !Intrinsics.areEqual((String) tones2.get(i), "vibrate_only")) {
                    ShortcutActionFragment.playPreview(fragment2, (String) tones2.get(i));
                    return;
                }
                fragment2.releasePlayer();
                return;
            default:
                ArrayList tones3 = this.$tones;
                String selected3 = (String) tones3.get(i);
                ShortcutActionFragment fragment3 = this.fragment;
                if (!Intrinsics.areEqual(selected3, "") && !Intrinsics.areEqual((String) tones3.get(i), "vibrate_only")) {
                    ShortcutActionFragment.playPreview(fragment3, (String) tones3.get(i));
                    return;
                }
                fragment3.releasePlayer();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        // Clearing the selection always releases the player.
        switch (this.variant) {
            case 0:
                this.fragment.releasePlayer();
                break;
            case 1:
                this.fragment.releasePlayer();
                break;
            default:
                this.fragment.releasePlayer();
                break;
        }
    }
}
