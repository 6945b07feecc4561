/*
 * Builds the pieces of the booklet purchase screen: a header with the member's title, description,
 * optional image, info and help buttons and the age check; a booklet list with selection, quantity
 * stepper, payment method buttons and purchase buttons; and a bottom sheet of purchase options.
 * None of these composables keeps state of its own. Every value arrives as a parameter and every
 * tap leaves through a callback, so the caller's state decides what is shown after each
 * interaction. When isLocked is set, booklet selection is disabled and the quantity, payment and
 * purchase controls are not drawn.
 */
package app.callbacks2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.agecheck.AgeCheckState
import app.evlenia.overview.BookletItemViewData
import app.evlenia.overview.BookletPurchaseOption
import app.ui.components.ButtonVariant
import app.ui.components.ModalSheetKt
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals
import coil.compose.AsyncImage
import com.eldevex.albertheijn.R

/** The booklet purchase screen's fixed slots: its top bar title and its footer button's label. */
object StampsScreenComposables {
    /**
     * Fixed title slot for the screen's top bar, taking its text from string resources so it
     * follows the app's locale.
     */
    val title: @Composable () -> Unit = { Text(stringResource(R.string.purchase_stamp_onboarding_title)) }

    /**
     * Declared with a RowScope receiver so it can be passed directly as a button's content lambda,
     * which is laid out in a row.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.purchase_stamp_onboarding_to_overview))
    }
}

/**
 * The booklet purchase screen's header: the member's stamps and saved amount, info and help, and
 * the age check until it is answered.
 */
@Composable
fun ActionContent(
    modifier: Modifier,
    title: String,
    description: String,
    image: String?,
    ageCheck: AgeCheckState,
    isPremium: Boolean,
    onInfoClick: () -> Unit,
    onHelpClick: () -> Unit,
    onAgeCheckResult: (Boolean) -> Unit,
) {
    // Read once from the theme locals and reused for the padding on every side of the header.
    val spacing = ThemeLocals.LocalSpacing.current.medium
    Column(modifier.fillMaxWidth().padding(spacing)) {
        // A null image URL draws nothing and leaves no empty space; the image has no content
        // description, so accessibility services skip it.
        if (image != null) {
            AsyncImage(model = image, contentDescription = null, modifier = Modifier.fillMaxWidth())
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the title all the width the two icon buttons leave, which keeps the
            // icons at the row's end even for long titles.
            Text(title, Modifier.weight(1f), style = ThemeLocals.LocalTypography.current.headline)
            IconButton(onClick = onInfoClick) { Icon(Icons.Filled.Info, contentDescription = null) }
            IconButton(onClick = onHelpClick) { Icon(painterResource(R.drawable.ic_help), contentDescription = null) }
        }
        Text(description, style = ThemeLocals.LocalTypography.current.body)
        if (isPremium) {
            Text(stringResource(R.string.ah_advantages_premium_promotion_available))
        }
        // The age check is drawn only while the state is NotChecked; any other state removes the
        // whole block on the next recomposition.
        if (ageCheck is AgeCheckState.NotChecked) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox is always drawn unchecked and keeps no state of its own. A tap
                // reports false, the text button below reports true, and the block goes away only
                // once the caller's age state changes.
                Checkbox(checked = false, onCheckedChange = { onAgeCheckResult(false) })
                Text(stringResource(R.string.purchase_stamps_booklet_age_confirm))
            }
            TextButton(onClick = { onAgeCheckResult(true) }) {
                Text(stringResource(R.string.purchase_stamps_booklet_under_age))
            }
        }
    }
}

/**
 * The booklets on offer, one chosen, with the chosen one's quantity and the purchase buttons;
 * locked with a lock icon for a member under age.
 */
