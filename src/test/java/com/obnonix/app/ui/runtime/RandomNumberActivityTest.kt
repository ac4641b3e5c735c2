/*
 * Starts the random number screen with group and digit counts as intent extras and reads back what
 * it shows. The shown helper turns each row of the digit container into the string of its digit
 * views, one string per group. Rolls run on the main looper's clock, so the tests advance it with
 * idleFor instead of sleeping. The roll button is disabled while a roll runs and enabled again
 * when it ends.
 */
package com.obnonix.app.ui.runtime

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The random number screen as the shortcut run starts it: groups x digits rolling onto their values. */
@RunWith(RobolectricTestRunner::class)
class RandomNumberActivityTest {

    private fun open(groups: Int, digits: Int): RandomNumberActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RandomNumberActivity::class.java)
            .putExtra("extra_groups", groups)
            .putExtra("extra_digits", digits)
        return Robolectric.buildActivity(RandomNumberActivity::class.java, intent).setup().get()
    }

    private fun shown(activity: RandomNumberActivity): List<String> {
        val container = activity.binding.digitContainer
        // Each child of the container is one group's row, and each row's children are text views
        // joined in order: a 3 x 4 screen gives three strings of four characters.
        return (0 until container.childCount).map { row ->
            val rowLayout = container.getChildAt(row) as LinearLayout
            (0 until rowLayout.childCount).joinToString("") { (rowLayout.getChildAt(it) as TextView).text }
        }
    }

    @Test
    fun rollsTheAskedGroupsOfDigitsAndRollsAgainOnTheButton() {
        val activity = open(3, 4)
        val binding = activity.binding
        assertEquals("3 groups × 4 digits", binding.titleText.text.toString())
        assertEquals(3, binding.digitContainer.childCount)
        // The first roll starts at once; the button is enabled again when it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(binding.rollButton.isEnabled)
        val first = shown(activity)
        assertEquals(3, first.size)
        first.forEach { assertTrue(it, it.matches(Regex("[0-9]{4}"))) }

        // A new roll on the button: every group settles on digits again.
        binding.rollButton.performClick()
        // The click starts a roll at once, so the button is disabled before any looper time
        // passes.
        assertFalse(binding.rollButton.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(binding.rollButton.isEnabled)
        shown(activity).forEach { assertTrue(it, it.matches(Regex("[0-9]{4}"))) }
    }

    @Test
    fun clampsTheCountsToOneToTen() {
        // 20 groups is clamped down to 10 and 0 digits up to 1; the title shows the clamped
        // values, not the asked ones.
        val activity = open(20, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("10 groups × 1 digits", activity.binding.titleText.text.toString())
        val rows = shown(activity)
        assertEquals(10, rows.size)
        rows.forEach { assertTrue(it, it.matches(Regex("[0-9]"))) }
    }
}
