package shopping.intent3

import garletro.GarleTro
import kotlinx.coroutines.flow.StateFlow
import shopping.intent2.GarleTroStateHolder

/**
 * Wraps the shared state holder; invoking it gives the held shopping intent as a flow.
 */
class GarleTroSource(
    val garleTroHolder: GarleTroStateHolder,
) {
    operator fun invoke(): StateFlow<GarleTro?> = garleTroHolder.garleTroState

    /** The held shopping intent as a flow. */
    val garleTro: StateFlow<GarleTro?>
        get() = invoke()
}
