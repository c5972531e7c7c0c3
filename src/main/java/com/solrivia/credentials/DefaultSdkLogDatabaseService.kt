/*
 * Stores SDK logs as JSON text in one SQLite table and hands them back in batches. The database is
 * opened once at construction, and both operations return a failure result with the captured error
 * if that failed. save inserts the logs and then trims the table to its newest rows. shiftExactly
 * deletes a batch only when it is full. Both run on Dispatchers.IO.
 */
package com.solrivia.credentials

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultSdkLogDatabaseService(context: Context) : SdkLogDatabaseService {

    companion object {
        /**
         * Largest row count kept after each save; rows beyond it are deleted, oldest first.
         */
        private const val LIMIT_TO_SAVE = 500
    }

    /**
     * Must stay declared above db: initializers run top to bottom, so if it came later it would
     * reset to null the message that db's catch block set.
     */
    private var databaseCreateError: String? = null

    /**
     * Null when opening the writable database throws SQLiteException; both operations check this
     * first.
     */
    private val db = try {
        DBHelper(context).writableDatabase
    } catch (e: SQLiteException) {
        databaseCreateError = e.message
        null
    }

    override suspend fun save(logs: List<SdkLog>): SdkLogDatabaseService.SdkLogSaveResult = withContext(Dispatchers.IO) {
        if (db == null) {
            // Gives "database is null: <message>" when a message was captured, otherwise just
            // "database is null".
            return@withContext SdkLogDatabaseService.SdkLogSaveFailure("database is null${databaseCreateError?.let { ": $it" } ?: ""}")
        }
        // The inserts sit outside the try below, so only the count and trim steps turn
        // SQLiteException into a failure result.
        for (item in logs) {
            val contentValues = ContentValues()
            contentValues.put(DBHelper.FIELD_CONTENT, item.toJsonString())
            db!!.insert(DBHelper.TABLE_LOG, null, contentValues)
        }
        try {
            // Example: 503 rows gives a limit of 3, so the three lowest ids, which autoincrement
            // makes the oldest, are collected and deleted.
            db!!.compileStatement("SELECT COUNT(*) FROM ${DBHelper.TABLE_LOG}")
                .use { it.simpleQueryForLong().toInt() }.let {
                    // Drop the oldest rows so that at most LIMIT_TO_SAVE remain
                    if (it > LIMIT_TO_SAVE) {
                        val ids = ArrayList<String>()
                        db!!.rawQuery(
                            "select ${DBHelper.FIELD_ID} from ${DBHelper.TABLE_LOG} order by ${DBHelper.FIELD_ID} asc limit ${it - LIMIT_TO_SAVE}",
                            null
                        ).use { c ->
                            while (c.moveToNext()) {
                                val id = c.getString(c.getColumnIndex(DBHelper.FIELD_ID))
                                ids.add(id)
                            }
                        }
                        // A failed delete is ignored, so save can report success with more than
                        // LIMIT_TO_SAVE rows left.
                        for (id in ids) {
                            try {
                                db!!.delete(DBHelper.TABLE_LOG, "${DBHelper.FIELD_ID}=?", arrayOf(id))
                            } catch (_: SQLiteException) {
                            }
                        }
                    }
                }
            return@withContext SdkLogDatabaseService.SdkLogSaveSuccess
        } catch (e: SQLiteException) {
            return@withContext SdkLogDatabaseService.SdkLogSaveFailure("Database error: ${e.message}")
        }
    }

    /**
     * Either removes exactly limit rows and returns the logs parsed from them, or returns failure
     * and removes nothing. With limit 10 and 9 rows, the result is failure and all rows stay.
     */
    override suspend fun shiftExactly(limit: Int): SdkLogDatabaseService.SdkLogDataLoadResult = withContext(Dispatchers.IO) {
        if (db == null) {
            return@withContext SdkLogDatabaseService.SdkLogDataLoadFailure("database is null${databaseCreateError?.let { ": $it" } ?: ""}")
        }
        val loadedLogs = ArrayList<SdkLog>()
        val ids = ArrayList<String>()
        try {
            // No orderBy is passed, so the LIMIT takes rows in whatever order SQLite returns them.
            db!!.query(
                DBHelper.TABLE_LOG, null, null, null, null, null, null, limit.toString()
            ).use { c ->
                while (c.moveToNext()) {
                    // Rows that fail to parse are skipped
                    try {
                        // The id is added before parsing, so an unparsable row is removed with
                        // the others instead of blocking every later shift.
                        val id = c.getString(c.getColumnIndex(DBHelper.FIELD_ID))
                        ids.add(id)
                        val contentStr = c.getString(c.getColumnIndex(DBHelper.FIELD_CONTENT))
                        loadedLogs.add(SdkLog.fromJsonString(contentStr))
                    } catch (_: Throwable) {
                    }
                }
            }
        } catch (e: Exception) {
            return@withContext SdkLogDatabaseService.SdkLogDataLoadFailure(e.message ?: "database error")
        }
        // This counts ids, not parsed logs. With limit 10 and one unparsable row among 10, the
        // check passes, 10 rows are deleted and the result holds 9 logs.
        if (ids.size < limit) return@withContext SdkLogDatabaseService.SdkLogDataLoadFailure("logs count less than $limit")

        // Loaded rows are removed from the database
        for (id in ids) {
            try {
                db!!.delete(DBHelper.TABLE_LOG, "${DBHelper.FIELD_ID}=?", arrayOf(id))
            } catch (_: SQLiteException) {
            }
        }
        // Rows whose delete failed stay in the table and can be read again by a later shift.
        return@withContext SdkLogDatabaseService.SdkLogDataLoadSuccess(loadedLogs)
    }

    private class DBHelper(context: Context?) :
        SQLiteOpenHelper(context, "Log", null, DB_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            // Autoincrement ids only rise and are never reused, so ascending id order matches
            // insertion order.
            db.execSQL("create table $TABLE_LOG ($FIELD_ID integer primary key autoincrement,$FIELD_CONTENT text);")
        }

        /**
         * Empty, so a version change leaves the existing table and its rows as they are.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

        companion object {
            const val FIELD_ID = "id"

            const val FIELD_CONTENT = "content"

            const val TABLE_LOG = "log"

            const val DB_VERSION = 2
        }
    }
}
