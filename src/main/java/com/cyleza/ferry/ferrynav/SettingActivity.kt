/*
 * Shows a settings screen where a spinner picks the app language and saves it through
 * AppPreferences. Selecting an entry stores the name and code found at the same index of two
 * parallel string arrays and sets the changed flag. On start, the stored code preselects its
 * matching entry. Up navigation returns RESULT_OK to the caller.
 */
package com.cyleza.ferry.ferrynav

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import java.util.Locale

class SettingActivity : AppCompatActivity() {

    var appCompatSpinner: AppCompatSpinner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        appCompatSpinner = findViewById(R.id.appCompatSpinner)

        appCompatSpinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            // Position 0 is skipped, so selecting the first entry saves nothing and leaves the
            // earlier choice in place.
            if (pos > 0){
                AppPreferences.apply { this@SettingActivity.updateLanguage(resources.getStringArray(R.array.language)[pos]) }
                AppPreferences.apply { this@SettingActivity.updateLanguageCode(resources.getStringArray(R.array.languages_digit)[pos]) }
                AppPreferences.apply { languageChanged(true) }
            }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Stays 0 when no stored code matches, so the first entry is selected.
        var position = 0

        val desiredLangCode = AppPreferences.run { this@SettingActivity.getLangCode() }
        if (desiredLangCode != ""){
        // find the spinner entry whose language code matches the stored one
        for (index in resources.getStringArray(R.array.language).indices ) {
            val eachDigit = resources.getStringArray(R.array.languages_digit)[index]
            // The comparison ignores case, and if several entries share a code, the last one wins.
            if (eachDigit.equals(desiredLangCode.toUpperCase(Locale.ROOT),true))
                position = index
        }
        appCompatSpinner!!.setSelection(position)
    }

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The Up button reports RESULT_OK and closes the screen instead of using the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_OK)
            this@SettingActivity.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
