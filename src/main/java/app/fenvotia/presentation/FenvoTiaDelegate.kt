/*
 * Marks the lane's delegate type; it adds nothing to the inherited cart item actions.
 */
package app.fenvotia.presentation

import app.cart.ui.CartItemActions

interface FenvoTiaDelegate : CartItemActions
