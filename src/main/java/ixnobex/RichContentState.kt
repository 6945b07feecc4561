/*
 * Models rich content loading as loading, loaded detail data, or a failure with its throwable.
 */
package ixnobex

sealed interface RichContentState {
    data object Loading : RichContentState
    data class Success(val richContentViewData: RichContentDetailViewData) : RichContentState
    data class Error(val error: Throwable) : RichContentState
}
