/*
 * Describes a channel by an optional coded label, a name and a value, all null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class CommunicationChannelBffApi(
    val code: CodeWithLabelBffApi? = null,
    val name: String? = null,
    val value: String? = null
)
