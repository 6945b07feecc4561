/*
 * Json builder settings that skip unknown keys, parse leniently and use
 * contentItemSerializersModule.
 */
package selnorix.logger

import com.selnorix.bbnativeshared.model.contentItemSerializersModule
import kotlinx.serialization.json.JsonBuilder

internal val ContentItemJsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = contentItemSerializersModule
}
