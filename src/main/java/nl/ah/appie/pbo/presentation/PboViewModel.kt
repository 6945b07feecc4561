/*
 * Product list view model for previously bought products, built on BaseProductViewModel.
 * Construction picks the departments, dropping NUTRISCORE unless that feature flag is on. It also
 * resets the page, refreshes the account on io, and loads products only when the teaser check
 * passes. getProducts forces the previously-bought filter into every search and hides it from the
 * result. addDepartmentHeaders then regroups bonus products under headers and may prepend a teaser
 * marker. The chosen department is stored in PboPreferences and read back for the selected index.
 */
package nl.ah.appie.pbo.presentation

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import common.isTrue
import core.SessionInfo
import core.isRegistered
import decorations.ViewDecorator
import dispatchers.AppDispatchers
import featureflags.FeatureFlag
import featureflags.SiteSpectKeys
import featureset.FeatureFlagSet
import flags.FlagHolder
import headers.DepartmentHeader
import images.ImageLoader
import indicator.LoadingIndicator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import memberdata.MemberSection
import membership.LegacyMemberRepository
import nl.ah.appie.util.network.ConnectionMonitor
import pagestore.PageStore
import paging.PageFactory
import paging.PageLoader
import pbocategories.PboCategory
import pbodata.PboRepository
import pbopreferences.PboPreferences
import productitems.BonusProduct
import productlist.BaseProductViewModel
import products.FlagChecker
import products.FlagSource
import products.ProductRepository
import productsearch.Department
import productsearch.Filter
import productsearch.ProductPage
import productsearch.PurchaseType
import profile.ProfileRepository
import resources.ResourceProvider
import user.UserRepository
import validity.DataValidity

