package at.talrerix.ts.data.remote.error

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * Internal, specific [CallAdapter] for all API requests returning a Retrofit [Call] object
 *
 * Wraps the received Retrofit [Call] into a CallWithErrorHandling object for adding custom error
 * handling to API requests.
 *
 * **See [TsErrorCallAdapterFactory] for the Factory**
 */
class TsErrorCallAdapter(private val delegateAdapter: CallAdapter<Any, Call<*>>) : CallAdapter<Any, Call<*>> {

    /**
     * Wraps before delegating, so the next adapter only sees mapped errors. The response type
     * stays the delegate's.
     */
    override fun adapt(call: Call<Any>): Call<*> = delegateAdapter.adapt(CallWithErrorHandling(call))

    override fun responseType(): Type = delegateAdapter.responseType()
}
