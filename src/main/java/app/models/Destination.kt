/*
 * Models a closed set of destinations, each able to travel through an Android Parcel with
 * hand-written serialization. Most variants carry no data. They write one placeholder int, and
 * their CREATOR consumes that int and returns a single shared companion instance, so equality is
 * by type alone. Three variants carry a payload: a Boolean flag, an ordered map of filter lists,
 * or a nested parcelable deep-link value. Each reader must consume fields in exactly the order its
 * writer emitted them. isShownInNav lets callers decide whether a destination appears in
 * navigation.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import app.search2.ProductDeepLinkData

/**
 * Being sealed, a when over Destination with no else branch must cover every subtype, and each new
 * subtype also needs its own static CREATOR to be unparcelled.
 */
sealed interface Destination : Parcelable {
    /**
     * True for every subtype except MarketingDestination, which returns false, and
     * RecipesDestination, which mirrors its showAds flag.
     */
    val isShownInNav: Boolean

    /**
     * Payload-free destination. The constructor stays public, but unparcelling always returns the
     * companion instance, and equals treats any two instances as the same.
     */
    class FallbackBrandPageDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        /**
         * Zero means the parcel content holds no file descriptors. The same holds for every
         * subtype here.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value written is ignored by the reader, but the int still occupies space.
            // createFromParcel must read it back to keep the parcel position aligned.
            dest.writeInt(1)
        }

        /**
         * Type check only, so a freshly constructed FallbackBrandPageDestination() equals
         * instance, and comparing against either gives the same answer.
         */
        override fun equals(other: Any?): Boolean = other is FallbackBrandPageDestination

        /**
         * A fixed constant makes every instance hash alike, which keeps hashCode consistent with
         * the type-only equals.
         */
        override fun hashCode(): Int = 441624084

        override fun toString(): String = "FallbackBrandPage"

