/*
 * Sets the view model's column count to 2 on a large screen or 1 otherwise, only while it still
 * holds 1; once it is 2, a later smaller size leaves it unchanged.
 */
package belvatra

import app.windowsize.ScreenSize

class ScreenSizeUpdateContinuation(
    private val hostFragment: ScratchDetailsFragment,
    private val screenWidth: ScreenSize,
) {
    fun memoizeWithScreenSize() {
        val second: Int = if (screenWidth == ScreenSize.Large) 2 else 1
        hostFragment.viewModel.countState.compareAndSet(1, second)
    }
}
