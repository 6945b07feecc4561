package app.hilt5

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class MemberErrorFixerUiState {

    data object Valid : MemberErrorFixerUiState()

    /**
     * This class is open and Parcelable so that subclasses can be stored in a Bundle.
     */
    @Parcelize
    open class MemberErrorChecker : MemberErrorFixerUiState(), Parcelable

    /**
     * Each error state supplies its own texts and buttons, and a null icon resource is allowed.
     * Its primary action runs in execute. onShown does nothing unless a subclass overrides it.
     */
    sealed class ErrorState(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        @StringRes val primaryButtonResId: Int,
        @StringRes val secondaryButtonResId: Int,
        @DrawableRes val iconResId: Int?,
    ) : MemberErrorFixerUiState() {

        abstract suspend fun execute(fragment: MemberErrorFixerFragment)
        open suspend fun onShown(fragment: MemberErrorFixerFragment) {}
    }
}
