/*
 * Fetches the current user's transactions over Retrofit, either as pages or one at a time. The
 * list endpoint returns raw JSON, which SerializingCallback turns into the paged result with
 * TransactionListSerializer. The single-item endpoint is converted by Retrofit straight into a
 * Transaction.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class TransactionsApiClient(authorized: Retrofit) : HttpRequester<Transaction> {

    interface TransactionsApi {
        /**
         * items sets the page size and after the cursor; Retrofit leaves a null after out of the
         * query.
         */
        @GET("v2/users/me/transactions")
        fun fetchTransactions(
            @Query("items") items: Int,
            @Query("after") after: String?,
        ): Call<kotlinx.serialization.json.JsonElement>

        @GET("v2/users/me/transactions/{transactionId}")
        fun fetchTransactionById(
            @Path("transactionId") transactionId: String,
        ): Call<Transaction>
    }

    /**
     * Created once per client from the authorized Retrofit instance, so both requests share its
     * configuration.
     */
    private val api: TransactionsApi = authorized.create(TransactionsApi::class.java)

    override fun fetchPage(page: Page, callback: PagedHttpCallback<Transaction>) {
        api.fetchTransactions(
            items = page.items(),
            after = page.after()
        ).enqueue(
            SerializingCallback(callback, TransactionListSerializer)
        )
    }

    /**
     * The call runs asynchronously, and its outcome is delivered to callback without further
     * conversion.
     */
    override fun sendRequest(transactionId: String, callback: HttpCallback<Transaction>) {
        api.fetchTransactionById(
            transactionId = transactionId
        ).enqueue(
            callback
        )
    }
}
