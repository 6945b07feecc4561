/*
 * Reads the value of a GraphQL "errors" field from a streaming JsonReader into Error objects. A
 * JSON null yields an empty list; otherwise each object in the array becomes one Error. Four keys
 * are read specially: message, locations, path and extensions. Every other key is kept in
 * `nonStandardFields` in arrival order. The reader must sit on the value itself, and the method
 * consumes it completely, leaving the reader after the closing bracket.
 */
package app.graphql2

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.annotations.ApolloInternal
import com.apollographql.apollo3.api.json.readAny

/**
 * `readAny` is marked ApolloInternal, so the opt-in is needed for this object to compile against
 * it.
 */
@OptIn(ApolloInternal::class)
object GraphqlErrorParser {
    fun parseErrors(reader: JsonReader): List<Error> {
        return when (reader.peek()) {
            // A null errors value becomes an empty list, never null.
            JsonReader.Token.NULL -> {
                reader.nextNull()
                emptyList()
            }
            else -> {
                reader.beginArray()
                buildList {
                    while (reader.hasNext()) {
                        reader.beginObject() // the error object
                        // Stays "" when the key is absent; the elvis also maps a null from
                        // `nextString` to "".
                        var message = ""
                        var locations: List<Error.Location>? = null
                        var path: List<Any>? = null
                        // `extensions` accepts any JSON value but is kept only when it reads as a
                        // map; a string or array leaves it null.
                        var extensions: Map<String, Any?>? = null
                        // Allocated only when an unknown key appears, so errors with only standard
                        // keys keep `nonStandardFields` null.
                        var additionalProperties: LinkedHashMap<String, Any?>? = null

                        while (reader.hasNext()) {
                            when (val name = reader.nextName()) {
                                "message" -> message = reader.nextString() ?: ""
                                "locations" -> {
                                    // A JSON null keeps `locations` null, which differs from an
                                    // empty array giving an empty list.
                                    locations =
                                        when (reader.peek()) {
                                            JsonReader.Token.NULL -> {
                                                reader.nextNull()
                                                null
                                            }
                                            else ->
                                                buildList {
                                                    reader.beginArray()
                                                    while (reader.hasNext()) {
                                                        reader.beginObject() // the location object

                                                        // -1 marks a missing coordinate, so {"line": 3}
                                                        // gives Location(3, -1); unknown keys inside a
                                                        // location are skipped.
                                                        var line = -1
                                                        var column = -1
                                                        while (reader.hasNext()) {
                                                            when (reader.nextName()) {
                                                                "line" -> line = reader.nextInt()
                                                                "column" -> column = reader.nextInt()
                                                                else -> reader.skipValue()
                                                            }
                                                        }
                                                        // Each begin must be closed by its end call so the
                                                        // reader lands on the next key of the enclosing
                                                        // object.
                                                        reader.endObject()

                                                        Error.Location(
                                                            line = line,
                                                            column = column,
                                                        )
                                                            .let { add(it) }
                                                    }
                                                    reader.endArray()
                                                }
                                        }
                                }
                                "extensions" -> extensions = reader.readAny() as? Map<String, Any?>
                                "path" -> {
                                    // As with `locations`, a null path stays null rather than
                                    // becoming empty.
                                    path =
                                        when (reader.peek()) {
                                            JsonReader.Token.NULL -> {
                                                reader.nextNull()
                                                null
                                            }
                                            else ->
                                                buildList {
                                                    reader.beginArray()
                                                    while (reader.hasNext()) {
                                                        when (reader.peek()) {
                                                            // Numeric segments become Ints and all others are
                                                            // read as strings, so ["hero", 0, "name"] keeps 0 as
                                                            // a number; LONG tokens are narrowed with `nextInt`
                                                            // too.
                                                            JsonReader.Token.NUMBER -> this += reader.nextInt()
                                                            JsonReader.Token.LONG -> this += reader.nextInt()
                                                            else -> this += reader.nextString()!!
                                                        }
                                                    }
                                                    reader.endArray()
                                                }
                                        }
                                }
                                else -> {
                                    if (additionalProperties == null) {
                                        additionalProperties = LinkedHashMap()
                                    }
                                    // `readAny` consumes the whole value, nested or not; a
                                    // repeated unknown key overwrites its earlier value, as
                                    // repeated known keys do for their variables.
                                    additionalProperties[name] = reader.readAny()
                                }
                            }
                        }
                        reader.endObject()

                        // Built only after the whole object is read, so key order in the JSON does
                        // not matter.
                        Error(
                            message = message,
                            locations = locations,
                            path = path,
                            extensions = extensions,
                            nonStandardFields = additionalProperties
                        )
                            .let { add(it) }
                    }
                    reader.endArray()
                }
            }
        }
    }
}
