package app.content3

import Lj.e_2
import com.selnorix.bbnativeshared.model.getContentItemSerializersModule

/**
 * Applies both flags and registers the content item serializers module on e_2.
 */
object ContentJsonConfig: e_2.() -> Unit {
    override fun invoke(builder: e_2) {
        builder.c = true
        builder.d = true
        builder.a(getContentItemSerializersModule())
    } 
}
