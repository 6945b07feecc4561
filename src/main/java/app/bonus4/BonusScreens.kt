/*
 * Compose building blocks for the bonus screen: a clickable, test-tagged card that wraps
 * SeldeNexContent, and a title, subtitle and bonus image. BonusContent stacks all three in one
 * column. BonusRows puts the title and subtitle in a left column and the image in a right column.
 * Text colours and type styles come from ThemeLocals and the card shape from LocalAppShapes, so
 * these functions must run inside a composition that provides them.
 */
package app.bonus4

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.bonus4.SeldeNexContent
import app.design.utils.testTagged
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals

@Composable
internal fun QuateVel(
    modifier: Modifier,
    onClick: () -> Unit,
    isSelected: Boolean,
) {
    // The card is a fixed 256.dp square. Clickable comes before testTagged and semantics in the
    // chain, and mergeDescendants folds the card's children into one accessibility node.
    Card(
        modifier =
            modifier.size(256.dp).clickable(
                onClick = { onClick() },
            ).testTagged(
                component =
                    ComponentId(ComponentType.CARD).apply {
                        // Tests that find this card by these screen and hint strings must change
                        // along with them.
                        screen = "quateVel"
                        hint = "quateVelBanner"
                    },
                false,
            ).semantics(mergeDescendants = true) {},
        shape = LocalAppShapes.current.medium,
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        SeldeNexContent(isSelected = isSelected)
    }
}

@Composable
internal fun BonusContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        BonusTitle()
        BonusSubtitle()
        BonusIcon()
    }
}

@Composable
internal fun BonusTitle() {
    Text(
        text = stringResource(Res.string.title_get_rewarded),
        color = ThemeLocals.colors.current.textPrimary,
        style = ThemeLocals.typography.current.headlineLarge(),
        modifier = Modifier.padding(start = Grid, top = Grid, end = Grid),
    )
}

@Composable
internal fun BonusRows() {
    Row(modifier = Modifier.fillMaxSize()) {
        // The weights 0.4 and 0.6 add up to 1, so the two columns share the row's full width; a
        // 400dp row gives 160dp and 240dp.
        Column(
            modifier = Modifier.weight(0.4F, fill = true),
        ) {
            BonusTitle()
            BonusSubtitle()
        }
        Column(
            modifier = Modifier.weight(0.6F, fill = true),
        ) { BonusIcon() }
    }
}

@Composable
internal fun BonusSubtitle() {
    Text(
        text = stringResource(Res.string.subtitle_chance_for_bonus),
        color = ThemeLocals.colors.current.textPrimary,
        style = ThemeLocals.typography.current.titleMedium(),
        modifier = Modifier.padding(horizontal = Grid),
    )
}

@Composable
internal fun BonusIcon() {
    // A null content description makes screen readers skip the image. FillMaxSize with Fit scales
    // the image to the largest size that fits the parent and keeps it at the bottom centre.
    Image(
        painter = painterResource(Res.drawable.ic_bonus),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.Fit,
    )
}
