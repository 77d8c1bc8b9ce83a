/*
 * Robolectric tests that build MainActivity, drive it through toolbar, drawer, back and result
 * calls, and then check the HTML string its web view loaded, its dialogs and toasts, the intents
 * it started and the "SHARED_PREFS" values. Those preferences are state shared with MainActivity
 * and SettingActivity, so tests write "language_code" or "language_changed" before the step that
 * reads them. The drawer helpers open the drawer without animation and only then attach a
 * listener, so each list records only the state changes that the action under test causes.
 */
package com.cyleza.ferry.ferrynav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The same preference file the activities read and write, so a test can seed a value before an
     * action and read back what the activity stored.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE)

    private fun open(langCode: String? = null): MainActivity {
        // commit writes synchronously, so the code is in place before onCreate reads it; with null
        // nothing is written and the activity picks the language itself.
        langCode?.let { prefs.edit().putString("language_code", it).commit() }
        // setup() runs create, start, resume and visible, so the first page is already loaded when
        // this returns.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The activity loads an HTML string rather than a URL, so the test inspects the last loadData
     * text and matches parameters inside it.
     */
    private fun page(activity: Activity) = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadData.data

    /** Opens the drawer; the list gets its state changes (Robolectric draws no frames, so a close stays settling). */
    private fun openDrawer(activity: Activity): MutableList<Int> {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // false skips the animation, so the drawer is open at once and the opening produces no
        // states after the listener is attached below.
        drawer.openDrawer(GravityCompat.START, false)
        val states = mutableListOf<Int>()
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { states += newState }
        })
        return states
    }

    /** Picks a drawer item with the drawer open, and checks that the drawer starts to close after it. */
    private fun selectDrawerItem(activity: Activity, id: Int) {
        val states = openDrawer(activity)
        // Dispatches the item to the NavigationView's selection listener as a tap would.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), states)
    }

    @Test
    fun dealFinderFollowsStoredLanguageAndFallsBackToEnglish() {
        // The default locale is global JVM state, so it is restored in finally to keep it from
        // leaking into later tests.
        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale.JAPANESE)
            assertTrue(page(open()).contains("stdc=F2329JA&cult=JP&"))
            // With nothing stored, the code picked from the device locale is also written back to
            // preferences.
            assertEquals("JP", prefs.getString("language_code", ""))
        } finally {
            Locale.setDefault(device)
        }
        assertTrue(page(open("FR")).contains("stdc=F2306F&cult=FR&"))
        // An unknown stored code gives the same page parameters as English.
        assertTrue(page(open("XX")).contains("stdc=F2319US&cult=EN&"))
    }

    @Test
    fun loadingDialogShowsUntilPageFinishesOrIsReplacedOrDestroyedAndErrorsAreToasted() {
        // The controller is kept so the activity can be destroyed while a load is in progress.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val first = ShadowDialog.getLatestDialog()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_refresh, 0)
        // Refreshing dismisses the dialog from the first load before showing a new one, so no two
        // loading dialogs stay open.
        assertFalse(first.isShowing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, "about:blank")
        assertFalse(dialog.isShowing)

        client.onReceivedError(webView, -2, "net::ERR_INTERNET_DISCONNECTED", "about:blank")
        // The toast text is the error description prefixed with "Oh no! ".
        assertEquals("Oh no! net::ERR_INTERNET_DISCONNECTED", ShadowToast.getTextOfLatestToast())

        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_refresh, 0)
        // Destroying while the refresh is still loading must also dismiss its dialog.
        controller.destroy()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun refreshReloadsPageInStoredLanguage() {
        val activity = open()
        prefs.edit().putString("language_code", "DE").commit()
        // Runs any main-thread work still pending, so the change below is read by the refresh
        // rather than at launch.
        ShadowLooper.idleMainLooper()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_refresh, 0)
        assertTrue(page(activity).contains("cult=DE&"))
    }

    @Test
    fun settingsResultReloadsPageInChosenLanguage() {
        val activity = open()
        selectDrawerItem(activity, R.id.nav_setting)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, started.intent.component!!.className)

        // The settings screen is built from the very intent MainActivity started, as Android
        // would.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, started.intent).setup().get()
        settings.findViewById<AppCompatSpinner>(R.id.appCompatSpinner).setSelection(3)
        // Spinner selection callbacks are posted to the main looper, so idling is needed before
        // the choice is stored.
        ShadowLooper.idleMainLooper()
        shadowOf(settings).clickMenuItem(android.R.id.home)
        // The result carries no data, so the new language must come from preferences; spinner
        // position 3 ends up as cult=ES.
        shadowOf(activity).receiveResult(started.intent, shadowOf(settings).resultCode, null)
        assertTrue(page(activity).contains("cult=ES&"))
    }

    @Test
    fun shareSendsAppText() {
        val activity = open()
        selectDrawerItem(activity, R.id.nav_share)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("FerryNav", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Discover FerryNav"))
    }

    @Test
    fun helpMailsLanguageAddressOrSaysThereIsNone() {
        // Registers a resolvable app for mailto: SENDTO, so the activity finds a mail handler and
        // starts the intent.
        val mailApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail"; name = "mail.Compose" }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        val activity = open("FR")
        selectDrawerItem(activity, R.id.nav_help)
        // The chosen address is both toasted and put in EXTRA_EMAIL.
        assertEquals("fr@directferries.com", ShadowToast.getTextOfLatestToast())
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(listOf("fr@directferries.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        val turkish = open("TR")
        selectDrawerItem(turkish, R.id.nav_help)
        // For TR no address is configured, so nothing is started and a dialog explains instead.
        assertEquals(null, shadowOf(turkish).nextStartedActivity)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Email will available shortly.", message.text.toString())
    }

    @Test
    fun backClosesDrawerThenGoesBackAfterLanguageChangeElseLeaves() {
        val activity = open()
        val states = openDrawer(activity)
        activity.onBackPressed()
        // Back with the drawer open starts closing it and does not leave the activity.
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), states)
        assertFalse(activity.isFinishing)

        val webView = shadowOf(activity.findViewById<WebView>(R.id.webView))
        webView.setCanGoBack(true)
        // With the flag set and history available, back goes back in the web view once and clears
        // the flag.
        prefs.edit().putBoolean("language_changed", true).commit()
        activity.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        assertFalse(prefs.getBoolean("language_changed", true))
        assertFalse(activity.isFinishing)

        // The earlier close is still settling because no frames run, so the drawer is closed
        // explicitly; with the flag now false, back finishes the activity even though the web view
        // could still go back.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
