/*
 * Sets both builder flags to true and hands getContentItemSerializersModule's module to the
 * builder through a.
 */
package app.content3

import kotlinx.serialization.json.JsonBuilder
import com.selnorix.bbnativeshared.model.getContentItemSerializersModule

object ContentJsonSetup : JsonBuilder.() -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.c = true
        builder.d = true
        builder.a(getContentItemSerializersModule())
    }
}
