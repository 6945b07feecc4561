package nl.ah.evteTro.norvotra

import kotlin.coroutines.cancellation.CancellationException

/**
 * Any failure from block reaches onResult as a EvteTroNorvoTraException; foreign errors,
 * including thrown ones, collapse to Generic.
 */
suspend fun handleResponse(block: suspend () -> Result<Unit>, onResult: (Result<Unit>) -> Unit) = try {
    when(val e = block().exceptionOrNull()) {
        null -> onResult(Result.success(Unit))
        is EvteTroNorvoTraException -> onResult(Result.failure(e))
        else -> onResult(Result.failure(EvteTroNorvoTraException.Generic))
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Any other thrown exception only gets printed, and onResult is then called exactly once with Generic.
    e.printStackTrace()
    onResult(Result.failure(EvteTroNorvoTraException.Generic))
}
