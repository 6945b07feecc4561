/*
 * Keeps a registry of LogTree2 sinks and a broadcaster that fans every logging call out to them.
 * plant adds a sink and publishes a new copied array, which the broadcaster reads on each call.
 * Inside each sink, the level-specific methods route into logInternal. logInternal takes any
 * pending thread-local tag, applies isLoggable, builds the text from format arguments and stack
 * traces, and passes it to the abstract write.
 */
package logging

import android.util.Log
import nl.ah.appie.framework.network.error.RequestException
import java.io.PrintWriter
import java.io.StringWriter

object Logger2 {
    val broadcaster = LogTree()
    private val trees = ArrayList<LogTree2>()

    /**
     * Writes happen only under the trees lock, and each one publishes a fresh copy. Readers loop
     * over this volatile snapshot without locking, so a tree planted mid-broadcast is seen only by
     * later calls.
     */
    @Volatile
    private var treeArray = emptyArray<LogTree2>()

    /**
     * Adds a tree; the broadcaster forwards every later logging call to it as well.
     */
    fun plant(tree: LogTree2) {
        synchronized(trees) {
            trees.add(tree)
            treeArray = trees.toTypedArray()
        }
    }


    abstract class LogTree2 {
        /**
         * A per-thread tag used once: setTag on the broadcaster stores it for the calling thread,
         * and the next logInternal on that thread reads it and clears it.
         */
        val tag = ThreadLocal<String>()

        open fun verbose(message: String?, vararg args: Any) {
            logInternal(Log.VERBOSE, null, message, *args)
        }

        open fun info(message: String?, vararg args: Any) {
            logInternal(Log.INFO, null, message, *args)
        }

        open fun debug(message: String?, vararg args: Any) {
            logInternal(Log.DEBUG, null, message, *args)
        }

        open fun warn(message: String?, vararg args: Any) {
            logInternal(Log.WARN, null, message, *args)
        }

        open fun error(message: String?, vararg args: Any) {
            logInternal(Log.ERROR, null, message, *args)
        }


        open fun infoException(t: Exception?) {
            logInternal(Log.INFO, t, null)
        }

        open fun infoWithThrowable(t: Throwable?, message: String?, vararg args: Any) {
            logInternal(Log.INFO, t, message, *args)
        }

        open fun warnThrowable(t: Throwable?) {
            logInternal(Log.WARN, t, null)
        }

        open fun warnWithThrowable(t: Throwable?, message: String?, vararg args: Any) {
            logInternal(Log.WARN, t, message, *args)
        }

        open fun debugError(requestException: RequestException?) {
            logInternal(Log.DEBUG, requestException, null)
        }

        open fun debugErrorWithMessage(
            requestException: RequestException?,
            message: String?,
            vararg args: Any
        ) {
            logInternal(Log.DEBUG, requestException, message, *args)
        }

        open fun errorThrowable(t: Throwable?) {
            logInternal(Log.ERROR, t, null)
        }

        open fun errorWithMessage(t: Throwable?, message: String?, vararg args: Any) {
            logInternal(Log.ERROR, t, message, *args)
        }

        abstract fun write(priority: Int, tag: String?, message: String, t: Throwable?)

        /**
         * The default lets every priority through, and subclasses can override it to filter. It is
         * checked after the tag is cleared, so a filtered call still uses up a pending tag.
         */
        open fun isLoggable(priority: Int): Boolean {
            return true
        }

        /**
         * For example, "id=%d" with arg 5 and no throwable gives "id=5", and "saved" with a
         * throwable gives "saved", a newline and the stack trace. A null or empty message with a
         * throwable gives the stack trace alone, and with neither nothing is written.
         */
        fun logInternal(
            priority: Int,
            t: Throwable?,
            message: String?,
            vararg args: Any
        ) {
            var tag = tag.get()
            if (tag != null) {
                this.tag.remove()
            }
            if (!isLoggable(priority)) {
                return
            }
            var m = message


            if (m.isNullOrEmpty()) {
                if (t == null) {
                    return  // Swallow message if it's null and there's no throwable.
                }
                m = getStackTraceString(t)
            } else {
                // Formatting happens only when args are given, so a message with a literal % and
                // no args is written as it is.
                if (args.isNotEmpty()) {
                    m = { String.format(message!!, *args) }().toString()
                }
                if (t != null) {
                    m += "\n" + getStackTraceString(t)
                }
            }
            write(priority, tag, m, t)
        }


        private fun getStackTraceString(t: Throwable): String {
            // The stack trace is collected in memory, and the flush before reading keeps any of it
            // from staying in the PrintWriter.
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }
    }


    class LogTree : LogTree2() {
        /**
         * Every open logging method is overridden below to forward to the planted trees, so the
         * broadcaster writes nothing itself. Only a direct logInternal call on it reaches this
         * line and throws.
         */
        override fun write(priority: Int, tag: String?, message: String, t: Throwable?) {
            throw AssertionError()
        }

        override fun verbose(message: String?, vararg args: Any) {
            // Each call fans out to every tree in the current snapshot, and each tree runs its own
            // logInternal with its own tag and isLoggable check. With nothing planted, the call
            // does nothing.
            treeArray.forEach { it.verbose(message, *args) }
        }

        override fun info(message: String?, vararg args: Any) {
            treeArray.forEach { it.info(message, *args) }
        }

        override fun debug(message: String?, vararg args: Any) {
            treeArray.forEach { it.debug(message, *args) }
        }

        override fun warn(message: String?, vararg args: Any) {
            treeArray.forEach { it.warn(message, *args) }
        }

        override fun error(message: String?, vararg args: Any) {
            treeArray.forEach { it.error(message, *args) }
        }

        override fun infoException(t: Exception?) {
            treeArray.forEach { it.infoException(t) }
        }

        override fun infoWithThrowable(t: Throwable?, message: String?, vararg args: Any) {
            treeArray.forEach { it.infoWithThrowable(t, message, *args) }
        }

        override fun warnThrowable(t: Throwable?) {
            treeArray.forEach { it.warnThrowable(t) }
        }

        override fun warnWithThrowable(t: Throwable?, message: String?, vararg args: Any) {
            treeArray.forEach { it.warnWithThrowable(t, message, *args) }
        }

        override fun debugError(requestException: RequestException?) {
            treeArray.forEach { it.debugError(requestException) }
        }

        override fun debugErrorWithMessage(
            requestException: RequestException?,
            message: String?,
            vararg args: Any
        ) {
            treeArray.forEach { it.debugErrorWithMessage(requestException, message, *args) }
        }

        override fun errorThrowable(t: Throwable?) {
            treeArray.forEach { it.errorThrowable(t) }
        }

        override fun errorWithMessage(t: Throwable?, message: String?, vararg args: Any) {
            treeArray.forEach { it.errorWithMessage(t, message, *args) }
        }

        fun setTag(tag: String) {
            treeArray.forEach { it.tag.set(tag) }
        }
    }
}
