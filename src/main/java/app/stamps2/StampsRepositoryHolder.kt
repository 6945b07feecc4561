/*
 * Internal wrapper that exposes a FirDataSource through its stampsRepository property.
 */
package app.stamps2

import app.fir.api.FirDataSource

internal class StampsRepositoryHolder(val stampsRepository: FirDataSource)
