package app.json

import com.google.gson.Gson

/**
 * Reads the JSON bodies of the self-scan API's error replies (the trip an error reply may still
 * carry). Written from its callers in app.dorderio.
 */
class JsonConverter {
    fun gson(): Gson = Gson()
}
