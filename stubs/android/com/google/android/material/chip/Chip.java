// Stands in for com.google.android.material.chip.Chip (material, Android only, not served here): a framework
// CheckBox.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Material's Chip extends AppCompatCheckBox instead.
 */
public class Chip extends CheckBox {
    /** The listener the chip hands its check changes on to (CheckChangeRouter reads it). */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
