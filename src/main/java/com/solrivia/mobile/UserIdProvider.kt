/*
 * Supplies a stable per-install user ID, cached in memory and kept in private shared preferences;
 * the first call ever generates a random UUID.
 */
package com.solrivia.mobile

import android.content.Context
import java.util.UUID

object UserIdProvider {
    private var userId: String? = null
    fun getUserId(context: Context): String {
        userId?.let { return it }
        val prefs = context.applicationContext.getSharedPreferences("targeting", Context.MODE_PRIVATE)
        var id = prefs.getString("user_id", null)
        // apply writes asynchronously; the in-memory cache serves later reads meanwhile.
        if (id == null) { id = UUID.randomUUID().toString(); prefs.edit().putString("user_id", id).apply() }
        userId = id
        return id
    }
}
