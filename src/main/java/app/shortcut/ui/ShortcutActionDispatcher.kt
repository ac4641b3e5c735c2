/*
 * Builds the JSON parameter string for one shortcut action from the fragment's input widgets,
 * serialized with the owner's gson. Each instance holds two values, first and second, whose types
 * depend on kind, and invoke casts them to match. Kind 0 expects a radio group and a field name, 1
 * two number pickers, 2 a radio group and a text field, 3 two holders for package and label, 4 a
 * seek bar and a field name, and any other kind a path holder and a field name. The secondary
 * constructors fix the argument order, and two of them also fix the kind.
 */
package app.shortcut.ui

import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import app.model.ToggleTorchParams
import app.model.VibrateModeParams
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

class ShortcutActionDispatcher(
    val owner: ShortcutActionFragment,
    val first: Any,
    val second: Any,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Reorders the arguments so the radio group becomes first and the field name second, with kind
     * 0.
     */
    constructor(radioGroup: RadioGroup, field: String, owner: ShortcutActionFragment) :
        this(owner, radioGroup, field, 0)

    /**
     * Kind 2 pairs the map-app radio group with the destination text field.
     */
    constructor(radioGroup: RadioGroup, owner: ShortcutActionFragment, editText: TextInputEditText) :
        this(owner, radioGroup, editText, 2)

    /**
     * The caller chooses the kind, and second is always the field String, so this fits only kinds
     * whose branch casts second to String.
     */
    constructor(field: String, owner: ShortcutActionFragment, view: Any, kind: Int) :
        this(owner, view, field, kind)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val radioGroup: RadioGroup = first as RadioGroup
                val field: String = second as String
                val radio: RadioButton? = radioGroup.checkedRadioButton()
                // Falls back to "toggle" when no button is checked or its tag is not a String.
                val mode: String = (radio?.tag as? String) ?: "toggle"
                // Any field other than the three named ones is encoded as SetWifiParams.
                when (field) {
                    "toggle_torch" -> owner.gson.toJson(ToggleTorchParams(mode))
                    "vibrate_mode" -> owner.gson.toJson(VibrateModeParams(mode))
                    "dnd_mode" -> owner.gson.toJson(app.model.DndModeParams(mode))
                    else -> owner.gson.toJson(app.model.SetWifiParams(mode))
                }
            }

            1 -> {
                val groupsPicker: NumberPicker = first as NumberPicker
                val digitsPicker: NumberPicker = second as NumberPicker
                owner.gson.toJson(
                    app.model.RandomNumberParams(
                        groupsPicker.value,
                        digitsPicker.value,
                    ),
                )
            }

            2 -> {
                val mapGroup: RadioGroup = first as RadioGroup
                val editText: TextInputEditText = second as TextInputEditText
                val mapRadio: RadioButton? = mapGroup.checkedRadioButton()
                // Falls back to "baidu" when no map radio is checked; the destination text is
                // trimmed before encoding.
                val mapApp: String = (mapRadio?.tag as? String) ?: "baidu"
                owner.gson.toJson(app.model.NavigateParams(editText.text.toString().trim(), mapApp))
            }

            3 -> {
                val packageHolder: Ref.ObjectRef<*> = first as Ref.ObjectRef<*>
                val labelHolder: Ref.ObjectRef<*> = second as Ref.ObjectRef<*>
                // Both holders must contain Strings when invoke runs, otherwise the cast throws.
                owner.gson.toJson(
                    app.model.LaunchAppParams(
                        packageHolder.element as String,
                        labelHolder.element as String,
                    ),
                )
            }

            4 -> {
                val seekBar: SeekBar = first as SeekBar
                val progressField: String = second as String
                // Only the exact field "set_volume" produces volume; any other field sends the
                // same progress as brightness.
                if (progressField == "set_volume") {
                    owner.gson.toJson(app.model.SetVolumeParams(seekBar.progress))
                } else {
                    owner.gson.toJson(app.model.SetBrightnessParams(seekBar.progress))
                }
            }

            else -> {
                val pathHolder: Ref.ObjectRef<*> = first as Ref.ObjectRef<*>
                val mediaField: String = second as String
                if (mediaField == "show_photo") {
                    owner.gson.toJson(app.model.ShowPhotoParams(pathHolder.element as String))
                } else if (mediaField == "play_video") {
                    owner.gson.toJson(app.model.PlayVideoParams(pathHolder.element as String))
                } else {
                    // Any other media field opens the path as a file, named by the text after the
                    // last '/', or by the whole path if it has no '/'; for example,
                    // "/sdcard/a.pdf" gives "a.pdf".
                    owner.gson.toJson(
                        app.model.OpenFileParams(
                            pathHolder.element as String,
                            (pathHolder.element as String).substringAfterLast('/', (pathHolder.element as String)),
                        ),
                    )
                }
            }
        }
    }

    // every child is cast to RadioButton before the first checked one is picked
    private fun RadioGroup.checkedRadioButton(): RadioButton? {
        val buttons: List<RadioButton> = (0 until childCount).map { c: Int -> getChildAt(c) as RadioButton }
        for (v in buttons) {
            if (v.isChecked) return v
        }
        return null
    }
}
