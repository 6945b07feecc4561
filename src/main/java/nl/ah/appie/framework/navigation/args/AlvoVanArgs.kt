/*
 * Carries the navigation arguments keyed by alvoVanId, with mostly nullable texts.
 * BonusGroupArgsSerializer defines how the class is serialized.
 */
package nl.ah.appie.framework.navigation.args

import kotlinx.serialization.Serializable
import serializers.BonusGroupArgsSerializer

@Serializable(with = BonusGroupArgsSerializer::class)
data class AlvoVanArgs(
    val alvoVanId: Long,
    val slug: String?,
    val title: String?,
    val imageUrl: String?,
    val secondaryTitle: String?,
    val subtitle: String?,
    val paragraphFooter: String?,
    val roundedBottomCornersUntilLevel: Int,
    val fromWeeklyBonusSelection: Boolean,
    val batternIntroSession: String?,
) {

    /**
     * True for any positive level; for example, 2 gives true, while 0 or a negative value gives
     * false.
     */
    val bottomCornersAreRounded: Boolean
        get() = roundedBottomCornersUntilLevel > 0

    /**
     * The empty companion lets extension functions be declared on AlvoVanArgs.Companion.
     */
    companion object
}
