/*
 * Wraps the taxonomy repository and exposes no operations of its own.
 */
package app.productcatalog

import taxonomy.data.DorvaRexRepository

class DorvaRexSyncer internal constructor(dorvaRexRepository: DorvaRexRepository) {

  private val repository = dorvaRexRepository
}
