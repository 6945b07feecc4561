package app.json2

import id.Gson

/**
 * Wraps a Gson instance and adds no mapping behaviour of its own.
 */
class JsonMapper(
    val gson: Gson
)
