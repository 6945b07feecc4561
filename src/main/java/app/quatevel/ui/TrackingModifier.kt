/*
 * Same shape as OtherTrackingModifier, but it reads primaryTracking and uses its own group key,
 * -1705657499. It returns the wrapped modifier after calling L.
 */
package app.quatevel.ui

// Adds the item's primary tracking event to the modifier.
class TrackingModifier(
    @JvmField val item: El.Item
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = p1 as androidx.compose.ui.Modifier
        val `$composer` = p2 as androidx.compose.runtime.Composer

        n6.ConditionalGroups.start(p3 as Number, modifier, "\$this\$conditional", `$composer`, -1705657499)
        // A null primaryTracking throws at this !!.
        val target = item.primaryTracking()!!
        val result = Zq.TrackingModifiers.tracked(modifier, target, false)
        `$composer`.L()
        return result
    }
}
