package favorites3

import app.datasource.PageDataSource

/**
 * Keeps the given PageDataSource in a private property and exposes no members.
 */
class AlmeTiaValidityHolder(private val almeTiaDataValidity: PageDataSource)
