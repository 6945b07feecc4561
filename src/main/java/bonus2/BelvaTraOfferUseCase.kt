/*
 * Holds the BelvaTra offer repository internally and declares no methods.
 */
package bonus2

import bonus.repository.DefaultBelvaTraOfferRepository

class BelvaTraOfferUseCase(
    internal val belvaTraOfferRepository: DefaultBelvaTraOfferRepository,
)