        companion object {
            @JvmField
            val instance = FallbackBrandPageDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<FallbackBrandPageDestination> {
                override fun createFromParcel(parcel: Parcel): FallbackBrandPageDestination {
                    // Discards the placeholder int. Skipping this read would shift every later
                    // read from the same parcel by four bytes.
                    parcel.readInt()
                    // Unparcelling allocates nothing, and every reader gets the same object back.
                    return instance
                }

                // Part of the Parcelable.Creator contract; the returned array starts filled with
                // nulls.
                override fun newArray(size: Int): Array<FallbackBrandPageDestination?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Same placeholder-int parceling, shared instance and type-only equality as
     * FallbackBrandPageDestination.
     */
    class ProductsDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is ProductsDestination

        override fun hashCode(): Int = -1850890940

        override fun toString(): String = "Products"

        companion object {
            @JvmField
            val instance = ProductsDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProductsDestination> {
                override fun createFromParcel(parcel: Parcel): ProductsDestination {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<ProductsDestination?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcels and compares exactly like the other payload-free destinations: one placeholder int,
     * a shared instance on read, and equality by type.
     */
    class StoresDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is StoresDestination

        override fun hashCode(): Int = 1819897746

        override fun toString(): String = "Stores"

        companion object {
            @JvmField
            val instance = StoresDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<StoresDestination> {
                override fun createFromParcel(parcel: Parcel): StoresDestination {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<StoresDestination?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free; writeToParcel and createFromParcel must stay paired, with one int written and
     * one int read.
     */
    class HomeDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is HomeDestination

        override fun hashCode(): Int = -1736984385

        override fun toString(): String = "Home"

        companion object {
            @JvmField
            val instance = HomeDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<HomeDestination> {
                override fun createFromParcel(parcel: Parcel): HomeDestination {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<HomeDestination?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free destination following the same single-int parcel scheme.
     */
    class LeftoversDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is LeftoversDestination

        override fun hashCode(): Int = 1265586840

        override fun toString(): String = "Leftovers"

        companion object {
            @JvmField
            val instance = LeftoversDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<LeftoversDestination> {
                override fun createFromParcel(parcel: Parcel): LeftoversDestination {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<LeftoversDestination?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free; any MyListDestination equals any other, and the hash is a fixed constant.
     */
    class MyListDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is MyListDestination

        override fun hashCode(): Int = 1651689546

        override fun toString(): String = "MyList"

        companion object {
            @JvmField
            val instance = MyListDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<MyListDestination> {
                override fun createFromParcel(parcel: Parcel): MyListDestination {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<MyListDestination?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free destination following the same single-int parcel scheme and shared instance.
     */
    class PreviouslyBoughtDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is PreviouslyBoughtDestination

        override fun hashCode(): Int = -496729937

        override fun toString(): String = "PreviouslyBought"

        companion object {
            @JvmField
            val instance = PreviouslyBoughtDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<PreviouslyBoughtDestination> {
                override fun createFromParcel(parcel: Parcel): PreviouslyBoughtDestination {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<PreviouslyBoughtDestination?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries one flag, and as a data class its equals and hashCode compare showAds.
     * RecipesDestination(true) and RecipesDestination(false) are therefore different destinations.
     */
    data class RecipesDestination(val showAds: Boolean) : Destination {
        /**
         * Shown in navigation only when showAds is true. For example,
         * RecipesDestination(false).isShownInNav is false.
         */
        override val isShownInNav: Boolean
            get() = showAds

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean is encoded as an int: true becomes 1 and false becomes 0.
            dest.writeInt(if (showAds) 1 else 0)
        }

        override fun toString(): String = "Recipes(showAds=$showAds)"

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<RecipesDestination> {
                override fun createFromParcel(parcel: Parcel): RecipesDestination {
                    // Any non-zero int reads back as true. A written 1 gives showAds = true, and a
                    // 0 gives false.
                    return RecipesDestination(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<RecipesDestination?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Data-class equality compares the whole filter map. Since Map equality ignores order, two
     * instances with the same key/list pairs are equal.
     */
    data class BonusDestination(val defaultVisibleFilters: Map<String, List<String>>) : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size goes first so the reader knows how many key/list pairs follow. An empty map
            // writes just 0.
            dest.writeInt(defaultVisibleFilters.size)
            // Each entry writes its key and then its list, in the map's iteration order.
            // createFromParcel reads the pairs back in that same sequence.
            defaultVisibleFilters.entries.forEach { entry ->
                dest.writeString(entry.key)
                dest.writeStringList(entry.value)
            }
        }

        override fun toString(): String = "Bonus(defaultVisibleFilters=$defaultVisibleFilters)"

        companion object {
            @Suppress("unused", "SpellCheckingInspection")
            @JvmField
            val CREATOR = object : Parcelable.Creator<BonusDestination> {
                // Keys and lists are stored exactly as read, without null checks
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): BonusDestination {
                    // For example, {"a"=[x], "b"=[]} is written as 2, "a", [x], "b", []. It reads
                    // back as len 2 followed by two puts.
                    val len = parcel.readInt()
                    return BonusDestination(
                        LinkedHashMap<String?, List<String>?>(len).apply {
                            repeat(len) {
                                // The key is read before the list, matching the write order. A key
                                // that repeats in the parcel overwrites its earlier entry.
                                put(parcel.readString(), parcel.createStringArrayList())
                            }
                        } as Map<String, List<String>>,
                    )
                }

                // Part of the Parcelable.Creator contract; entries start null.
                override fun newArray(size: Int): Array<BonusDestination?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free; same single-int parceling and shared instance as the other object-like
     * destinations.
     */
    class FavoriteRecipesDestination() : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is FavoriteRecipesDestination

        override fun hashCode(): Int = -1546620023

        override fun toString(): String = "FavoriteRecipes"

        companion object {
            @JvmField
            val instance = FavoriteRecipesDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<FavoriteRecipesDestination> {
                override fun createFromParcel(parcel: Parcel): FavoriteRecipesDestination {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<FavoriteRecipesDestination?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps one ProductDeepLinkData, so equality and hashing follow that value's own equals and
     * hashCode.
     */
    data class DeepLinkDestination(val deepLinkData: ProductDeepLinkData) : Destination {
        override val isShownInNav: Boolean get() = true

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the nested object's class before its contents, so the reader
            // can re-create the right type. The flags are passed through unchanged.
            dest.writeParcelable(deepLinkData, flags)
        }

        override fun toString(): String = "Deeplink(deepLinkData=$deepLinkData)"

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<DeepLinkDestination> {
                override fun createFromParcel(parcel: Parcel): DeepLinkDestination {
                    // This class's class loader resolves the nested ProductDeepLinkData type. The
                    // !! throws NullPointerException if the parcel holds null at this position.
                    return DeepLinkDestination(
                        parcel.readParcelable<ProductDeepLinkData>(
                            DeepLinkDestination::class.java.classLoader
                        )!!
                    )
                }

                override fun newArray(size: Int): Array<DeepLinkDestination?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * The only payload-free destination hidden from navigation. Otherwise it parcels and compares
     * like the others.
     */
    class MarketingDestination() : Destination {
        override val isShownInNav: Boolean get() = false

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun equals(other: Any?): Boolean = other is MarketingDestination

        override fun hashCode(): Int = -1424985530

        override fun toString(): String = "Marketing"

        companion object {
            @JvmField
            val instance = MarketingDestination()

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<MarketingDestination> {
                override fun createFromParcel(parcel: Parcel): MarketingDestination {
                    // Consumes the placeholder int before returning the shared instance, keeping
                    // later reads aligned.
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<MarketingDestination?> = arrayOfNulls(size)
            }
        }
    }
}
