package common

import paging.PagingState

/** The paging of a search whose results come in pages counted from 0. */
class DefaultPagingState : PagingState {
    override var page: Int = 0
        private set

    override fun reset() {
        page = 0
    }

    override fun next() {
        page++
    }
}
