/*
 * Counts a paging result's items: 0 for an empty result, the loaded list's size when idle, and
 * null for any other state, for null input, or for an idle result without data.
 */
package offers.mapping

import app.paging.PagingResult

class InfoCardViewDataMapper {


    companion object{

        fun countItems(infoItem: PagingResult<*, *>?): Int? {

            return when (infoItem) {
                is PagingResult.EmptyResult -> 0

                is PagingResult.DataState.Idle ->
                    infoItem
                        .dataOrNull
                        ?.data
                        ?.size

                else -> null
            }
        }
    }
}
