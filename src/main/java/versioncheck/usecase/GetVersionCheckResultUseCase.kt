package versioncheck.usecase

import app.version2.VersionStatus
import app.versioncheck.repository.VersionCheckRepository

class GetVersionCheckResultUseCase(
    val versionCheckRepository: VersionCheckRepository
) {
    /**
     * Waits for the repository's running check, if there is one,
     * and then returns the current result.
     */
    suspend operator fun invoke(): VersionStatus? {
        // A null job means no check is running, so the current state is read at once; otherwise
        // this suspends until the check finishes.
        versionCheckRepository.fetchVersionCheckResult()?.join()
        return versionCheckRepository.resultState.value
    }
}
