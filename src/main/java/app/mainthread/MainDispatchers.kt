/*
 * Builds the main-thread dispatcher from a Handler on the main Looper, with createHandler choosing
 * how to get an asynchronous Handler.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
internal val main: MainDispatcher? = try {
    HandlerContext(createHandler(Looper.getMainLooper(), async = true))
} catch (e: Throwable) {
    null
}

internal fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)

    // API 28+ calls the static createAsync. Older levels use the (Looper, Callback, boolean)
    // constructor with async true, or a plain Handler if that constructor is absent.
    if(Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }

    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (e: NoSuchMethodException) {
        return Handler(looper)
    }

    return constructor.newInstance(looper, null, true) as Handler
}

internal fun createDispatcher(handler: Handler, name: String?): MainDispatcher =
    HandlerContext(handler, name)

@Volatile
private var choreographer: Choreographer? = null
