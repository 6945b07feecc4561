/*
 * Gson type token that captures Dct's full type for reflective deserialization.
 */
package app.model2

import app.events.Dct
import com.google.gson.reflect.TypeToken

val dctTypeToken: TypeToken<Dct> = object : TypeToken<Dct>() {}
