package app.duck.metadata

/** The region as the metadata channel carries it: its name type's raw value, application code, locale and client name. */
data class PigeonRegion(
    val nameType: Int,
    val applicationCode: String,
    val locale: String,
    val clientName: String,
) {
    fun toList(): List<Any?> = listOf(nameType, applicationCode, locale, clientName)

    companion object {
        fun fromList(list: List<Any?>): PigeonRegion =
            PigeonRegion(list[0] as Int, list[1] as String, list[2] as String, list[3] as String)
    }
}
