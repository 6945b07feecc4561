/*
 * Derives plain strings for tracking and filter labels from view data with exhaustive whens over
 * the sealed types, reading a title only when it is a RawString.
 */
package app.entrypoint

import app.label.text.RawString

/**
 * Any title that is not a RawString, such as a resource string, yields an empty name.
 */
val EntryPointViewData.trackingName: String
    get() = when (this) {
        is DorviRelViewData -> "purchase-stamps"
        is MyAhCardEntryPointViewData, is MyAhCardExtendedEntryPointViewData, is MyAhEntryPointViewData ->
            when (val v = title) {
                is RawString -> v.string
                else -> ""
            }
    }

/**
 * The two fixed quick options get fixed labels, and filter options without a RawString title get
 * "Default".
 */
val QuickOptionsViewData.filterLabel: String
    get() = when (this) {
        QuickOptionsViewData.PreviouslyBought -> "Eerder gekocht"
        QuickOptionsViewData.FavouriteLists -> "Favoriete lijstjes"
        is FilterOptionsViewData -> when (val v = title) {
            is RawString -> v.string
            else -> "Default"
        }
    }