@Composable
fun ActionRow(
    items: List<BookletItemViewData>,
    isPremium: Boolean,
    isLocked: Boolean,
    onBookletSelected: (BookletItemViewData) -> Unit,
    onQuantityChanged: (Int) -> Unit,
    onAddToCartClick: () -> Unit,
    onBuyNowClick: () -> Unit,
    onTermsClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onPaymentMethodSelected: (String) -> Unit,
    onPremiumInfoClick: () -> Unit,
) {
    val spacing = ThemeLocals.LocalSpacing.current.medium
    Column(Modifier.fillMaxWidth().padding(horizontal = spacing)) {
        // One row per booklet, in list order. Both the row and its radio button report the same
        // booklet, so a tap anywhere on the row selects it; both are disabled while locked.
        items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickable(enabled = !isLocked) { onBookletSelected(item) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = item.isSelected, onClick = { onBookletSelected(item) }, enabled = !isLocked)
                Text(
                    stringResource(R.string.purchase_stamps_booklet_item, item.booklets, item.stamps),
                    Modifier.weight(1f),
                )
                // Every row gets a lock icon while the list is locked, so the member can see why
                // selection does nothing.
                if (isLocked) Icon(Icons.Filled.Lock, contentDescription = null)
            }
        }
        // Takes the first selected booklet if several are marked. If none is selected, the
        // quantity, payment and purchase controls are not drawn.
        val selected = items.firstOrNull { it.isSelected }
        if (selected != null && !isLocked) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Reports quantity minus one without any bound; for example, a quantity of 1
                // reports 0. Limits are left to the onQuantityChanged handler.
                IconButton(onClick = { onQuantityChanged(selected.quantity - 1) }) {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                }
                Text(selected.quantity.toString())
                IconButton(onClick = { onQuantityChanged(selected.quantity + 1) }) {
                    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each method's name is shown as the button text as it stands and passed unchanged
                // to the callback.
                PAYMENT_METHODS.forEach { method ->
                    TextButton(onClick = { onPaymentMethodSelected(method) }) { Text(method) }
                }
            }
            // Add to cart uses the primary style and buy now the secondary one. Both only forward
            // the tap.
            TypedButton(ButtonVariant.PRIMARY, onAddToCartClick, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.purchase_stamps_booklet_add_to_cart))
            }
            TypedButton(ButtonVariant.SECONDARY, onBuyNowClick, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.purchase_stamps_booklet_buy_now))
            }
        }
        // The terms and how-it-works links are drawn even when the list is locked or nothing is
        // selected.
        TextButton(onClick = onTermsClick) {
            Text(stringResource(R.string.purchase_stamps_menu_terms_and_conditions))
        }
        // Passes the fixed link to onLinkClick rather than opening it here, so the caller chooses
        // how to open it.
        TextButton(onClick = { onLinkClick(HOW_IT_WORKS_LINK) }) {
            Text(stringResource(R.string.purchase_stamps_menu_how_it_works))
        }
        if (isPremium) {
            TextButton(onClick = onPremiumInfoClick) {
                Text(stringResource(R.string.ah_advantages_premium_promotion_available))
            }
        }
    }
}

/** The payment methods a booklet purchase can be paid with, by the name the view model takes. */
private val PAYMENT_METHODS = listOf("IDEAL", "DIRECT_DEBIT")

/** The purchase stamps' questions and answers on the store's site. */
private const val HOW_IT_WORKS_LINK = "https://www.store.example/klantenservice/zoeken?query=Koopzegels"

/**
 * The booklet purchase menu as a bottom sheet: its options, with the premium note for a premium
 * member; choosing one closes the sheet first.
 */
@Composable
internal fun PurchaseMenuItem(
    isPremium: Boolean,
    onDismiss: () -> Unit,
    onOptionSelected: (BookletPurchaseOption) -> Unit,
) {
    // Insets are limited to the bottom side, so the sheet pads only for the bottom system bar.
    ModalSheetKt.BottomSheet(
        onDismissRequest = onDismiss,
        windowInsets = BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom),
    ) {
        Column(Modifier.padding(horizontal = ThemeLocals.LocalSpacing.current.medium)) {
            if (isPremium) {
                Text(stringResource(R.string.ah_advantages_premium_promotion_available))
            }
            // One row per option, in the enum's declaration order. The when has no else branch, so
            // a new option will not compile until it is given a label.
            BookletPurchaseOption.entries.forEach { option ->
                val label = when (option) {
                    BookletPurchaseOption.ADD_TO_CART -> R.string.purchase_stamps_booklet_add_to_cart
                    BookletPurchaseOption.BUY_NOW -> R.string.purchase_stamps_booklet_buy_now
                    BookletPurchaseOption.TERMS -> R.string.purchase_stamps_menu_terms_and_conditions
                }
                // The clickable modifier comes before the padding, so the vertical padding is part
                // of the touch area.
                Text(
                    stringResource(label),
                    Modifier.fillMaxWidth().clickable { onOptionSelected(option) }
                        .padding(vertical = ThemeLocals.LocalSpacing.current.medium),
                )
            }
        }
    }
}
