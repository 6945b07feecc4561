package favorites.overview

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class FavoriteListItemRenderer(
    private val favoriteLists: List<FavoriteListOverviewViewData>,
    private val onClick: FavoriteListDelegate,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        item: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // The scope's change state occupies bits 1 to 3 and the index's bits 4 to 6; each is
        // checked only when the caller left it unknown.
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 731 masks both parameter groups plus the force bit; 146 means both are known unchanged.
        if ((dirty and 731) != 146 || !composer.skipping) {
            val favoriteList = favoriteLists[index]
            val theme = ThemeLocals.theme.current
            val modifier = item.animateItem(Modifier)

            onClick.renderContent(
                favoriteList,
                index,
                theme,
                modifier,
                composer,
                dirty and 112,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
