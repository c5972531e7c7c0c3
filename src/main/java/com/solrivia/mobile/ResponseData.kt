/*
 * Holds a bid response's price and identifiers; every field may be null.
 */
package com.solrivia.mobile

data class ResponseData(val price:Double?=null, val requestId: String?=null, val bidId:String?=null)
