/*
 * Composes one filter group row in a constraint layout: a title, a selected-count label and a
 * delete icon, each placed by its own reference from state.c(). The constraint blocks are kept in
 * remembered slots so they are built once. The count's block is the exception: it depends on the
 * icon reference and is rebuilt when that changes. The value of state.b is read before the
 * children and compared after them, and onClick runs when it differs. Groups must open and close
 * in the same order on every pass, or the remembered slots stop lining up.
 */
package app.filter

import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import M1.l_2
import M1.u_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import filter.DefaultFilterGroupViewData
import app.ui.theme3.ThemeLocals

class PagerItemContent(
    val state: u_2,
    val onClick: () -> Unit,
    val item: DefaultFilterGroupViewData
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The flags are masked as ((changed and 11) xor 2), and the body is skipped only when that
        // is 0 and the composer may skip: changed = 2 gives 0 and skips, while changed = 3 gives 1
        // and recomposes.
        if (changed and 11 xor 2 != 0 || !composer.skipping) {
            // Kept to notice helper changes made while the children are laid out
            val helpersHashCode = state.b
            state.e()
            composer.startReplaceableGroup(-321049648)
            // The references holder belongs to this scope, so each reference is created on the scope itself
            state.d()
            val titleRef = state.c()
            val countRef = state.c()
            val iconRef = state.c()
            val title = item.title
            val titleStyle = composer.consume(ThemeLocals.typography).body()
            composer.startReplaceableGroup(-703086408)
            var titleConstraints = composer.rememberedValue()
            // Composer.Empty marks the first pass, when FillConstraints is stored; later passes
            // read the same object back.
            if (titleConstraints === Composer.Empty) {
                titleConstraints = FillConstraints
                composer.updateRememberedValue(titleConstraints)
            }
            composer.endReplaceableGroup()
            Text(
                title, u_2.b(Modifier, titleRef, titleConstraints as Function1<l_2, Unit>),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 65532
            )
            val filterCount = item.countSelectedFilters()
            composer.startReplaceableGroup(-703077632)
            // There is no label for zero or negative counts: 0 yields null and so an empty string,
            // while 3 formats the resource with 3.
            val selectedCount = if (filterCount <= 0) null else stringResource(
                R.string.filter_group_selected_count,
                arrayOf<Any>(filterCount),
                composer
            )
            composer.endReplaceableGroup()
            val countText = selectedCount ?: ""
            val countStyle = composer.consume(ThemeLocals.typography).body()
            composer.startReplaceableGroup(-703070237)
            // The count's block captures iconRef, so a changed reference has to build a fresh
            // ConstraintBiasedTop instead of reusing the stored one.
            val iconRefChanged = composer.changed(iconRef)
            var countConstraints = composer.rememberedValue()
            if (iconRefChanged || countConstraints === Composer.Empty) {
                countConstraints = ConstraintBiasedTop(iconRef)
                composer.updateRememberedValue(countConstraints)
            }
            composer.endReplaceableGroup()
            Text(
                countText, u_2.b(Modifier, countRef, countConstraints as Function1<l_2, Unit>),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                countStyle, composer, 0, 0, 65532
            )
            val painter = painterResource(R.drawable.ic_delete, composer)
            composer.startReplaceableGroup(-703058860)
            var iconConstraints = composer.rememberedValue()
            if (iconConstraints === Composer.Empty) {
                iconConstraints = ConstraintCenter
                composer.updateRememberedValue(iconConstraints)
            }
            composer.endReplaceableGroup()
            Image(
                painter, "", u_2.b(Modifier, iconRef, iconConstraints as Function1<l_2, Unit>),
                null, null, 0.0f, null, composer, 48, 120
            )
            composer.endReplaceableGroup()
            if (state.b != helpersHashCode) {
                onClick()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
