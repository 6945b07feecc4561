/*
 * Shows the payment method screen: a transparent top bar with back navigation and an optional FAQ
 * button, then a scrolling list whose items come from PaymentListContent. The selected method and
 * card id are kept in local remembered state, seeded from viewData and handed to the list, which
 * updates them. When the selected method changes, the list animates to an index computed from the
 * method and card counts.
 */
package app.bank.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.ui.components.NavigationBack
import app.ui.components.AppTopBar
import app.ui.theme3.ThemeLocals
import checkout.orderoverview.faq.FaqSection
import payment.model.PaymentMethod
import payment.ui.BankListState

@Composable
public fun PaymentMethodsContent(
    viewData: BankListState.PaymentMethodsMethodState,
    onBackPressed: () -> Unit,
    onFaqClicked: (FaqSection) -> Unit,
    onPaymentMethodConfirmed: (PaymentMethod, String) -> Unit,
) {
    // Both states are seeded only on first composition, so later viewData with a different
    // selection does not reset them.
    val selectedMethod = remember { mutableStateOf(viewData.selectedPaymentMethod) }
    val selectedCardId = remember { mutableStateOf(viewData.selectedCardId) }

    Column(modifier = Modifier.fillMaxWidth()) {
        AppTopBar(
            title = PaymentMethodsComposables.title,
            navigationIcon = {
                NavigationBack(onClosePressed = onBackPressed)
            },
            actions = {
                if (viewData.showFaqNavigationAction) {
                    // Passes the view data's initial FAQ section to the caller.
                    IconButton(
                        onClick = { onFaqClicked(viewData.faqInitialSection) },
                        content = PaymentMethodsComposables.faqIcon,
                    )
                    Spacer(
                        modifier = Modifier.width(ThemeLocals.spacings.current.contentSpacing()),
                    )
                }
            },
            backgroundColor = Color.Transparent,
            elevation = 0,
        )

        val listState = rememberLazyListState()
        // The nested-scroll interop connection lets this list share scrolling with an enclosing
        // Android View parent.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(horizontal = ThemeLocals.spacings.current.contentSpacing()),
            state = listState,
            content = PaymentListContent(viewData, selectedMethod, onFaqClicked, selectedCardId, onPaymentMethodConfirmed),
        )

        // Scroll target: past the payment methods, and past the connected cards too while a card is selected
        val selectedIndex = if (selectedCardId.value != null) {
            // Example: 3 methods and 2 connected cards with a card selected give index 5. With no
            // card selected, the index is 3.
            val paymentMethodsCount = viewData.paymentMethods.size
            val connectedCardsCount = viewData.connectedCards.size
            paymentMethodsCount + connectedCardsCount
        } else {
            viewData.paymentMethods.size
        }

        // The effect is keyed on the selected method only, so picking a card without changing the
        // method does not scroll. The index used is the one computed when the effect launched, and
        // offset 0 puts that item at the top.
        LaunchedEffect(selectedMethod.value) {
            listState.animateScrollToItem(selectedIndex, 0)
        }
    }
}
