package app.design.utils

import l1.J0_2

class ClickableSemanticsBlock(
    val bounds: RecipeScraperRoute,
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: q1.i_2?,
    val onClick: () -> Unit
) : Function1<J0_2, Unit> {
    /**
     * Records each click parameter under a fixed name for inspection.
     */
    override fun invoke(composed: J0_2) {
        val info = composed.a
        info.b(bounds, "dpRect")
        info.b(enabled, "enabled")
        info.b(onClickLabel, "onClickLabel")
        info.b(role, "role")
        info.b(onClick, "onClick")
    }
}
