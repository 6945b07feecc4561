package app.pigeon

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Holds the completers of the capture and request futures until their results arrive. */
class Recipe {
    var captureCompleter: CallbackToFutureAdapter.Completer<Void>? = null
    var requestCompleter: CallbackToFutureAdapter.Completer<Void>? = null
}
