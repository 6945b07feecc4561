package app.content3

import Lj.e_2
import com.selnorix.bbnativeshared.model.getContentItemSerializersModule

/**
 * Sets the same two flags and serializers module as ContentJsonConfig.
 */
object ContentJsonSetup : e_2.() -> Unit {
    override fun invoke(builder: e_2) {
        builder.c = true
        builder.d = true
        builder.a(getContentItemSerializersModule())
    }
}
