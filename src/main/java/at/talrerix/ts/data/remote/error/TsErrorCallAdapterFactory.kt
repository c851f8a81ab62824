/*
 * Installs TsErrorCallAdapter for service methods returning a parameterized Call with one type
 * argument. Other return types get null, so Retrofit tries the next factory. The delegate is the
 * adapter that follows this one, so calls are wrapped before any further adaptation.
 */
package at.talrerix.ts.data.remote.error

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class TsErrorCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, Call<*>>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        if (returnType.actualTypeArguments.size != 1) {
            return null
        }
        val delegateAdapter = retrofit.nextCallAdapter(this, returnType, annotations)
        @Suppress("UNCHECKED_CAST")
        return TsErrorCallAdapter(delegateAdapter as CallAdapter<Any, Call<*>>)
    }
}
