package app.json2

import com.google.gson.Gson
/**
 * Wraps a Gson instance and adds no mapping behaviour of its own.
 */
class JsonMapper(
    val gson: Gson
)
