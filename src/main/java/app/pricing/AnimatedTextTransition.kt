/*
 * Draws the given string through CentsText, sized from textStyle and coloured by the product's
 * textColor as resolved in the composer.
 */
package app.pricing

import kotlin.jvm.functions.Function4
import app.pricing2.PriceDisplay
import androidx.compose.runtime.Composer
import Z.r_2

public class AnimatedTextTransition(
    private val textStyle: kotlin.Int, private val product: PriceDisplay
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
        // Passes p4 shifted right by 3 and masked with 0xe, so p4 = 0x30 gives 0x6.
        CentsText(actual1,G1.v_2.f(textStyle),product.textColor.resolve(composer),composer,(actual4 shr 3) and 0xe)
    }
}
