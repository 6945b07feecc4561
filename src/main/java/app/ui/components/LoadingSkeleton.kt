package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The loading placeholder of a sheet's content (the delete sheet, DeleteConfirmationContent): the app's spinner. */
@Composable
fun LoadingSkeleton(modifier: Modifier = Modifier) = LoadingIndicator(modifier)
