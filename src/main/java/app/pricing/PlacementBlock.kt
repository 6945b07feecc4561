package app.pricing

import androidx.compose.ui.layout.Placeable
public class PlacementBlock(
    private val first: Placeable,
    private val firstY: kotlin.Int,
    private val second: Placeable,
    private val gap: kotlin.Int,
    private val secondY: kotlin.Int
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {

    public override operator fun invoke(p1: Any?): Any? {
        // Places first at x 0, then second at first.a minus gap.
        val scope = p1 as Placeable.a_2
        Placeable.a_2.g(scope,first,0,firstY)
        // With first.a 100 and gap 8, second starts at x 92, overlapping first by eight.
        Placeable.a_2.g(scope,second,first.a - gap,secondY)
        return Unit
    }
}
