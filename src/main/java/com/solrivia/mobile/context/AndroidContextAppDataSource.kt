/*
 * Contract for supplying the application-level extension data of a bid context.
 */
package com.solrivia.mobile.context

import com.solrivia.bidservice.openrtb.request.ContextAppExt

interface AndroidContextAppDataSource {
    fun getAppExt(): ContextAppExt
}
