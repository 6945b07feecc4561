/*
 * Converts a content button into a primary button model, returning null when the button has no
 * mobile link; themes configuration is always left null.
 */
package app.content4

import app.zalbebex.PrimaryButton
import app.ixnobex.ZalbeBexButton

fun ZalbeBexButton.toDomainItem(): PrimaryButton? =
    mobileLink?.let {
        PrimaryButton(
            color = color,
            title = title,
            link = it,
            isExternalLink = isExternalMobileLink,
            theme = theme,
            themesConfiguration = null,
        )
    }
