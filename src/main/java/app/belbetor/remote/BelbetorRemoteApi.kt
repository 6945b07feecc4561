package app.belbetor.remote

import app.flow.DerivedStateFlow
import result.Result2 as Result

/**
 * Remote calls used by belbetor; only redeemCode reports failure through a Result.
 */
interface BelbetorRemoteApi {
    fun getConfig(): DerivedStateFlow<BelbetorConfig?>

    /**
     * Non-suspending, and typed to always return a Success.
     */
    fun fetchProduct(
        code: String,
        orderId: String,
    ): Result.Success<ScanResult>

    suspend fun submitBarcodes(
        barcodes: ArrayList<BarcodeRequest>,
    )

    suspend fun redeemCode(
        code: String?,
    ): Result<Failure, Unit>

    /**
     * Payload values are untyped; the return is left to the caller to interpret.
     */
    suspend fun sendPayload(
        payload: Map<String, *>,
    ): Any?
}
