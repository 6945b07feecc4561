/*
 * Thin Gson wrapper for parsing and writing JSON; the no-argument constructor uses default Gson
 * settings.
 */
package app.json2

import com.google.gson.Gson

class JsonMapper(
    val gson: Gson
) {
    constructor() : this(Gson())

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)

    fun toJson(value: Any?): String = gson.toJson(value)
}
