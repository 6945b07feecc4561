/*
 * Bundles four unrelated zero-argument callbacks into one function object. invoke branches on kind
 * and casts receiver and argument to the types that branch needs, so a kind paired with objects of
 * the wrong type fails with a ClassCastException only when it is invoked. The callback branches
 * return Unit, while kind 1 returns whatever its static call returns.
 */
package app.promo

import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.recipe2.RecipeModelViewData
import app.ui.viewdata2.DefaultListItemViewData
import com.appsflyer.internal.AFb1rSDK
import recipebuilder.CreatePhotoUriCoroutine
import recipebuilder.RecipeBuilderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Several no-argument callbacks sharing one class; [kind] selects which one runs. */
class ActionInvoker(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                (receiver as (RecipeModelViewData) -> Unit).invoke(argument as RecipeModelViewData)
                return Unit
            }
            1 -> {
                return AFb1rSDK.c(receiver as AFb1rSDK, argument as Context)
            }
            2 -> {
                val viewModel = receiver as RecipeBuilderViewModel
                val activity = argument as FragmentActivity
                // Clears hasCameraPermission without suspending, before the missing permissions
                // are checked.
                viewModel.hasCameraPermission.tryEmit(false)
                val missingPermissions = viewModel.permissionsProvider.checker.getMissingPermissions()
                if (missingPermissions.isEmpty()) {
                    // When all permissions are granted, photo URI creation runs on the IO
                    // dispatcher in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = CreatePhotoUriCoroutine(viewModel, null))
                } else {
                    // Explain first when the user has already declined one of the permissions
                    if (missingPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                        // Returns here, so no permission request event is sent while the rationale
                        // is shown.
                        viewModel.showPermissionRationale.update { true }
                        return Unit
                    }
                    viewModel.events.tryEmit(RecipeBuilderViewModel.Event.RequestPermissions(missingPermissions))
                }
                return Unit
            }
            else -> {
                // Reached for any kind other than 0, 1 or 2.
                val shoppable = (argument as DefaultListItemViewData).listLine.shoppable
                (receiver as (Any?) -> Unit).invoke(shoppable)
                return Unit
            }
        }
    }
}