class PboViewModel(
    private val pboRepository: PboRepository,
    private val connectivityHelper: ProfileRepository,
    private val productRepository: ProductRepository,
    private val featureFlags: FeatureFlagSet,
    private val sessionInfo: SessionInfo,
    private val userRepository: UserRepository,
    private val pboPreferences: PboPreferences,
    private val analyticsTracker: AnalyticsTracker,
    resourceProvider: ResourceProvider,
    private val imageLoader: ImageLoader,
    connectionMonitor: ConnectionMonitor,
    accountRepository: UserRepository,
    dataValidity: DataValidity,
    flagHolder: FlagHolder,
    flagSource: FlagSource,
    flagChecker: FlagChecker,
    pageLoader: PageLoader,
    pageStore: PageStore,
    pageFactory: PageFactory
) : BaseProductViewModel(
    pboRepository,
    featureFlags,
    pageLoader,
    pageStore,
    pageFactory,
    resourceProvider,
    flagSource,
    flagChecker,
    connectionMonitor,
    dataValidity,
    analyticsTracker
) {
    override val isPaginationEnabled = true
    override val emptyMessage: String
        get() = ""
    override val showDepartmentFilter: Boolean
        get() = false
    override val loadingIndicator: LoadingIndicator
        get() = ViewDecorator()
    override val columnCount: Int
        get() = 5
    override val showSortOptions: Boolean
        get() = false
    /**
     * A getter, so the flag is checked again on every read.
     */
    override val hasPurchaseFilter: Boolean
        get() = flagChecker.isEnabled(SiteSpectKeys.Pbo.purchaseFilter)
    /**
     * Looks the stored department up in departments: a stored department at position 2 gives 2,
     * while none stored or one no longer listed gives -1.
     */
    override val selectedDepartmentIndex: Int
        get() = pboPreferences.selectedDepartment
            ?.let { department ->
                departments
                    .indexOf(department)
            }
            ?: -1

    /**
     * asLiveData collects the member flow only while the LiveData has active observers.
     */
    val hasAccount: LiveData<Boolean?> = BooleanFlowMapper(userRepository.memberFlow())
        .asLiveData()

    /**
     * Because the middle clause already requires isActive(), the last clause comes down to the
     * isRegistered check on the profile.
     */
    override val isPboAvailable: Boolean
        get() = isTrue(loginState.value)
            && featureFlags.isActive()
            && (!featureFlags.isActive() || isRegistered(connectivityHelper.profile()))


    init {
        val categories = PboCategory.values()
        // flagHolder.source is cast to FlagSource; any other type throws ClassCastException during
        // construction.
        departments = if ((flagHolder.source as FlagSource).isEnabled(FeatureFlag.NUTRI_SCORE_SORTING_AND_FILTERING)) {
            categories.toList()
        } else {
            categories.filter { it != PboCategory.NUTRISCORE }
        }

        mutableDepartments.setValue(departments)

        currentPage = 0

        // Launched without being awaited, so the rest of init continues before the refresh
        // finishes.
        viewModelScope.launch(AppDispatchers.io) {
            accountRepository.refresh()
        }

        // Same flag and registration check as isPboAvailable, but without the login state.
        if (isPboTeaserVisible()) {
            loadProducts(null)
        }
    }

    // Requests only previously bought products and hides that filter from the returned page.
    override suspend fun getProducts(
        query: String,
        filters: List<Filter>,
        sortType: String,
        limit: Int?,
        offset: Int?
    ): ProductPage {
        val purchaseFilter = Filter(key = PurchaseType.EERDER_GEKOCHT.key, trackingName = "previously_bought")
        val allFilters = filters.toMutableList()
        allFilters.add(purchaseFilter)
        // first() takes only the first page the search flow emits and throws
        // NoSuchElementException if the flow completes without one.
        return productRepository.searchProducts(query, allFilters, sortType, limit, offset)
            .first()
            .run {
                // Strips the forced filter so the returned page lists no filter with that key.
                copy(filters = this.filters.filter { it.key != PurchaseType.EERDER_GEKOCHT.key })
            }
    }

    // Groups bonus products under department headers and prepends a teaser for members without purchases.
    override fun addDepartmentHeaders(
        productViews: List<Any>,
        products: ProductPage
    ): List<Any> {
        var result: List<Any> = productViews

        // Example: views [A, B1(X), C, B2(null), B3(X)] give firstBonusPosition 1 and
        // withoutProducts [A, C]. groupBy keeps first-seen order, so inserting at 1 yields [A,
        // Header X, B1, B3, Header other, B2, C]. The index stays valid because only non-bonus
        // items come before it.
        if (selectedDepartment == PboCategory.PURCHASE_DEPARTMENT) {
            if (result.any { it is BonusProduct }) {
                val firstBonusPosition = result.indexOfFirst { it is BonusProduct }
                val allProducts = result.filterIsInstance<BonusProduct>()

                val withoutProducts = result.toMutableList()
                withoutProducts.removeAll { it is BonusProduct }

                val grouped = allProducts.groupBy { it.department }
                val departmentItems = mutableListOf<Any>()

                grouped.forEach {
                    // A null department falls back to the localized "other" text, fetched through
                    // analyticsTracker.getString.
                    val headerText = it.key ?: analyticsTracker.getString(R.string.pbo_department_other)
                    departmentItems.addAll(
                        listOf(
                            DepartmentHeader(headerText)
                        )
                            .plus(it.value)
                    )
                }
                withoutProducts.addAll(firstBonusPosition, departmentItems)
                result = withoutProducts
            }
        }

        // Applies to any department, after grouping. The cast throws ClassCastException if
        // memberRepository is not a LegacyMemberRepository, and the teaser is the plain string
        // marker placed at position 0.
        if (!(sessionInfo.memberRepository as LegacyMemberRepository).currentMember().hasSection(MemberSection.PURCHASES)) {
            if (result.any { it is BonusProduct }) {
                val withTeaser = result.toMutableList()
                withTeaser.add(0, "PboTeaser")
                result = withTeaser
            }
        }

        return result
    }

    override fun setSelectedDepartment(department: Department?) {
        super.setSelectedDepartment(department)
        // The base class is updated first, then the choice is persisted so selectedDepartmentIndex
        // reflects it on the next read.
        pboPreferences.selectedDepartment = department
    }

    fun isPboTeaserVisible(): Boolean {
        return featureFlags.isActive() && isRegistered(connectivityHelper.profile())
    }

}
