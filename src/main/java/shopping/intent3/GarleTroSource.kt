package shopping.intent3

import shopping.intent2.GarleTroStateHolder

/**
 * Wraps the shared state holder without adding any behaviour.
 */
class GarleTroSource(
    val garleTroHolder: GarleTroStateHolder,
)
