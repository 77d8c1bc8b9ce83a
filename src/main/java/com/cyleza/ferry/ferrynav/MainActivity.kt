/*
 * Shows a deal finder page inside a WebView behind a navigation drawer, picking both the page and
 * the help contact from a stored two-letter language code. onCreate stores a code from the device
 * language on first run, then initWebView wraps the URL from getCompleteURL in an iframe and loads
 * it. A blocking progress dialog stays up until the first page finishes. The settings screen is
 * opened through activityResultLauncher, and an OK result rebuilds the WebView so a changed code
 * takes effect; the refresh item rebuilds it the same way. The help item turns the same code into
 * a contact address through getEmail.
 */
package com.cyleza.ferry.ferrynav

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import java.util.Locale

/**
 * Implements the drawer listener itself, so onNavigationItemSelected receives every drawer tap
 * once onCreate passes this to setNavigationItemSelectedListener.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Null until initWebView first runs from onCreate. Later code dereferences it with !!, so back
     * presses, menu items and onDestroy rely on onCreate having already built it.
     */
    private var mWebView: WebView? = null
    /**
     * Replaced on each initWebView call, and the previous dialog is dismissed first so only the
     * newest one is on screen. onDestroy dismisses it without an initialization check, which holds
     * because onCreate always calls initWebView.
     */
    lateinit var progressDialog: Dialog
    /**
     * Reference to this activity, used as the Toast context inside the anonymous WebViewClient,
     * where this would mean the client.
     */
    val activity: Activity = this@MainActivity
    /**
     * Device language as Locale reports it, a lowercase form such as en. It is set in onCreate and
     * read there only to seed the stored code.
     */
    var current_language = ""
    var TAG = "MainActivity"
    /**
     * Markup last handed to the WebView; initWebView rebuilds it on every call.
     */
    var html: String = ""

    /**
     * Registered while the activity is being constructed, since the result API requires
     * registration before the activity is started. The settings drawer item launches through it.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {

                // A settings screen that returns OK triggers a full rebuild, so a language code
                // changed there selects a new URL. Any other result, such as backing out, leaves
                // the current page untouched.
                initWebView()

            }

        }

    /**
     * Sets up the toolbar and drawer, seeds the stored language code, then builds the WebView. The
     * code must be seeded first because initWebView reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        // The toggle ties the toolbar's drawer icon to the drawer. Calling syncState after
        // addDrawerListener makes the icon match the drawer's current open state.
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)


        // Only consulted when no code has been stored yet, so a code chosen later is not
        // overwritten on the next launch.
        current_language = Locale.getDefault().language
        // the deal finder's codes are country-style for these device languages
        val country_codes = mapOf("JA" to "JP", "KO" to "KR", "DA" to "DK", "SV" to "SE", "PT" to "PR", "UK" to "UA", "ZH" to "CN", "IN" to "ID", "NB" to "NO")
        // Seeds the stored code on first run. The language is uppercased and, if it is a key of
        // country_codes, swapped for the mapped value: ja becomes JA then JP, while en becomes EN
        // and stays EN. The result is what getCompleteURL and getEmail compare against, and a code
        // they do not list falls back to their English entries.
        if (AppPreferences.run { getLangCode() } == "") AppPreferences.run { updateLanguageCode(
            current_language.uppercase(Locale.getDefault()).let { country_codes[it] ?: it }
        ) }

        // Runs after the code is seeded so the first page already uses it.
        initWebView()
    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * Back first steps back in the WebView, but only when it has history and the stored
     * language-changed flag is set. The flag is cleared so that only one back press is spent this
     * way. Otherwise an open drawer is closed, and with the drawer closed the press goes to the
     * dispatcher.
     */
    override fun onBackPressed() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)

        if (mWebView!!.canGoBack()) {
            if (AppPreferences.run { this@MainActivity.getLangChanged() }) {
                AppPreferences.run { this@MainActivity.languageChanged(false) }
                mWebView!!.goBack()
                return
            }
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {

            // The dispatcher lets any registered back callbacks run, and with none it falls
            // through to the standard activity back behaviour.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Returning true makes the inflated menu, including the refresh item, appear in the action
     * bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Refresh rebuilds the WebView from scratch, clearing its history and cache and
            // reloading the page for the current stored code.
            R.id.action_refresh -> {
                initWebView()
                return true
            }
        }
        // Items other than refresh are left to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles the three drawer entries. Whichever one is tapped, the drawer is closed afterwards
     * and true is returned so the item shows as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_setting -> {
                val intent: Intent = Intent(this, SettingActivity::class.java)
                // Launched through the registered launcher rather than startActivity, so the OK
                // result comes back to the callback that reloads the page.
                activityResultLauncher.launch(intent)
            }
            // Sends a plain-text subject and message to whichever app handles ACTION_SEND.
            R.id.nav_share -> {
                val sendIntent = Intent();
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FerryNav");
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Discover FerryNav application to book ferry tickets in more than 200 countries and more 2600 cruises with the best prices."
                );
                sendIntent.type = "text/plain"

                startActivity(sendIntent);
            }
            R.id.nav_help -> {
                // getEmail selects by the code it reads from AppPreferences itself. It returns an
                // empty string for TR.
                var email = getEmail(AppPreferences.run { getLangCode() })
                // Shows the chosen address, or an empty message when there is none, before either
                // branch below runs.
                Toast.makeText(this@MainActivity, email, Toast.LENGTH_SHORT).show()


                // A non-empty address opens a mail composer. An empty one, which getEmail returns
                // for TR, shows a notice dialog instead.
                if (email.isNotEmpty()) {
                    try {
                        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps.
                        // The recipient goes into EXTRA_EMAIL as an array.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(
                            Intent.EXTRA_EMAIL, arrayOf<String>(
                                email
                            )
                        )
                        intent.putExtra(Intent.EXTRA_SUBJECT, "FerryNav Help")
                        intent.putExtra(Intent.EXTRA_TEXT, "From my android")
                        // The composer starts only when some app can take the intent. On a device
                        // without a mail app nothing further happens here.
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }

                    } catch (e: Exception) {
                        // Any exception from building or starting the intent is shown in a long
                        // Toast instead of propagating.
                        Toast.makeText(this@MainActivity, "Error/n$e", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // The dialog cannot be cancelled by back or an outside touch; only the OK
                    // button closes it.
                    val builder = AlertDialog.Builder(this@MainActivity)
                    builder.setTitle("Message")
                    builder.setMessage("Email will available shortly.")
                        .setCancelable(false)
                        .setPositiveButton(
                            "OK"
                        ) { dialog, id ->
                            dialog.cancel()
                        }


                    val alert = builder.create()
                    alert.setCancelable(false)
                    alert.show()
                }
            }
        }

        // The drawer is closed after every branch, including settings and share, so it is out of
        // the way when the user returns.
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Resets and reloads the same WebView. It enables DOM storage and JavaScript, drops history,
     * form data and cache, shows a new blocking progress dialog, installs the client that
     * dismisses that dialog, and then loads the iframe markup. It is called from onCreate, from
     * the refresh item and after an OK settings result.
     */
    private fun initWebView() {

        mWebView = findViewById(R.id.webView)
        mWebView!!.settings.domStorageEnabled = true
        mWebView!!.getSettings().setJavaScriptEnabled(true)
        mWebView!!.webViewClient = WebViewClient()
        // Because history is cleared here, back after a reload cannot return to pages shown before
        // it.
        mWebView!!.clearHistory()
        mWebView!!.clearFormData()

        mWebView!!.clearCache(true)
        // The isInitialized check skips the lateinit field on the first call. Dismissing the old
        // dialog keeps repeated reloads from stacking dialogs.
        if (::progressDialog.isInitialized) progressDialog.dismiss()
        progressDialog = Dialog(this)
        progressDialog.setContentView(R.layout.progress_dialog)
        // Non-cancelable, so the dialog stays until onPageFinished dismisses it.
        progressDialog.setCancelable(false)
        progressDialog.show()
        // Replaces the plain client set above, adding dialog dismissal and error Toasts.
        mWebView!!.webViewClient = object : WebViewClient() {
            // Loads the tapped link in this same WebView instead of handing it to an external
            // browser.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return false
            }

            // Fires for each finished navigation. The isShowing check makes every call after the
            // first a no-op.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if(progressDialog.isShowing){
                    progressDialog.dismiss()
                }
            }

            // Shows the error description in a short Toast and leaves the progress dialog to
            // onPageFinished.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(activity, "Oh no! $description", Toast.LENGTH_SHORT).show()
            }
        }

        // Wraps the chosen URL in a full-size iframe. Each URL string from getCompleteURL ends
        // with a closing quote and an extra style attribute, so it forms the intended tag only
        // when placed between the src=\" prefix and the \"></iframe> suffix used here.
        // getCompleteURL picks its entry from the stored code it reads itself, whichever argument
        // is passed.
        if (AppPreferences.run { getLangCode() } == "") html =
            "<iframe id=\"dealFinder\" marginwidth=\"0\" frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" style=\"position: relative; height: 100%; width: 100%;\" src=\"" + getCompleteURL(
                ""
            ) + "\"></iframe>" else html =
            "<iframe id=\"dealFinder\" marginwidth=\"0\" frameborder=\"0\" scrolling=\"no\" marginheight=\"0\" style=\"position: relative; height: 100%; width: 100%;\" src=\"" + getCompleteURL(
                AppPreferences.run { getLangCode() }
            ) + "\"></iframe>";

        // Loads the markup as a data page, so the deal finder runs inside the iframe rather than
        // as the top-level page.
        mWebView!!.loadData(html, "text/html", null);
    }

    /**
     * Maps the stored language code to one of the iframe URLs, which differ only in their query
     * parameters. The codes compared are uppercased device languages after the country_codes
     * rewrite in onCreate. Any unmatched code, including an empty one, gets the US English entry.
     */
    private fun getCompleteURL(lang: String): String {
        // US
        var url_extension_en =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2319US&cult=EN&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=f15a29&sclr=f15a29&targ=0\" style=\"z-index:1";

        //France
        var url_extension_fr =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2306F&cult=FR&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=400&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        //Spain
        var url_extension_es =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F774S&cult=ES&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Catalan
        var url_extension_ca =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F774ES&cult=CA&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Czech Republic
        var url_extension_cs =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2309CZ&cult=CS&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Denmark
        var url_extension_dk =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2310DK&cult=DK&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Germany
        var url_extension_de =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2311G&cult=DE&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Greece
        var url_extension_el =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2314GR&cult=EL&btn=f15a29&btnh=f15a29&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=f15a29&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Indonesia
        var url_extension_id =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2327ID&cult=ID&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Finland
        var url_extension_fi =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2322FI&cult=FI&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Italy
        var url_extension_it =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2328IT&cult=IT&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Japan
        var url_extension_jp =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2329JA&cult=JP&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Korea
        var url_extension_kr =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2330KR&cult=KR&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Norway
        var url_extension_no =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2331NO&cult=NO&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Netherlands
        var url_extension_nl =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2332NL&cult=NL&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Poland
        var url_extension_pl =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2334PL&cult=PL&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"


        // Portugal
        var url_extension_pr =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2335PT&cult=PT&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Russia
        var url_extension_ru =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2336RU&cult=RU&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Slovakia
        var url_extension_sk =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2337SK&cult=SK&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Sweden
        var url_extension_se =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2338SE&cult=SE&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Turkey
        var url_extension_tr =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2339TR&cult=TR&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // Ukraine
        var url_extension_ua =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2340UA&cult=UA&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        // China
        var url_extension_cn =
            "https://wiz.directferries.com/partners/deal_finder_iframe.aspx?&vert=1&stdc=F2341CN&cult=CN&btn=f15a29&btnh=142954&btnt=FFFFFF&tclr=142954&lclr=142954&lbld=700&pclr=142954&sclr=f15a29&targ=0\" style=\"z-index:1"

        var completeURL: String
        // The !! calls below throw if AppPreferences returns null for the code.
        var systemLanguage: String? = AppPreferences.run { getLangCode() }

        // Each comparison is exact and case-sensitive, so a lowercase code falls through to the
        // English default.
        if (systemLanguage!!.equals("FR")) {
            completeURL = url_extension_fr
        } else if (systemLanguage!!.equals("EN")) {
            completeURL = url_extension_en
        } else if (systemLanguage!!.equals("ES")) {
            completeURL = url_extension_es
        } else if (systemLanguage!!.equals("CA")) {
            completeURL = url_extension_ca
        } else if (systemLanguage!!.equals("CS")) {
            completeURL = url_extension_cs
        } else if (systemLanguage!!.equals("DK")) {
            completeURL = url_extension_dk
        } else if (systemLanguage!!.equals("DE")) {
            completeURL = url_extension_de
        } else if (systemLanguage!!.equals("EL")) {
            completeURL = url_extension_el
        } else if (systemLanguage!!.equals("ID")) {
            completeURL = url_extension_id
        } else if (systemLanguage!!.equals("FI")) {
            completeURL = url_extension_fi
        } else if (systemLanguage!!.equals("IT")) {
            completeURL = url_extension_it
        } else if (systemLanguage!!.equals("JP")) {
            // JP is matched rather than JA, because onCreate rewrites ja to JP.
            completeURL = url_extension_jp
        } else if (systemLanguage!!.equals("KR")) {
            completeURL = url_extension_kr
        } else if (systemLanguage!!.equals("NO")) {
            completeURL = url_extension_no
        } else if (systemLanguage!!.equals("NL")) {
            completeURL = url_extension_nl
        } else if (systemLanguage!!.equals("PL")) {
            completeURL = url_extension_pl
        } else if (systemLanguage!!.equals("PR")) {
            // PR is the key for Portuguese. onCreate maps the device language pt to PR, and this
            // branch then serves the URL with the PT culture parameter.
            completeURL = url_extension_pr
        } else if (systemLanguage!!.equals("RU")) {
            completeURL = url_extension_ru
        } else if (systemLanguage!!.equals("SK")) {
            completeURL = url_extension_sk
        } else if (systemLanguage!!.equals("SE")) {
            completeURL = url_extension_se
        } else if (systemLanguage!!.equals("TR")) {
            completeURL = url_extension_tr
        } else if (systemLanguage!!.equals("UA")) {
            completeURL = url_extension_ua
        } else if (systemLanguage!!.equals("CN")) {
            completeURL = url_extension_cn
        } else {
            // Fallback for any code not listed, for example a device language of ar, which is
            // stored as AR.
            completeURL = url_extension_en
        }

        return completeURL
    }

    /**
     * Returns the help contact address for the stored code, using the same exact comparisons as
     * getCompleteURL. ES and CA share one address, TR maps to an empty string, and unknown codes
     * fall back to the English address.
     */
    private fun getEmail(lang: String): String {
        // US
        var email_en = "customer.services@directferries.com";

        //France
        var email_fr = "fr@directferries.com";

        // Spain and Catalan
        var email_es = "es@directferries.com";

        // Czech Republic
        var email_cs = "cz@directferries.com";

        // Denmark
        var email_dk = "dk@directferries.com";

        // Germany
        var email_de = "de@directferries.com";

        // Greece
        var email_el = "gr@directferries.com";

        // Indonesia
        var email_id = "id@directferries.com";

        // Finland
        var email_fi = "fi@directferries.com";

        // Italy
        var email_it = "it@directferries.com";

        // Japan
        var email_jp = "jp@directferries.com";

        // Korea
        var email_kr = "kr@directferries.com";

        // Norway
        var email_no = "no@directferries.com";

        // Netherlands
        var email_nl = "nl@directferries.com";

        // Poland
        var email_pl = "pl@directferries.com";


        // Portugal
        var email_pr = "pt@directferries.com";

        // Russia
        var email_ru = "ru@directferries.com";

        // Slovakia
        var email_sk = "sk@directferries.com";

        // Sweden
        var email_se = "se@directferries.com";

        // Turkey
        var email_tr = "";

        // Ukraine
        var email_ua = "ua@directferries.com";

        // China
        var email_cn = "cn@directferries.com";


        var retEmail: String
        var systemLanguage: String? = AppPreferences.run { getLangCode() }

        if (systemLanguage!!.equals("FR")) {
            retEmail = email_fr
        } else if (systemLanguage!!.equals("EN")) {
            retEmail = email_en
        } else if (systemLanguage!!.equals("ES") || systemLanguage!!.equals("CA")) {
            retEmail = email_es
        } else if (systemLanguage!!.equals("CS")) {
            retEmail = email_cs
        } else if (systemLanguage!!.equals("DK")) {
            retEmail = email_dk
        } else if (systemLanguage!!.equals("DE")) {
            retEmail = email_de
        } else if (systemLanguage!!.equals("EL")) {
            retEmail = email_el
        } else if (systemLanguage!!.equals("ID")) {
            retEmail = email_id
        } else if (systemLanguage!!.equals("FI")) {
            retEmail = email_fi
        } else if (systemLanguage!!.equals("IT")) {
            retEmail = email_it
        } else if (systemLanguage!!.equals("JP")) {
            retEmail = email_jp
        } else if (systemLanguage!!.equals("KR")) {
            retEmail = email_kr
        } else if (systemLanguage!!.equals("NO")) {
            retEmail = email_no
        } else if (systemLanguage!!.equals("NL")) {
            retEmail = email_nl
        } else if (systemLanguage!!.equals("PL")) {
            retEmail = email_pl
        } else if (systemLanguage!!.equals("PR")) {
            retEmail = email_pr
        } else if (systemLanguage!!.equals("RU")) {
            retEmail = email_ru
        } else if (systemLanguage!!.equals("SK")) {
            retEmail = email_sk
        } else if (systemLanguage!!.equals("SE")) {
            retEmail = email_se
        } else if (systemLanguage!!.equals("TR")) {
            // An empty result here makes onNavigationItemSelected show its notice dialog instead
            // of a mail composer.
            retEmail = email_tr
        } else if (systemLanguage!!.equals("UA")) {
            retEmail = email_ua
        } else if (systemLanguage!!.equals("CN")) {
            retEmail = email_cn
        } else {
            retEmail = email_en
        }
        return retEmail
    }

    /**
     * Dismisses the dialog so its window is not leaked, and destroys the WebView to release its
     * resources. Both steps rely on initWebView having run in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog.dismiss()
        mWebView!!.destroy();
    }

}
