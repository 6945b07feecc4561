package app.analytics8

/**
 *  Implemented by screens whose screen view event is tracked when they become visible.
 */
interface ScreenViewHost {
    /**
     * Asked each time the screen becomes visible.
     */
    val screenViewProvider: ScreenViewProvider
}
