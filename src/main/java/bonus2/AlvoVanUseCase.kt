/*
 * Holds an offers remote data source and declares no methods.
 */
package bonus2

import offers.activation.OffersRemoteDataSource

class AlvoVanUseCase(
    val alvoVanRepository: OffersRemoteDataSource,
)
