package bonus2

/**
 * Wraps GetQuateVelOffersLeftToActivate and declares no methods of its own.
 */
class GetQuateVelOffersLeftToActivateUseCase(
    private val getQuateVelOffersLeftToActivate: GetQuateVelOffersLeftToActivate,
)
