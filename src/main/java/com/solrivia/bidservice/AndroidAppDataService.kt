/*
 * Reads the app label, version name and package name from the Android package manager and returns
 * them as AppData.
 */
package com.solrivia.bidservice

import android.content.Context

class AndroidAppDataService(
    private val context: Context,
) : AppDataService {

    override fun getAppData(): AppData {
        var appName = "(unknown)"
        var appVersion: String? = null
        var bundleId: String? = null

        // Any failure is swallowed, and values set before it remain: bundle may be filled while
        // the name stays "(unknown)".
        runCatching {
            val packageName = context.packageName
            bundleId = packageName
            val pm = context.packageManager
            val appInfo = pm.getApplicationInfo(packageName, 0)
            appName = pm.getApplicationLabel(appInfo).toString()
            appVersion = pm.getPackageInfo(packageName, 0).versionName
        }

        return AppData(
            name = appName,
            version = appVersion,
            bundle = bundleId,
        )
    }
}
