package app.design.utils

import androidx.compose.ui.Modifier

import i1.A_2
import i1.l_2
import i1.m_2

/**
 * Modifier element whose intrinsic measurements pass straight through to the measurable unchanged.
 */
abstract class IntrinsicMeasureModifier : A_2 {
    /**
     * Folding visits only this element, since it holds no nested elements.
     */
    override fun <R> e(initial: R, operation: (R, Modifier.Element) -> R): R {
        return operation(initial, this)
    }

    override fun m_2.g(measurable: l_2, height: Int): Int {
        return measurable.I(height)
    }

    override fun m_2.i(measurable: l_2, width: Int): Int {
        return measurable.c(width)
    }

    override fun j(predicate: (Modifier.Element) -> Boolean): Boolean {
        return P0.g_2.a(this, predicate)
    }

    override fun m_2.l(measurable: l_2, height: Int): Int {
        return measurable.A(height)
    }

    override fun n(other: Modifier): Modifier {
        return P0.f_2.a(this, other)
    }

    override fun m_2.r(measurable: l_2, width: Int): Int {
        return measurable.F(width)
    }
}
