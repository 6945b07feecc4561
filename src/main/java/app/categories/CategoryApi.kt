package app.categories

import retrofit2.http.GET
import retrofit2.http.Path
import nl.ah.appie.domaindata.taxonomy.data.dto.ProductCategory
import nl.ah.appie.domaindata.taxonomy.data.dto.SubCategory

internal interface CategoryApi {
    /**
     * Fetch a list of all top-level Categories
     */
    @GET(value = "v1/product-shelves/categories")
    suspend fun fetchCategories(): List<ProductCategory>
    
    /**
     * Fetch subcategories for a given category ID
     */
    @GET("v1/product-shelves/categories/{id}/sub-categories")
    suspend fun fetchSubCategories(@Path("id") categoryId: Long): SubCategory
    
    /**
     * Fetch subcategories for a given category slug
     */
    @GET("v1/product-shelves/categories/{slug}/sub-categories")
    suspend fun fetchSubCategoriesBySlug(@Path("slug") slug: String): SubCategory
}
