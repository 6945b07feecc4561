package app.recipe.ui3

import cookinghomeui.SecondTabButton
import cookinghomeui.SecondTabTitle

/**
 * Content of the second tab, with its own clickable element.
 */
class TabContentWithClick(
    val selected: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
) : kotlin.jvm.functions.Function3 {
    override fun l(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as androidx.compose.runtime.Composer
        val intValue = (o2 as Number).toInt()
        // The same skip check applies here. The button is composed after the title.
        if (intValue and 0x11 == 16 && k.i()) {
            k.H()
        } else {
            SecondTabTitle(selected, k, 0)
            SecondTabButton(0, k, onClick, enabled)
        }
        return Unit
    }
}
