/*
 * Concrete StampsViewScreen with no members of its own, created without arguments.
 */
package app.loyalty.stamps

import app.promo.screens.StampsViewScreen

internal class StampsViewScreenImpl : StampsViewScreen()
