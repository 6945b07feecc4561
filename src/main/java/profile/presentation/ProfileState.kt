/*
 * Profile screen state is either Loading or Success. Success holds a login flag, an optional user
 * name and the item lists for three cards.
 */
package profile.presentation

sealed class ProfileState {
    data object Loading : ProfileState()
    data class Success(
        val showLogin: Boolean,
        val userName: String?,
        val accountCardViewData: List<ProfileItemViewData>,
        val serviceCardViewData: List<ProfileItemViewData>,
        val preferenceCardViewData: List<ProfileItemViewData>
    ) : ProfileState()
}
