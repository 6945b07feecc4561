/*
 * States whether a taxonomy shelf is shown as a grid or a list, and each variant flags
 * sub-taxonomy use; toString prints them as Compact and Default.
 */
package taxonomy.items

sealed interface ItemState {
    val isSubTaxonomy: Boolean
    data class TaxonomyViewTypeGrid(override val isSubTaxonomy: Boolean = false) : ItemState {
        override fun toString() = "Compact(isSubTaxonomy=$isSubTaxonomy)"
    }
    data class TaxonomyViewTypeList(override val isSubTaxonomy: Boolean = false) : ItemState {
        override fun toString() = "Default(isSubTaxonomy=$isSubTaxonomy)"
    }


}
