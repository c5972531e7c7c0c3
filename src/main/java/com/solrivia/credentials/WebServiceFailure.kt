/*
 * Failure result that carries a WebServiceError in place of a response.
 */
package com.solrivia.credentials

data class WebServiceFailure<out ResponseType>(val error : WebServiceError) : WebServiceResult<ResponseType>()
