package app.ui.components

import app.settings.SnackbarData

/** The message view data a product list screen shows, as the category product list names it: a snackbar. */
typealias BaseViewData = SnackbarData
