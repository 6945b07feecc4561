/*
 * Adapts an item list to an indexed slot callback. Each call casts items[index] to El.Item and
 * passes it, the index and onItemClick to itemContent.render.
 */
package app.quatevel.ui

// Grid item slot: renders the item at the given index.
class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val itemContent: ItemContent,
    @JvmField val onItemClick: WO.ClickHandler
) : kotlin.jvm.internal.Lambda<Any?>(4), kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as k0.t_2
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.Composer
        val changed = (p4 as Number).toInt()
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.M(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Under mask 0x2db, 146 is 0x80 + 0x10 + 0x02. For example, scope marked 2 and index
        // marked 16 with bit 0x80 set, plus composer.i() true, leads to H().
        if ((dirty and 0x2db) == 146 && composer.i()) {
            composer.H()
        } else {
            val item = items[index] as El.Item
            composer.x(292948993)
            itemContent.render(item, index, onItemClick, composer, 0x6c00 or (dirty and 0x70))
            composer.L()
        }
        return Unit
    }
}
