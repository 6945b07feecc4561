package app.content3

import Lj.e_2
import com.selnorix.bbnativeshared.model.getContentItemSerializersModule

/**
 * Sets the same two flags and serializers module as ContentJsonConfig.
 */
object ContentJsonOptions : e_2.() -> Unit {
    override fun invoke(jsonBuilder: e_2) {
        jsonBuilder.c = true
        jsonBuilder.d = true
        jsonBuilder.a(getContentItemSerializersModule())
    }
}
