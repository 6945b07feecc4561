package loading

/** What the checkout shows while it waits for the backend: the loader, nothing, or the error (the progress view's states). */
typealias ProgressState = progress.ProgressState
