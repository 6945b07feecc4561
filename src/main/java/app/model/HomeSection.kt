/*
 * A closed set of two section kinds, one wrapping a magazine and one singleton, so a when over
 * HomeSection can be exhaustive.
 */
package app.model

sealed class HomeSection {
    data class MagazineSection(
        val magazine: MagazineModel
    ) : HomeSection() {
        override fun toString(): String = "LastOblavikMagazine(magazine=$magazine)"
    }

    object FridgeSection : HomeSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FridgeSection) return false
            return true
        }

        /**
         * A fixed constant, since the single instance has no fields.
         */
        override fun hashCode(): Int = -704756012

        override fun toString(): String = "WhatsInYourFridge"
    }
}
