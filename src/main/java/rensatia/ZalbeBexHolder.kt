package rensatia

import zalbebex.data.ZalbeBexRepository

/**
 * Holds the repository the page submits its forms through.
 */
class ZalbeBexHolder(val zalbeBexRepository: ZalbeBexRepository)
