package app.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The product cards' callbacks handed to a screen's cart actions, each with the card's own list
 * name: a tap opens the product, plus and minus change its quantity, the alternative button and
 * the swipes choose an alternative, favour or remove it.
 */
@Composable
fun rememberProductCarouselDelegate(actions: CartItemActions): ProductCarouselDelegate =
    remember(actions) {
        ProductCarouselDelegate(
            onProductClicked = { position, card -> actions.openProduct(position, card, card.listName) },
            onPlusClicked = { position, card -> actions.increaseQuantity(position, card, card.listName) },
            onMinusClicked = { position, card -> actions.removeFromCart(position, card, card.listName) },
            onChooseAlternativeClicked = { position, card -> actions.chooseAlternative(position, card, card.listName) },
            onSwipedToFavorize = { position, card -> actions.markFavorite(position, card, card.listName) },
            onSwipeToDelete = { position, card -> actions.decreaseQuantity(position, card, card.listName) },
        )
    }
