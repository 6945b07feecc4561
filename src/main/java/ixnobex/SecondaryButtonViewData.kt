/*
 * Describes a secondary button: its title, variant, link target, whether the link is external, and
 * optional colors.
 */
package ixnobex

import app.ui.components.ButtonVariant

data class SecondaryButtonViewData(
    val title: String,
    val type: ButtonVariant,
    val link: String,
    val isExternalLink: Boolean,
    val primaryColor: Int?,
    val textColor: Int?,
)
