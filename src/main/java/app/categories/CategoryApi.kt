package app.categories

import GQ.f_2
import GQ.s_2
import nl.ah.appie.domaindata.taxonomy.data.dto.ProductCategory
import nl.ah.appie.domaindata.taxonomy.data.dto.SubCategory

internal interface CategoryApi {
    /**
     * Fetch a list of all top-level Categories
     */
    @f_2(value = "v1/product-shelves/categories")
    suspend fun fetchCategories(): List<ProductCategory>
    
    /**
     * Fetch subcategories for a given category ID
     */
    @f_2("v1/product-shelves/categories/{id}/sub-categories")
    suspend fun fetchSubCategories(@s_2("id") categoryId: Long): SubCategory
    
    /**
     * Fetch subcategories for a given category slug
     */
    @f_2("v1/product-shelves/categories/{slug}/sub-categories")
    suspend fun fetchSubCategoriesBySlug(@s_2("slug") slug: String): SubCategory
}
