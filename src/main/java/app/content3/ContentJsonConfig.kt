package app.content3

import kotlinx.serialization.json.JsonBuilder
import com.selnorix.bbnativeshared.model.getContentItemSerializersModule

/**
 * Applies both flags and registers the content item serializers module on JsonBuilder.
 */
object ContentJsonConfig: JsonBuilder.() -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.c = true
        builder.d = true
        builder.a(getContentItemSerializersModule())
    } 
}
