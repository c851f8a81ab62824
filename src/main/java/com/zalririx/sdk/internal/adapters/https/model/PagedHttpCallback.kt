/*
 * Turns Retrofit callbacks for list endpoints into paged results: onResponse reads the next page's
 * items and after parameters from the Link header, pairs them with the body in a PagedContainer
 * and hands it to onSuccess. Transport errors, unsuccessful responses and exceptions during
 * processing all go to onFailure(ErrorResponseInternal). Subclasses override these empty hooks.
 */
package com.zalririx.sdk.internal.adapters.https.model

import android.net.Uri
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.toErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Internally used class to handle http calls and return processed responses
 *
 * T - class that represents the structure of each entry
 */
open class PagedHttpCallback<T : Any> : Callback<List<T>>, HttpErrorCallback {

    open fun onSuccess(response: PagedContainer<T>) {
    }

    override fun onFailure(call: Call<List<T>>?, t: Throwable) {
        onFailure(ErrorResponseImpl(t))
    }

    override fun onFailure(errorResponse: ErrorResponseInternal) {
    }

    override fun onResponse(call: Call<List<T>>?, response: Response<List<T>>) {
        try {
            if (response.isSuccessful) {
                val link = response.headers()["Link"]
                var mapped: Page? = null
                // The Link header carries the paging parameters of the next page
                link?.let {
                    var ref = it
                    ref = ref.replace("<", "")
                    ref = ref.replace(">", "")
                    ref = ref.replace(";rel=next", "")
                    val headerLink = Uri.parse(ref)
                    val after = headerLink.getQueryParameter("after")
                    try {
                        // If the items parameter is missing or not numeric, this throws and is
                        // only logged, which leaves nextPage null.
                        val items = headerLink.getQueryParameter("items")!!.toInt()
                        mapped = Page.create(items, after)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val content = response.body()!! as List<T>
                onSuccess(
                    PagedContainer(
                        nextPage = mapped,
                        items = content,
                    ),
                )
            } else {
                onFailure(response.toErrorResponse())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure(
                ErrorResponseImpl(
                    status = response.code(),
                    code = -1,
                    message = response.message(),
                ),
            )
        }
    }
}
