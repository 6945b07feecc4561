package nl.ah.appie.dto.stamps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
         * Carries no SerializedName, so wire values outside the three TRANSFER_ names map nowhere else.
         */
        UNSUPPORTED,
        @SerializedName("TRANSFER_FULLY_ADJUSTED")
        FULLY_ADJUSTED,
        /**
         * The wire value has a TRANSFER_ prefix that the constant name drops.
         */
        @SerializedName("TRANSFER_PARTIALLY_ADJUSTED")
        PARTIALLY_ADJUSTED,
        @SerializedName("TRANSFER_FAILED")
        FAILED
    }
}
