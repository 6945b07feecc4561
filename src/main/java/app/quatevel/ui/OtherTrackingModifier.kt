/*
 * Modifier transform for a conditional block. It starts a group with ConditionalGroups.start,
 * wraps the modifier with the item's secondaryTracking event, and calls L before returning the
 * wrapped modifier.
 */
package app.quatevel.ui

// Adds the item's secondary tracking event to the modifier.
class OtherTrackingModifier(
    @JvmField val item: El.Item
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as androidx.compose.ui.Modifier
        val composer = p2 as androidx.compose.runtime.Composer

        n6.ConditionalGroups.start(p3 as Number, modifier, "\$this\$conditional", composer, 75692736)
        val itemRef = item
        // A null secondaryTracking throws here.
        val tracked = itemRef.secondaryTracking()!!
        val updatedModifier = Zq.TrackingModifiers.tracked(
            modifier,
            tracked,
            false
        )
        composer.L()
        return updatedModifier
    }
}
