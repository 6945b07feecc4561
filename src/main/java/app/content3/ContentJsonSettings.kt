/*
 * Configures kotlinx.serialization Json to ignore unknown keys, accept lenient input, and use the
 * content item serializers module.
 */
package app.content3

import com.selnorix.bbnativeshared.model.contentItemSerializersModule
import kotlinx.serialization.json.JsonBuilder

val ContentJsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = contentItemSerializersModule
}
