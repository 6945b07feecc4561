package app.celebration

import celebration.CelebrationBackground
import celebration.CelebrationCopyText

/**
 * What the celebration overlay draws: the optional header background and spotlight art (each an
 * image URL or a bundled drawable) and its copy.
 */
data class CelebrationViewData(
    val backgroundArt: CelebrationBackground.Background?,
    val spotlightArt: CelebrationBackground.Spotlight?,
    val copyText: CelebrationCopyText,
)
