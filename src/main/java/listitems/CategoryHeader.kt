package listitems

/** A list row that names the category of the products below it. */
data class CategoryHeader(val category: String?)
