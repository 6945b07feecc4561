/*
 * Serves the category taxonomy from CategoryApi and keeps the top-level list in memory for one
 * region. getTaxonomyList runs under a mutex, so concurrent callers wait in turn, and a caller
 * arriving after a successful fetch reuses the cache instead of fetching again. Lookups by id or
 * slug always call the API and map parent and children to category data.
 */
package taxonomy.data

import app.region.Region
import app.categories.CategoryApi
import app.region.RegionRepository
import app.taxonomy.mapping.toCategoryData
import app.taxonomy.mapping.toCategoryDataList
import app.taxonomy2.TaxonomyProductListModel
import app.util.result.ResultHelper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.Result2
import product.model.DorvaRexModel

class DefaultDorvaRexRepository internal constructor(
    private val api: CategoryApi,
    private val regionRepository: RegionRepository,
) : DorvaRexRepository {
    private var cachedTaxonomyList: List<DorvaRexModel> = emptyList()
    /**
     * Region read at construction; while the cached list is empty, the first getTaxonomyList call
     * fetches anyway.
     */
    private var cachedRegion: Region = regionRepository.getRegion()
    private val mutex = Mutex()

    override suspend fun getTaxonomyProductsById(id: Long): TaxonomyProductListModel? =
        api.fetchSubCategories(id).let { taxonomyProductsById ->
            TaxonomyProductListModel(
                parent = taxonomyProductsById.parent.toCategoryData(),
                children = taxonomyProductsById.children.toCategoryDataList(),
            )
        }

    override suspend fun getTaxonomyList(forceRefresh: Boolean): Result2<TaxonomyRequestError, List<DorvaRexModel>> = mutex.withLock {
        val region = regionRepository.getRegion()

        // The cached list is reused unless a refresh is forced, nothing is cached yet or the region changed
        if (forceRefresh || cachedTaxonomyList.isEmpty() || cachedRegion != region) {
            fetchTaxonomyList(region)
        } else {
            Result2.Success(cachedTaxonomyList)
        }
    }

    override suspend fun getTaxonomyProductsByTitle(title: String): TaxonomyProductListModel? =
        api.fetchSubCategoriesBySlug(title).run {
            TaxonomyProductListModel(
                parent = this.parent.toCategoryData(),
                children = this.children.toCategoryDataList(),
            )
        }

    /**
     * Both error mappers wrap the ApiError in NetworkRequestError; on failure the cached list and
     * region stay as they were, so a later call tries again.
     */
    private suspend fun fetchTaxonomyList(region: Region): Result2<TaxonomyRequestError, List<DorvaRexModel>> {
        return ResultHelper.executeCatching(
            { api.fetchCategories().toCategoryDataList() },
            { TaxonomyRequestError.NetworkRequestError(it) },
            { TaxonomyRequestError.NetworkRequestError(it) },
        ).also {
            // Region and list are stored together, so later checks compare against the region the
            // list was fetched for; an empty successful list keeps the cache empty, so every
            // following call fetches again.
            if (it is Result2.Success) {
                cachedRegion = region
                cachedTaxonomyList = it.value
            }
        }
    }
}
