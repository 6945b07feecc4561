/*
 * Keeps a timestamped list of OAuth log messages in memory and saves the newest 100 as a JSON
 * string array in the app's files directory. When the object is built, a coroutine on appScope
 * loads the saved file into the list. The mutex starts locked, so every add waits until that load
 * has finished, and loaded entries come before new ones.
 */
package oauth2

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import logging.Logger as Logger2
import java.io.File
import java.io.IOException
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList

class OAuthLogbook(
    private val appScope: CoroutineScope,
    private val context: Context,
    private val gson: Gson,
) {
    /**
     * Resolved lazily from the app's internal files directory on first read or write.
     */
    private val logFile =
            lazy {
                File(context.filesDir, "oauth-logbook.json")
            }

    /**
     * Copy-on-write, so logLines readers can iterate while add or the load appends; the in-memory
     * list is never trimmed, only the written file is capped.
     */
    private val entries = CopyOnWriteArrayList<String>()

    /** The entries of this process, oldest first. */
    internal val logLines: List<String> get() = entries

    // Held until the persisted entries have been loaded
    private val mutex = Mutex(locked = true)

    init {
        appScope.launch {
            loadPersistedLogs()
            // Reached after every return from loadPersistedLogs, including a missing file or a
            // failed read, so add is not blocked by those cases.
            mutex.unlock()
        }
    }

    private suspend fun loadPersistedLogs(): Unit =
        withContext(Dispatchers.IO) {
            if (!logFile.value.exists()) {
                Logger2.info("No logbook file to read")
                return@withContext
            }

            Logger2.info("Going to read & parse OAuth logbook file")

            val logBookContent =
                try {
                    logFile.value.readText()
                } catch (e: IOException) {
                    Logger2.error(e, "Failed to read OAuth logbook file")
                    return@withContext
                }

            // The JSON is parsed as an untyped list and cast to strings; a parse failure is logged
            // and leaves entries unchanged.
            try {
                @Suppress("UNCHECKED_CAST")
                entries.addAll(
                    gson.fromJson(logBookContent, List::class.java) as Collection<String>,
                )
            } catch (e: JsonParseException) {
                Logger2.error(e, "Failed to deserialize OAuth logbook file")
            } catch (e: NullPointerException) {
                Logger2.debug("File content: $logBookContent")
                Logger2.error(Exception("Failed to read OAuth logbook because GSON threw an NPE into our Kotlin face."))
            }
        }

    internal suspend fun add(message: String) {
        // Suspends until the initial load releases the lock, then serializes adds so each file
        // write sees a consistent list.
        mutex.lock()
        try {
            // Instant.toString gives an ISO-8601 UTC timestamp, joined to the message by a spaced
            // em dash.
            val entry = Instant.now().toString() + " — " + message
            entries.add(entry)

            writeToFile()
        } finally {
            mutex.unlock()
        }
    }

    private fun writeToFile() {
        try {
            Logger2.info("Writing OAuth logbook file")
            // With 150 entries in memory, the file receives entries 51 to 150, so the next load
            // starts from those 100.
            val json = gson.toJson(entries.takeLast(100))
            logFile.value.writeText(json)
        } catch (e: IOException) {
            Logger2.error(e, "Failed to write OAuth logbook file")
        } catch (e: JsonIOException) {
            Logger2.error(e, "Failed to write OAuth logbook file")
        } catch (e: NullPointerException) {
            Logger2.error(Exception("Failed to write logbook because GSON threw an NPE into our Kotlin face."))
        }
    }
}
