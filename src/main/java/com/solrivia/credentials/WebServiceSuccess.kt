/*
 * Success result wrapping a response value; covariant in its response type.
 */
package com.solrivia.credentials

data class WebServiceSuccess<out ResponseType>(val response: ResponseType): WebServiceResult<ResponseType>()
