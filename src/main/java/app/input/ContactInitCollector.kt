/*
 * Updates the contact field's loader, check mark and error text from the view model's
 * analyticsFlow for as long as the view's lifecycle is at least STARTED. collect() suspends while
 * repeatOnLifecycle runs, and the collection restarts each time the lifecycle reaches STARTED
 * again. Updates are applied only while field2 has focus, so states emitted while the field is
 * unfocused leave the views as they are.
 */
package app.input

import com.eldevex.albertheijn.R

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.visible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContactInitCollector(private val component: ContactComponent) {

    suspend fun collect() {
        // If the root view has no lifecycle owner, the safe call skips everything and collect()
        // returns right away without collecting.
        component.binding.root.findViewTreeLifecycleOwner()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {

                // collectLatest cancels the handling of an earlier state when a newer one arrives,
                // so only the latest state is applied.
                component.vm.analyticsFlow.collectLatest { postState ->
                    with(component.binding) {

                        if (field2.hasFocus()) {

                            when (postState) {
                                // Idle shows the loader, clears the error and hides the check
                                // mark.
                                MainFormDialogViewModel.PostState.IdlePostState -> {
                                    pbEmailLoader.visible()
                                    field2.error = null
                                    ivEmailValidatedCheck.gone()
                                }

                                // Error hides both the loader and the check mark and sets the
                                // input_error_contact string as the field's error.
                                MainFormDialogViewModel.PostState.ErrorPostState -> {
                                    pbEmailLoader.gone()
                                    ivEmailValidatedCheck.gone()
                                    field2.error =
                                        component.context.getString(R.string.input_error_contact)
                                }

                                // Loading hides the loader, clears the error and shows the check
                                // mark.
                                MainFormDialogViewModel.PostState.LoadingPostState -> {
                                    pbEmailLoader.gone()
                                    field2.error = null
                                    ivEmailValidatedCheck.visible()
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
