package items

/**
 * An entry of a list screen that stands for one product.
 */
interface ListItem {

    /** The product this entry shows. */
    fun product(): Any
}
