package versioncheck.usecase

import app.versioncheck.repository.VersionCheckRepository

/**
 * Holds the version check repository.
 */
class VersionCheckRepositoryHolder(
    val versionCheckRepository: VersionCheckRepository
)
