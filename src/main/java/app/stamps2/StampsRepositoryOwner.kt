/*
 * Public wrapper exposing a FirDataSource through its stampsRepository property, usable outside
 * the module.
 */
package app.stamps2

import app.fir.api.FirDataSource

class StampsRepositoryOwner(val stampsRepository: FirDataSource)
