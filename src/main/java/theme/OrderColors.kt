package theme

import androidx.compose.runtime.Immutable

/** The colour set an order is shown in by its kind, as the theme's icon set holds it (pickup, delivery); no reader takes a member yet. */
@Immutable
class OrderColors
