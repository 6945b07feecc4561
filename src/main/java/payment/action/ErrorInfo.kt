/*
 * Marker interface for error details that must be Parcelable.
 */
package payment.action

import android.os.Parcelable

interface ErrorInfo:Parcelable{
}
