package app.bridevel

/** Coroutine helpers for BelbetorBasketRepository. */

/** Passes the scan barcode error to the callback. */
internal suspend fun scanBarcodeErrorCoroutine(onFailure: (Throwable) -> Unit, failure: Throwable) =
    onFailure(failure)
