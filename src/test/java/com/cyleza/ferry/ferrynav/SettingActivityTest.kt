/*
 * Robolectric tests of SettingActivity's language spinner against the shared "SHARED_PREFS" file:
 * the first selection comes from the stored code, picking an entry stores three keys, and the up
 * button returns RESULT_OK.
 */
package com.cyleza.ferry.ferrynav

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.AppCompatSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE)

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun spinner(activity: Activity) = activity.findViewById<AppCompatSpinner>(R.id.appCompatSpinner)

    @Test
    fun opensOnPromptAndPromptStoresNothing() {
        val activity = open()
        // Position 0 is a prompt entry; opening on it writes no preference at all.
        assertEquals(0, spinner(activity).selectedItemPosition)
        assertEquals(emptyMap<String, Any>(), prefs.all)
    }

    @Test
    fun opensOnStoredLanguage() {
        prefs.edit().putString("language_code", "FR").commit()
        // The stored code is mapped back to the spinner's display name for that language.
        assertEquals("Français", spinner(open()).selectedItem)
    }

    @Test
    fun choosingLanguageStoresNameCodeAndChange() {
        val activity = open()
        spinner(activity).setSelection(7)
        // The selection listener runs only after the posted callback is delivered by idling the
        // main looper.
        ShadowLooper.idleMainLooper()
        assertEquals("Deutsch", prefs.getString("language", ""))
        assertEquals("DE", prefs.getString("language_code", ""))
        // This flag is what MainActivity's back handling checks and clears.
        assertEquals(true, prefs.getBoolean("language_changed", false))
    }

    @Test
    fun upReturnsOkAndCloses() {
        val activity = open()
        shadowOf(activity).clickMenuItem(android.R.id.home)
        // MainActivity reloads only after receiving this result, so the up button must set it
        // before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
