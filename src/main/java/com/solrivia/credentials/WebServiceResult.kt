package com.solrivia.credentials

/**
 * The outcome of a web call: [WebServiceSuccess] with the response or [WebServiceFailure] with the
 * error.
 */
sealed class WebServiceResult<out ResponseType>
