package viewdata

import flow.SourceFlow

/**
 * Exposes whether something is enabled as a Boolean flow for observers.
 */
interface BooleanFlowSource {
    val enabled: SourceFlow<Boolean>
}
