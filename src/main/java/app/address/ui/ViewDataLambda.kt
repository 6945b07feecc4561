/*
 * One composable function class serves two kinds of content, chosen by arity. With 0, target is
 * invoked as a three-argument composable with arg. With any other value, an ItemRow is drawn for
 * each item of the ItemGroup target, and each row's click is wired to arg.
 */
package app.address.ui

import androidx.compose.runtime.Composer
import app.items.ItemGroup
import app.items.ui.ItemRow

// Composable content shared by several call sites; arity selects which content is drawn.
class ViewDataLambda(
    @JvmField val arity: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (arity) {
            0 -> {
                val composer = p0 as Composer
                // Both branches skip only when the low two bits of p1 equal 2 and the composer is
                // skipping. For example, p1 = 6 gives 2 and may skip, while p1 = 5 gives 1 and
                // draws.
                if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as Function3<Any?, Composer, Int, Unit>).invoke(arg, composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in (target as ItemGroup).items) {
                        composer.startReplaceableGroup(13164606)
                        val onItemClick = arg as Function1<Any?, Any?>
                        val changed = composer.changed(onItemClick) or composer.changed(item)
                        var onClick = composer.rememberedValue()
                        // Each item's click lambda is cached in its own replaceable group. It is
                        // rebuilt only when the handler or the item changed, or when nothing has
                        // been stored yet.
                        if (changed || onClick === Composer.Empty) {
                            onClick = { onItemClick(item) }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        ItemRow(item, onClick as () -> Unit, composer, 0)
                    }
                }
                return Unit
            }
        }
    }
}
