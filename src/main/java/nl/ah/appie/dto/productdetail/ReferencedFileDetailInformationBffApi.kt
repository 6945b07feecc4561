/*
 * Describes a referenced file by a coded type and its resource identifier string.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ReferencedFileDetailInformationBffApi(
    val typeCode: CodeWithLabelBffApi? = null,
    val uniformResourceIdentifier: String? = null
)
