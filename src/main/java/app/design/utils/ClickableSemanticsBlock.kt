/*
 * Writes this clickable's bounds, enabled flag, click label, role and click callback into an
 * inspector's property map, one fixed key each, with bounds stored under "dpRect".
 */
package app.design.utils

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.Role

class ClickableSemanticsBlock(
    val bounds: RecipeScraperRoute,
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val onClick: () -> Unit
) : Function1<InspectorInfo, Unit> {
    override fun invoke(composed: InspectorInfo) {
        val info = composed.properties
        info["dpRect"] = bounds
        info["enabled"] = enabled
        info["onClickLabel"] = onClickLabel
        info["role"] = role
        info["onClick"] = onClick
    }
}
