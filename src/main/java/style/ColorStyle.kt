package style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.LocalColors

/**
 * Colour role of a price, label, chevron, checkbox or stepper: neutral, the house colour, bonus, the partner
 * drugstore's, or an action icon's. [color] reads the role's colour from the theme.
 */
enum class ColorStyle {
    Default,
    Ah,
    Bonus,
    Etos,
    ActionIcon,
    Stepper;

    @Composable
    fun color(): Color {
        val colors = LocalColors.current
        return when (this) {
            Default -> colors.primaryText
            Ah -> colors.primary
            Bonus -> colors.bonusColor
            Etos -> colors.etosColor
            ActionIcon, Stepper -> colors.textAction
        }
    }
}
