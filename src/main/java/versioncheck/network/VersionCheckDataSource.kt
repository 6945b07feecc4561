package versioncheck.network

import app.image.ImageModel
import kotlinx.coroutines.coroutineScope
import nl.ah.appie.versioncheck.data.api.dto.VersionSupportResponse.SupportLevel
import app.version2.DeprecatedVersion
import app.version2.KilledVersion
import app.version2.NoWarning
import app.version2.SupportWarning
import app.version2.VersionStatus

class VersionCheckDataSource(private val versionCheckApi: VersionCheckApi) {

    suspend fun getSupportLevel(clientVersion: String): VersionStatus? {
        val platform = "android"
        return coroutineScope {
            val supportLevelResponse = versionCheckApi.checkVersion(platform, clientVersion)
            // Built before the level is known, so it is unused when the result is NoWarning or
            // null. A null image stays null, with no ImageModel.
            val supportWarning = SupportWarning(
                buttonText = supportLevelResponse.buttonText,
                buttonUrl = supportLevelResponse.url,
                image = supportLevelResponse.image?.let { ImageModel(it.url, it.width, it.height) },
                message = supportLevelResponse.contents,
                title = supportLevelResponse.header
            )
            // Each pair of levels maps to one status. UNSUPPORTED yields null, which is distinct
            // from NoWarning.
            when (supportLevelResponse.supportLevel) {
                SupportLevel.SUPPORTED,
                SupportLevel.SUPP,
                -> NoWarning
                SupportLevel.HARD_KILL,
                SupportLevel.KILL,
                -> KilledVersion(supportWarning)
                SupportLevel.SOFT_KILL,
                SupportLevel.DEPR,
                -> DeprecatedVersion(supportWarning)
                SupportLevel.UNSUPPORTED -> null
            }
        }
    }
}
