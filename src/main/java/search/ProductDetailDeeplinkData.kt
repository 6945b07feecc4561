package search

import android.os.Parcelable

/** What a deep link into a product detail screen carries, handed over in its arguments. */
interface ProductDetailDeeplinkData : Parcelable
