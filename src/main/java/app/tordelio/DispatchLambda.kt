/*
 * Runs one of several small callbacks, chosen by kind. Kind 0 sets a design info provider on a
 * semantics receiver, and kind 1 passes the float value of a State to s on a graphics layer scope.
 * Kind 2 stores arg in an object ref, and any other kind reacts to a storage permission rationale
 * flag for a PermissionFragment. target and arg are cast to whatever the chosen branch needs, so a
 * mismatched pair makes the cast throw.
 */
package app.tordelio

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.designInfoProvider
import app.actions.FragmentAction
import app.permissions.PermissionFragment
import app.permissions.PermissionState
import com.oblanor.oblanor_android_sdk.core.ex.showStoragePermissionExplanation
import kotlin.jvm.internal.Ref

/**
 * Several small callbacks share this class; [kind] selects the one that runs on [target].
 */
class DispatchLambda(val target: Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                (arg as SemanticsPropertyReceiver).designInfoProvider = target as DesignInfoProvider
                return Unit
            }
            1 -> {
                (arg as androidx.compose.ui.graphics.GraphicsLayerScope).s(((target as State<*>).value as Number).toFloat())
                return Unit
            }
            2 -> {
                val change = arg as f1.s_2
                // arg is kept only when both p and q are set, and the branch returns true either
                // way.
                if (change.p && change.q) {
                    @Suppress("UNCHECKED_CAST")
                    (target as Ref.ObjectRef<Any?>).element = change
                }
                return true
            }
            else -> {
                val showRationale = arg as Boolean
                val fragment = target as PermissionFragment
                // When true, an explanation is shown on the fragment's root view; when false, a
                // requested read-external-storage permission is recorded in permissionState.
                if (showRationale) {
                    val root = fragment.binding.root
                    root.showStoragePermissionExplanation(FragmentAction(fragment, 1))
                } else {
                    fragment.permissionState.value = PermissionState(
                        isRequested = true,
                        permission = "android.permission.READ_EXTERNAL_STORAGE"
                    )
                }
                return Unit
            }
        }
    }

}
