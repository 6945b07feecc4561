/*
 * Holds one savings-stamp campaign as a tree of nested parts. Each property has a default, so
 * building it with no arguments gives empty parts instead of nulls.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class SavingsStampCampaign(
    val balance: SavingsStampBalance = SavingsStampBalance(),
    val colors: SavingsStampColors = SavingsStampColors(),
    val id: Long = 0,
    val images: List<Image> = listOf(),
    val texts: SavingsStampTexts = SavingsStampTexts(),
    val validity: SavingsStampValidity = SavingsStampValidity(),
)
