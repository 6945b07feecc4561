package rensatia

import zalbebex.data.ZalbeBexRepository

/**
 * Holds only the repository; no members are defined here.
 */
class ZalbeBexHolder(private val zalbeBexRepository: ZalbeBexRepository)
