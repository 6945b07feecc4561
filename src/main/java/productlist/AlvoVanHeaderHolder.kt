package productlist

import app.bonus.ui.AlvoVanMapper

/**
 * Holds the mapper for bonus group headers.
 */
class AlvoVanHeaderHolder(
    val alvoVanHeaderViewDataMapper: AlvoVanMapper,
)
