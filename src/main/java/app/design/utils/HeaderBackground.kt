package app.design.utils

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.theme3.LocalColors

/** The theme's header background behind the content (the delete sheet's card art, DeleteConfirmationContent). */
fun Modifier.headerBackground() = composed { background(LocalColors.current.headerBackground) }
