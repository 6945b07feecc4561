/*
 * Builds the Compose content of a two-choice picker: a centered heading above a row of two equally
 * wide bordered tiles, each showing an icon over a label. LannoNiaSelector stacks TitleText and
 * OptionButtons in a themed column, and OptionButtons places the bottle tile before the crate
 * tile. Each tile's callback is passed through unchanged to OptionButton, which calls it on tap.
 * No state is kept here, so the caller's callbacks are the only way a choice leaves these
 * functions. Test tags under the "lannoNia" prefix mark the container, the title and each label.
 */
package app.lannonia

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.design.utils.testTagged
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.ui.theme3.ThemeLocals

/**
 * Root of the picker; the caller supplies the already styled title and one callback per option.
 */
@Composable
fun LannoNiaSelector(
    title: AnnotatedString,
    onBottleSelected: () -> Unit,
    onCrateSelected: () -> Unit
) {
    // Background comes before padding in the chain, so the surface colour also fills the padded
    // border area.
    Column(
            modifier = Modifier
                    .background(ThemeLocals.colors.current.surface(), RectangleShape)
                    .padding(ThemeLocals.sizings.current.screenPadding())
                    .testTagged(ComponentId(ComponentType.CONTAINER, "lannoNia", "dialog")),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment= Alignment.Start,
    ) {
        TitleText(title)
        // The gap under the title reuses the screen padding, so it matches the outer inset.
        Spacer(modifier = Modifier.height(ThemeLocals.sizings.current.screenPadding()))

        OptionButtons(onBottleSelected, onCrateSelected)
    }
}

@Composable
fun OptionButtons(onBottleSelected: () -> Unit, onCrateSelected: () -> Unit) {
    // selectableGroup groups the two radio-role tiles for accessibility services.
    // IntrinsicSize.Max height makes the row as tall as its tallest tile, and because each tile
    // uses fillMaxSize, both tiles stretch to that same height even when one label wraps.
    Row(
            modifier = Modifier
                    .selectableGroup()
                    .fillMaxWidth()
                    .width(IntrinsicSize.Max)
                    .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(ThemeLocals.sizings.current.spacing(), Alignment.CenterHorizontally),
    ) {
        // Bottle comes first, then crate; the component ids keep a fixed "lannoNia" prefix so
        // test tags stay stable whichever label text is shown.
        OptionButton(R.drawable.ic_bottle, stringResource(R.string.dialog_bottle), onBottleSelected, ComponentId(ComponentType.CUSTOM("option"),"lannoNia", "bottle"))
        OptionButton(R.drawable.ic_crate, stringResource(R.string.dialog_crate), onCrateSelected, ComponentId(ComponentType.CUSTOM("option"),"lannoNia", "crate"))
    }
}

/**
 * The RowScope receiver is needed for weight(1f), which splits the row width evenly between tiles
 * after the spacing is taken out.
 */
@Composable
fun RowScope.OptionButton(@DrawableRes iconRes: Int, label: String, onClick: () -> Unit, componentId: ComponentId) {
    // Modifier order matters: clip comes before clickable so the press ripple stays inside the
    // rounded small shape. The border uses the same shape, and padding comes last so the whole
    // padded area stays tappable. minimumInteractiveComponentSize keeps the touch target at least
    // the platform minimum.
    Column(
            modifier = Modifier
                    .minimumInteractiveComponentSize()
                    .fillMaxSize()
                    .weight(1f)
                    .clip(LocalAppShapes.current.small)
                    .border(ThemeLocals.borders.regular(), ThemeLocals.colors.current.primary(), LocalAppShapes.current.small)
                    .clickable(role = Role.RadioButton, onClick = onClick)
                    .padding(ThemeLocals.sizings.current.screenPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description because the label below it already names the option.
        Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(91.dp, 62.dp),
                tint = ThemeLocals.colors.current.primary()
        )
        Spacer(modifier = Modifier.height(ThemeLocals.sizings.current.extraSmall()))
        // The test tag sits on the label text rather than on the clickable tile.
        Text(
                text = label,
                modifier = Modifier.testTagged(componentId),
                color = ThemeLocals.colors.current.onSurface(),
                style = ThemeLocals.typography.current.headlineLarge()
        )
    }
}

/**
 * The heading semantics let screen readers announce the title as a heading. The weight is raised
 * to SemiBold on top of the labelLarge style.
 */
@Composable
fun TitleText(title: AnnotatedString) {
    Text(
            text = title,
            modifier = Modifier
                    .fillMaxWidth()
                    .semantics { heading() }
                    .testTagged(ComponentId(ComponentType.TEXT, "lannoNia", "title")),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.labelLarge().copy(fontWeight = FontWeight.SemiBold)
    )
}
