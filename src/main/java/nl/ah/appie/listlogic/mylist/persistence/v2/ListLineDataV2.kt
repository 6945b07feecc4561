package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep

/**
 * Common type of the list line data of version 2 of the json.
 */
@Keep interface ListLineDataV2 {
}
