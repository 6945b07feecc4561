/*
 * Json builder settings: unknown keys are ignored, parsing is lenient, and
 * contentItemSerializersModule is registered.
 */
package selnorix.logger

import com.selnorix.bbnativeshared.model.contentItemSerializersModule
import kotlinx.serialization.json.JsonBuilder

internal val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = contentItemSerializersModule
}
