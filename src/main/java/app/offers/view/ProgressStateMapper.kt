/*
 * Forwards a throwable to ErrorMapper.map through a stored function reference.
 */
package app.offers.view

import errors.ErrorMapper

object ProgressStateMapper {

    internal val mapper =
        ErrorMapper::map

    fun map(
        throwable: Throwable
    ) =
        mapper.invoke(throwable)
}
