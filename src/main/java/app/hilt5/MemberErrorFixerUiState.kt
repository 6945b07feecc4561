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
     * Each error state supplies its own icon, texts and buttons, and a null secondary button is allowed.
     * Its primary action runs in execute. onShown does nothing unless a subclass overrides it.
     */
    abstract class ErrorState(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        @StringRes val primaryButtonResId: Int,
        @StringRes val secondaryButtonResId: Int?,
    ) : MemberErrorFixerUiState() {

        abstract fun execute(fragment: MemberErrorFixerFragment)
        open fun onShown(fragment: MemberErrorFixerFragment) {}
    }
}
