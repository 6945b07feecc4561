package consent.usecase

import app.pbo.data.PboDataSource

/**
 * Holds the data source but declares no members, so it currently exposes no behaviour.
 */
class ConsentRepositoryUseCase(
    private val consentRepository: PboDataSource,
)
