package app.recipe.ui3

import cookinghomeui.FirstTabTitle

/**
 * Content of the first tab.
 */
class TabContent(
    val selected: Boolean,
) : kotlin.jvm.functions.Function3 {
    override fun l(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as androidx.compose.runtime.Composer
        val intValue = (o2 as Number).toInt()
        // Composition is skipped only when the change bits show no change and the composer allows
        // skipping.
        if (intValue and 0x11 == 16 && k.i()) {
            k.H()
        } else {
            FirstTabTitle(selected, k, 0)
        }
        return Unit
    }
}
