/*
 * Writes a new shopping intent to the in-memory state first, then to the holder's repository.
 */
package shopping.intent3

import garletro.GarleTro
import shopping.intent2.GarleTroStateHolder

class GarleTroUpdater(
    val garleTroHolder: GarleTroStateHolder,
) {

    fun updateIntent(intent: GarleTro) {
        garleTroHolder.garleTroState.value = intent
        garleTroHolder.garleTroRepository.setState(intent)
    }
}
