/*
 * Parses an HttpException's error body as JSON into ErrorResponse; a missing body gives null, and
 * unparseable JSON is logged and also gives null.
 */
@file:JvmName("CallWithErrorHandlingKt")

package at.talrerix.ts.data.remote.error

import at.talrerix.ts.data.models.error.ErrorResponse
import app.config.GsonProvider
import logging.AppLogger
import retrofit2.HttpException

val HttpException.tsErrorResponse: ErrorResponse?
    get() = this.response()?.errorBody()?.string()?.let {
        try {
            GsonProvider.gson.fromJson(it, ErrorResponse::class.java)
        } catch (e: Exception) {
            AppLogger.d(e)
            null
        }
    }
