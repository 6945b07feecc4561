/*
 * An abstract Parcelable base that implements none of the interface's members.
 */
package app.order2

import android.os.Parcelable

abstract class AbstractParcelable : Parcelable
