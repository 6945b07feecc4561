/*
 * Wraps a target's uri as a deep link when its type is DEEPLINK, otherwise as a web URL.
 */
package app.deeplink4

import app.ixnobex.TargetData
import app.lane2.Destination
import app.model4.EntryPointTargetLinkType

fun TargetData.toLink(): Destination {
    val targetTo = uri
    return if (type == EntryPointTargetLinkType.DEEPLINK) {
        Destination.DeepLink(targetTo)
    } else {
        Destination.WebUrl(targetTo)
    }
}
