/*
 * Draws the given string through SymbolText in the product's resolved text colour. The Dp value
 * passed with it depends on the price: its base depends on whether priceText contains '7', and a
 * further amount comes off for LARGE displays or large screens.
 */
package app.pricing

import kotlin.jvm.functions.Function4
import app.pricing2.PriceDisplay
import app.ui.theme3.ThemeLocals
import app.units.rememberLongToDp
import app.windowsize.ScreenSize
import Z.r_2

public class AnimatedTitleTransition(
    private val product: PriceDisplay
) : Function4<r_2, String, Composer, kotlin.Int, kotlin.Unit> {

    public override operator fun invoke(
        p1: r_2,
        p2: String,
        p3: Composer,
        p4: kotlin.Int,
    ) {
        var actual1 = p2
        var composer = p3
        var actual4 = p4
        val v = priceTextStyle
        composer.x(668438602)
        val screenSize = (composer.s(ThemeLocals.screenSize) as ScreenSize).isLarge()
        // Prices containing '7' start from f(8), all others from f(6). For example, "17.99" takes
        // the f(8) branch.
        var j = rememberLongToDp(if(product.priceText.contains('7')) G1.v_2.f(8) else G1.v_2.f(6),composer,0)
        // large displays and large screens take a further offset off
        if(product.size == PriceDisplay.Size.LARGE || screenSize) {
            j -= rememberLongToDp(G1.v_2.f(2),composer,6)
        }
        composer.L()
        SymbolText(actual1,j,product.textColor.resolve(composer),composer,(actual4 shr 3) and 0xe)
    }
}
