/*
 * Reads the current shopping intent snapshot from the shared holder without subscribing.
 */
package shopping.intent3

import garletro.GarleTro
import shopping.intent2.GarleTroStateHolder

class GarleTroReader(
    val garleTroHolder: GarleTroStateHolder,
) {

    fun getIntent(): GarleTro? = garleTroHolder.garleTroState.value
}
