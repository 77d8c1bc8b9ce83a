/*
 * Keeps the chosen language, its code and a changed flag in one private SharedPreferences file,
 * through Context extensions that callers reach inside AppPreferences.apply or run; each write
 * uses apply(), so it is saved asynchronously.
 */
package com.cyleza.ferry.ferrynav

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    fun Context.updateLanguage(lang:String){
        prefObj(this).edit().putString("language",lang).apply()
    }

    fun Context.updateLanguageCode(code:String){
        prefObj(this).edit().putString("language_code",code).apply()
    }

    fun Context.languageChanged(changed:Boolean){
        prefObj(this).edit().putBoolean("language_changed",changed).apply()
    }

    fun Context.getLangCode():String{
        // A missing code reads back as an empty string, which SettingActivity treats as no stored
        // choice.
        return prefObj(this).getString("language_code","").toString()
    }

    fun Context.getLangChanged():Boolean{
        return prefObj(this).getBoolean("language_changed",false)
    }
    private fun prefObj(context: Context):SharedPreferences{
        return context.getSharedPreferences("SHARED_PREFS",Context.MODE_PRIVATE)
    }
}
