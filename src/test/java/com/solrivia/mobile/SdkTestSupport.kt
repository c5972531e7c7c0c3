package com.solrivia.mobile

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.solrivia.TestSupport
import com.solrivia.backend.BackendServer
import com.solrivia.credentials.SdkLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment

/** Runs [block] on an IO thread while the main looper idles (the SDK hops to Main), and returns or rethrows its result. */
fun <T> awaitOnIo(block: suspend () -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    TestSupport.idleUntil { deferred.isCompleted }
    return runBlocking { deferred.await() }
}

/** Starts the backend stand-in and initialises the SDK through the callback form, which must give InitSuccess. */
fun initSdk(): BackendServer {
    val backend = TestSupport.startBackend()
    var result: InitResult? = null
    SolriviaMobile.init(RuntimeEnvironment.getApplication(), InitParams()) { result = it }
    TestSupport.idleUntil { result != null }
    assertEquals(InitSuccess, result)
    return backend
}

/** The SDK logs waiting in the SQLite queue, oldest first. */
fun queuedLogs(context: Context): List<SdkLog> =
    SQLiteDatabase.openDatabase(context.getDatabasePath("Log").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery("select content from log order by id", null).use { c ->
            buildList { while (c.moveToNext()) add(SdkLog.fromJsonString(c.getString(0))) }
        }
    }
