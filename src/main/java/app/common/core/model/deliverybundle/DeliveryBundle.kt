/*
 * A parcelable delivery bundle carrying only its code, null by default.
 */
package app.common.core.model.deliverybundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class DeliveryBundle(@JvmField val code: String? = null) : Parcelable
