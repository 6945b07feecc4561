/*
 * Clears the gift card form's result listener on the fragment's child fragment manager when
 * disposed.
 */
package giftcard.npl

import androidx.compose.runtime.DisposableEffectResult

internal class FragmentDisposable(private val fragment: OnboardingCardsFragment) : DisposableEffectResult {
    override fun dispose() {
        fragment.childFragmentManager.clearFragmentResultListener("KeyGiftCardForm")
    }
}
