/*
 * Coroutine exception handler that, on API levels 26 and 27 only, forwards a coroutine exception
 * to the Thread uncaught-exception pre-handler. It finds that handler's getter once by reflection
 * and caches the result in a volatile field.
 */
package app.mainthread

import android.os.Build
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier

internal class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Holds `this` until the lookup has run, then the found method or null
    @Volatile
    private var _preHandler: Any? = this

    private fun loadPreHandler(): Method? {
        val value = _preHandler
        // Comparing identity with the `this` sentinel lets a cached null (getter absent) skip
        // reflection on later calls.
        if (value !== this) return value as Method?
        val result = try {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
        } catch (e: Throwable) {
            null
        }
        _preHandler = result
        return result
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Outside 26–27 nothing is done. A missing, non-public or non-static getter, or a null
        // handler, also makes this a no-op.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            (loadPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(
                Thread.currentThread(), exception)
        }
    }
}
