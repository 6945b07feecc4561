/*
 * Binds the onboarding buttons layout through one of two generated bindings, backport or default,
 * chosen by the constructor flag. It exposes the e-mail sign-in button and the sign-in-with
 * material button from whichever binding was used, and reports that binding's root as its own.
 */
package onboarding

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import nl.ah.appie.feature.component.onboarding.databinding.OnboardingButtonsBackportBinding
import nl.ah.appie.feature.component.onboarding.databinding.OnboardingButtonsDefaultBinding

class OnboardingButtonsBinding(
    view: View,
    shouldUseBackport: Boolean
) : ViewBinding {
    @JvmField
    val button: Button

    @JvmField
    val materialButton: MaterialButton

    /**
     * Keeps the chosen binding so getRoot can delegate to it.
     */
    private val rootBinding: ViewBinding

    init {
        // Both layouts share the same view IDs; only the backing binding differs
        if (shouldUseBackport) {
            val binding = OnboardingButtonsBackportBinding.bind(view)
            button = binding.emailSignIn
            materialButton = binding.signInWithButton
            rootBinding = binding
        } else {
            val binding = OnboardingButtonsDefaultBinding.bind(view)
            button = binding.emailSignIn
            materialButton = binding.signInWithButton
            rootBinding = binding
        }
    }

    override fun getRoot(): View = rootBinding.root
}
