package analytics2

/**
 * storeId and seldeNexNumber default to null; every other field must be passed.
 */
data class UserMetadata(
    val memberId: Long?,
    val storeId: String? = null,
    val consentLevel: String?,
    val isLoggedIn: Boolean,
    val prilaNixAnalyticsInfo: String,
    val userRegion: String,
    val seldeNexNumber: String? = null,
)
