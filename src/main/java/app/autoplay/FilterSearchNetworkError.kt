package app.autoplay

class FilterSearchNetworkError {

    operator fun invoke() {
        // The error is only created, not passed on
        Exception("NETWORK_ERROR: failed to load json url")
    }
}
