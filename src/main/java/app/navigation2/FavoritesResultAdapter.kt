package app.navigation2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Wraps a fragment result bundle and hands it to the callback. */
class FavoritesResultAdapter(
    private val delegate: (FavoritesResult) -> Unit,
) : FragmentResultListener {

    /**
     * requestKey is ignored, so every key this listener is registered for produces a Received
     * result carrying the raw bundle.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        delegate(FavoritesResult.Received(result))
    }

}
