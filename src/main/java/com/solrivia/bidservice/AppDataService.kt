/*
 * Declares one method that returns AppData synchronously, without suspending.
 */
package com.solrivia.bidservice

interface AppDataService {
    fun getAppData(): AppData
}
