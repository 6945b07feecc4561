/*
 * Sets two builder flags to true and passes the module from getContentItemSerializersModule to the
 * builder's a method.
 */
package app.content3

import kotlinx.serialization.json.JsonBuilder
import com.selnorix.bbnativeshared.model.getContentItemSerializersModule

object ContentJsonOptions : JsonBuilder.() -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.c = true
        jsonBuilder.d = true
        jsonBuilder.a(getContentItemSerializersModule())
    }
}
