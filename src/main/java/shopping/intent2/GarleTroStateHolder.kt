package shopping.intent2

import app.state2.StateHolder as GarleTroRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Encapsulates and manages the state of the [GarleTro].
 */
class GarleTroStateHolder(
    val garleTroRepository: GarleTroRepository,
) {
    /**
     * Seeded once from the repository at construction; later repository changes are not picked up
     * here.
     */
    val garleTroState = MutableStateFlow(garleTroRepository.get())
}
