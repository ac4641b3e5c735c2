/*
 * Previews a tone when one is picked in a tone spinner. The selected position indexes the captured
 * tones list: an empty string or "vibrate_only" releases the fragment's player, and any other
 * value goes to playPreview. Losing the selection also releases the player. Variants 0, 1 and any
 * other value each have their own branch, and the three branches act alike.
 */
package app.shortcut.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    // Distinguishes the spinners sharing this listener; every variant previews the selected tone.
    public final int variant;
    public final ArrayList $tones;
    public final ShortcutActionFragment fragment;

    public SpinnerSelectionListener(ArrayList tones, ShortcutActionFragment shortcutActionFragment, int variant) {
        this.variant = variant;
        this.$tones = tones;
        this.fragment = shortcutActionFragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.variant) {
            case 0:
                ArrayList alarmTones = this.$tones;
                // The position indexes tones directly, so the list must hold one entry for each
                // spinner row.
                String alarmTone = (String) alarmTones.get(position);
                ShortcutActionFragment alarmFragment = this.fragment;
                // For example, selecting the "vibrate_only" entry stops any running preview
                // instead of playing something.
                if (!Intrinsics.areEqual(alarmTone, "") && !Intrinsics.areEqual((String) alarmTones.get(position), "vibrate_only")) {
                    ShortcutActionFragment.playPreview(alarmFragment, (String) alarmTones.get(position));
                    return;
                }
                alarmFragment.releasePlayer();
                return;
            case 1:
                ArrayList countdownTones = this.$tones;
                String countdownTone = (String) countdownTones.get(position);
                ShortcutActionFragment countdownFragment = this.fragment;
                if (!Intrinsics.areEqual(countdownTone, "") && !Intrinsics.areEqual((String) countdownTones.get(position), "vibrate_only")) {
                    ShortcutActionFragment.playPreview(countdownFragment, (String) countdownTones.get(position));
                    return;
                }
                countdownFragment.releasePlayer();
                return;
            default:
                ArrayList ringTones = this.$tones;
                String ringTone = (String) ringTones.get(position);
                ShortcutActionFragment callFragment = this.fragment;
                if (!Intrinsics.areEqual(ringTone, "") && !Intrinsics.areEqual((String) ringTones.get(position), "vibrate_only")) {
                    ShortcutActionFragment.playPreview(callFragment, (String) ringTones.get(position));
                    return;
                }
                callFragment.releasePlayer();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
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
