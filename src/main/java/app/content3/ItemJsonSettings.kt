/*
 * Holds the same Json settings as ContentJsonSettings: unknown keys are ignored, lenient parsing
 * is on, and the content item serializers module is used.
 */
package app.content3

import com.selnorix.bbnativeshared.model.contentItemSerializersModule
import kotlinx.serialization.json.JsonBuilder

val ItemJsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = contentItemSerializersModule
}
