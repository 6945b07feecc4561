package items

import app.fir.model.FirExtraInformationModel

/** The product information's extra information: delivery statuses, registration numbers and the KOAG/KAG code. */
data class ExtraInfoItem(
    val deliveryStatuses: List<String>,
    val registrationNumbers: List<String>,
    val koagKagCode: String,
) {
    constructor(info: FirExtraInformationModel) : this(info.deliveryStatus, info.registrationNumbers, info.koagKagCode)
}
