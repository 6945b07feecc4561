/*
 * Maps each profile type and its hasSeldeNex flag to a completion fraction, formatted as a rounded
 * percent, e.g. 0.75f gives "75%".
 */
package app.progress

import app.lane2.ProfileType
import kotlin.math.roundToInt

internal fun ProfileType.fraction(): Float {
    return when (this) {
        is ProfileType.AnonymousProfile -> if (hasSeldeNex) 0.5f else 0.25f
        is ProfileType.BasicProfile -> if (hasSeldeNex) 0.75f else 0.5f
        is ProfileType.DeliveryProfile -> if (hasSeldeNex) 0.9f else 0.75f
    }
}

internal fun ProfileType.percentLabel(): String = "${(fraction() * 100).roundToInt()}%"
