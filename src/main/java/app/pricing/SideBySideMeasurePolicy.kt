/*
 * Measures two children under the same constraints and sizes the layout from their summed a minus
 * firstSpacing and the first child's b minus secondSpacing. It then hands placement to
 * PlacementBlock.
 */
package app.pricing

import app.collections3.LayoutHelper
import i1.J_2
import i1.K_2
import i1.L_2
import i1.M_2
import i1.N_2
import i1.m_2

public class SideBySideMeasurePolicy(
    private val firstSpacing: kotlin.Int,
    private val secondSpacing: kotlin.Int,
    private val gap: kotlin.Int,
    private val padding: kotlin.Int
) : L_2 {

    public override fun a(m: m_2, measurables: List<J_2>, i: kotlin.Int): kotlin.Int = K_2.b(this,m,measurables,i)

    public override fun b(m: m_2, measurables: List<J_2>, i: kotlin.Int): kotlin.Int = K_2.a(this,m,measurables,i)

    public override fun c(m: m_2, measurables: List<J_2>, i: kotlin.Int): kotlin.Int = K_2.c(this,m,measurables,i)

    public override fun d(m: m_2, measurables: List<J_2>, i: kotlin.Int): kotlin.Int = K_2.d(this,m,measurables,i)

    public override fun e(layoutScope: N_2, measurables: List<J_2>, l: kotlin.Long): M_2 {
        // Needs at least two measurables: fewer throws IndexOutOfBoundsException, and any beyond
        // the second are ignored.
        val placeable = measurables[0].J(l)
        val placeable2 = measurables[1].J(l)
        val j = placeable.a + placeable2.a
        // Floored at zero. a values 60 and 40 with firstSpacing 12 give 88, and with firstSpacing
        // 120 they give 0.
        var n = j - firstSpacing
        if(j - firstSpacing < 0) {
            n = 0
        }
        val m = placeable.b -secondSpacing
        var i2 = m
        if(m < 0) {
            i2 = 0
        }
        // Arguments land by position: gap becomes PlacementBlock's firstY, firstSpacing becomes
        // its gap and padding becomes its secondY.
        return LayoutHelper.applyLayout(layoutScope,n,i2,PlacementBlock(placeable,gap,placeable2,firstSpacing,padding))
    }
}
