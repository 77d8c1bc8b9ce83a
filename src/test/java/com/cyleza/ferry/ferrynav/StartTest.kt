/*
 * A single test that starts the app from the package manager's launch intent, instantiating the
 * named class reflectively, and checks that it is MainActivity showing the iframe page with
 * English parameters and storing EN.
 */
package com.cyleza.ferry.ferrynav

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as Android does: the manifest's launcher activity, on an English device. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensDealFinderInDeviceLanguage() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is taken from the launch intent's component, not hard-coded, so the test
        // follows whatever the manifest declares.
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()

        assertTrue(activity is MainActivity)
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadData.data
        // The page is passed as the failure message so a mismatch prints the loaded HTML.
        assertTrue(page, page.startsWith("<iframe id=\"dealFinder\"") && page.contains("cult=EN&"))
        val prefs = app.getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE)
        // The language derived from the device is written to preferences on first start.
        assertEquals("EN", prefs.getString("language_code", ""))

        val drawer = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Prints the title, the drawer item titles and the page to the test output for inspection;
        // nothing here is asserted.
        println("${activity.title}: drawer ${(0 until drawer.size()).map { drawer.getItem(it).title }}, web view $page")
    }
}
