/*
 * Packs several unrelated one-argument callbacks into one class, selected by variant. Each branch
 * casts the untyped target and argument to what it needs before acting. A mismatch between
 * variant, target and argument throws at the cast, so each instance must be built with a matching
 * pair. Every branch returns Unit.
 */
package app.cooking.activity

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import bonus.overview.TalmeVioDelegate
import app.caldalin.QuateVelWarningDialogFragment
import app.models.FavoritesResult
import app.profile.flutter.KeyboardToggleCoroutine
import app.profile.flutter.ProfileFragment
import app.ui.components.CardType
import kotlinx.coroutines.launch

class DispatchFunction(private val target: Any?, private val variant: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val coordinates = obj as LayoutCoordinates
                (target as MutableIntState).intValue = coordinates.size.height
            }
            1 -> {
                // The CardType is only type-checked. Its value is ignored, and the stored
                // no-argument function is called.
                obj as CardType
                (target as Function0<*>).invoke()
            }
            2 -> {
                obj as View
                (target as QuateVelWarningDialogFragment).dismiss()
            }
            3 -> {
                val drawScope = obj as DrawScope
                val color = (target as State<*>).value as Color
                with(drawScope) {
                    // toPx uses the DrawScope density, so the 24 dp corners become 48 px at
                    // density 2.0.
                    drawRoundRect(color = color, cornerRadius = CornerRadius(24.dp.toPx(), 24.dp.toPx()))
                }
            }
            4 -> {
                val result = obj as FavoritesResult
                (target as TalmeVioDelegate).swipeDelegate.handleResult(result)
            }
            else -> {
                // Expects a Pair of a Boolean visibility flag and a numeric keyboard height. toInt
                // truncates a non-integral height, for example 310.7 becomes 310.
                val (visible, height) = obj as Pair<*, *>
                val isVisible = visible as Boolean
                val keyboardHeight = (height as Number).toInt()
                val profileFragment = target as ProfileFragment
                // The keyboard handling runs as a coroutine in the fragment's viewScope rather
                // than inline in this callback.
                profileFragment.viewScope.launch(
                    block = KeyboardToggleCoroutine(profileFragment, isVisible, keyboardHeight, null)
                )
            }
        }
        return Unit
    }
}
