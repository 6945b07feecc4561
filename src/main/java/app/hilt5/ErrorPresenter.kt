/*
 * Turns an error state into a navigation request, or null; Parcelable, so it fits in a Bundle.
 */
package app.hilt5

import app.navigation.NavigationRequest
import android.os.Parcelable

interface ErrorPresenter : Parcelable {
    fun toErrorModel(error: MemberErrorFixerUiState.ErrorState): NavigationRequest?
}
