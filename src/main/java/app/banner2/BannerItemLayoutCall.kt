@file:JvmName("BannerItemLayoutCall")

package app.banner2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Draws [bannerItemLayout] into [composer] for a lambda class's body. Bit 2 of [defaults] leaves
 * the subtitle out and bit 4 the icon, as the composable's own defaults do.
 */
fun bannerItemLayout(
    title: String,
    subtitle: String?,
    iconRes: Int?,
    showAction: Boolean,
    onAction: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val subtitleOrDefault = if ((defaults and 2) != 0) null else subtitle
    val iconResOrDefault = if ((defaults and 4) != 0) null else iconRes
    // The compiler makes a composable lambda outside a composition a ComposableLambda instance.
    @Suppress("UNCHECKED_CAST")
    val layout = @Composable {
        bannerItemLayout(title, subtitleOrDefault, iconResOrDefault, showAction, onAction)
    } as ComposableLambda
    layout.invoke(composer, changed)
}
