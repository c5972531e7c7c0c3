/*
 * Reports the app's declared minimum API level and the Kotlin standard library version as
 * app-level extension data, computed fresh on each call.
 */
package com.solrivia.mobile.context

import android.content.Context
import com.solrivia.bidservice.openrtb.request.ContextAppExt

class AndroidContextAppDataSourceImpl(private val context: Context) : AndroidContextAppDataSource {

    override fun getAppExt(): ContextAppExt {
        val minSdkVersion = try {
            // ApplicationInfo.minSdkVersion exists from API 24; where reading it throws, 0 is
            // reported instead.
            context.applicationInfo.minSdkVersion
        } catch (_: Throwable) {
            0
        }
        val kotlinVersion: String = KotlinVersion.CURRENT.toString()

        return ContextAppExt(
            minApiLevel = minSdkVersion,
            kotlinVersion = kotlinVersion
        )
    }
}
