/*
 * Keeps string values in one private SharedPreferences file and uses it to record a first-open
 * timestamp. The preferences handle and a single editor are created lazily on first use and then
 * reused, so Context arguments on later calls are ignored. Timestamps are stored as whole seconds
 * in text form.
 */
package com.solrivia.credentials

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

internal object Utilities{
    private const val PROVIDER_PARAMS = "providerParams"
    private const val PROVIDER_PARAMS_DATA =
        "provider_params_data"
    private const val OPEN_DATE = "open_date"
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private fun getSharedPreferences(context: Context): SharedPreferences? {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences(
                PROVIDER_PARAMS_DATA,
                Context.MODE_PRIVATE
            )
        }
        return preferences
    }

    /**
     * A null value removes the key instead of storing it; commit writes to disk synchronously
     * before returning.
     */
    fun saveStringLocalData(context: Context, name: String, value: String?) {
        if (editor == null) {
            editor = getSharedPreferences(context)?.edit()
        }
        if (value == null) {
            editor?.remove(name)
        } else {
            editor?.putString(name, value)
        }
        editor?.commit()
    }

    fun readStringLocalData(context: Context, name: String): String? {
        return getSharedPreferences(context)?.getString(name, "")
    }

    private fun getOpenDate(context: Context): String? {
        return readStringLocalData(context, OPEN_DATE)
    }

    private fun saveOpenDate(context: Context, timestamp: String?) {
        saveStringLocalData(context, OPEN_DATE, timestamp)
    }

    /**
     * Returns the stored date when it parses as seconds, e.g. "12" gives a Date at 12000 ms; a
     * missing, empty or unparsable value is replaced by the current time, which is saved and
     * returned.
     */
    fun getOrCreateOpenDate(context: Context): Date {
        val openDate = getOpenDate(context)
        if (openDate?.isNotEmpty() == true) {
            return try {
                Date(openDate.toLong() * 1000)
            } catch (e: Throwable) {
                val date = Date()
                saveOpenDate(context, (date.time / 1000).toString())
                date
            }
        }
        val date = Date()
        saveOpenDate(context, (date.time / 1000).toString())
        return date
    }
}
