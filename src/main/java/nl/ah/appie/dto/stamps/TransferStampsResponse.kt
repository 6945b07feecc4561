package nl.ah.appie.dto.stamps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ApiName

@Keep
data class TransferStampsResponse(
    val destinationId: String,
    val programId: Int,
    val amount: Int,
    val transferStampsStatus: TransferStampsStatus,
    val message: String) {

    @Keep
    enum class TransferStampsStatus {
        /**
         * Carries no ApiName, so wire values outside the three TRANSFER_ names map nowhere else.
         */
        UNSUPPORTED,
        @ApiName("TRANSFER_FULLY_ADJUSTED")
        FULLY_ADJUSTED,
        /**
         * The wire value has a TRANSFER_ prefix that the constant name drops.
         */
        @ApiName("TRANSFER_PARTIALLY_ADJUSTED")
        PARTIALLY_ADJUSTED,
        @ApiName("TRANSFER_FAILED")
        FAILED
    }
}
