package logging

import timber.log.Timber

/**
 * The app's logger, on Timber: what is logged goes to the trees that are planted (none unless
 * [plant] is called).
 */
object AppLogger {

    val instance: AppLogger get() = this

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    /** Debug output for every build type. */
    class LoggingTree : Timber.DebugTree()

    fun d(message: String) = Timber.d(message)

    fun d(t: Throwable?) = Timber.d(t)

    fun debug(message: String) = Timber.d(message)

    fun logDebug(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)

    fun info(message: String) = Timber.i(message)

    fun log(message: String) = Timber.d(message)

    fun log(t: Throwable?) = Timber.e(t)

    fun warn(message: String) = Timber.w(message)

    fun warn(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun e(t: Throwable?, message: String) = Timber.e(t, message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable?) = Timber.e(t)

    fun logError(t: Throwable?) = Timber.e(t)

    fun exception(t: Throwable?) = Timber.e(t)

    fun logException(t: Throwable?) = Timber.e(t)
}
