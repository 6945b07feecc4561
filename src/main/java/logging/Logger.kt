/*
 * Forwards the app's log calls to Timber, which passes them to the planted trees. Several names
 * share one level: v and verbose, d and debug, i, info and log, warn, and e and error with its
 * variants.
 */
package logging

import timber.log.Timber

/**
 * The app's log calls, one per level, forwarded to the planted Timber trees.
 */
object Logger {

    /** Tag for the next log call on this thread only. */
    @JvmStatic
    fun tag(tag: String): Logger {
        // Returning the object lets the log call follow at once, as in
        // Logger.tag("Cart").i("added"), so the tag is spent on that call.
        Timber.tag(tag)
        return this
    }

    @JvmStatic
    fun verbose(message: String, vararg args: Any?) = Timber.v(message, *args)

    @JvmStatic
    fun v(message: String, vararg args: Any?) = Timber.v(message, *args)

    /**
     * Without JvmStatic, Java callers reach this and d below only through Logger.INSTANCE.
     */
    fun e(t: Throwable?) = Timber.e(t)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun log(message: String) = Timber.i(message)

    @JvmStatic
    fun log(t: Throwable?, message: String) = Timber.i(t, message)

    @JvmStatic
    fun log(tag: String, message: String) = Timber.tag(tag).i(message)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warn(t: Throwable?) = Timber.w(t)

    @JvmStatic
    fun warn(t: Throwable?, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    @JvmStatic
    fun errorThrowable(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun errorWithMessage(t: Throwable?, message: String, vararg args: Any?) = Timber.e(t, message, *args)
}
