/*
 * Gives Gson a tolerant enum adapter, but only for enums whose first constant's toString() is
 * "UNSUPPORTED". Other types get null, so Gson moves on to its other factories. The adapter
 * matches JSON strings against each constant's name, its SerializedName value and any alternates.
 * An unmatched string yields the first constant instead of an error. Writing uses the
 * SerializedName value, or else the constant name.
 */
package app.time2

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class EnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return if (rawType.isEnum) {
            val firstConstant = rawType.enumConstants!!.first()
            // The check uses declaration order and toString(), so an enum that overrides
            // toString() can fail this check even if UNSUPPORTED comes first.
            return if (firstConstant.toString() == "UNSUPPORTED") {
                @Suppress("UNCHECKED_CAST")
                EnumAdapter(rawType as Class<T>)
            } else {
                null
            }
        } else {
            null
        }
    }

    private class EnumAdapter<T>(classOfT: Class<T>) : TypeAdapter<T>() {

        /**
         * Holds the primary names and all alternates. constantToName holds only the primary name.
         */
        private val nameToConstant = mutableMapOf<String, T>()
        private val constantToName = mutableMapOf<T, String>()
        private val fallbackConstant: T

        init {
            try {
                classOfT.enumConstants!!.let {
                    for (constant in it) {
                        var name = (constant as Enum<*>).name
                        // Each enum constant is a public static field named after the constant, so
                        // getField finds it. NoSuchFieldException is rethrown as AssertionError.
                        val annotation = classOfT.getField(name).getAnnotation(
                            SerializedName::class.java)
                        if (annotation != null) {
                            annotation.value?.let { value -> name = value }
                        }
                        if (annotation != null) {
                            annotation.alternate?.let { alternates ->
                                for (alternate in alternates) {
                                    nameToConstant[alternate] = constant
                                }
                            }
                        }
                        // The primary name is stored after the alternates, so it wins if the two
                        // match. If two constants share a key, the later constant overwrites the
                        // earlier one.
                        nameToConstant[name] = constant
                        constantToName[constant] = name
                    }
                }
            } catch (e: NoSuchFieldException) {
                throw AssertionError(e)
            }
            // The factory has already checked that this first constant is UNSUPPORTED.
            fallbackConstant = classOfT.enumConstants!![0]
        }

        override fun read(reader: JsonReader): T? {
            return if (reader.peek() === JsonToken.NULL) {
                reader.nextNull()
                null
            } else {
                // Lookup is exact and case-sensitive. For enum { UNSUPPORTED, A }, reading "a" or
                // "B" gives UNSUPPORTED.
                return nameToConstant.getOrElse(reader.nextString()) {
                    fallbackConstant
                }
            }
        }

        override fun write(out: JsonWriter, value: T?) {
            out.value(value?.let {
                // A null value maps to null, which JsonWriter writes as JSON null.
                constantToName[it]
            })
        }
    }
}
