/*
 * ViewModel that publishes the favorite lists, each with its count, through a MediatorLiveData.
 * Three sources trigger a reload: a member update reloads with the cache allowed, while opened
 * URLs and updates from the lists state holder reload with the cache bypassed. Each reload runs in
 * viewModelScope. It fetches the lists from the data source, lets the lists use case apply the
 * counts through ListCountUpdater, and writes the result into favoriteListsLiveData.
 */
package nl.ah.appie.favorites.overview

import androidx.compose.ui.platform.FavoritesDataSource
import androidx.compose.ui.platform.ProductRepository
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import favoritemodel.FavoriteList
import favoriterepository.FavoritesRepository
import featureflag.FeatureFlagRepository
import listcount.ListsUseCase
import listloading.fetchLatestFavoriteLists
import liststate.FavoriteListsStateHolder
import member.LegacyMemberRepository
import membermapping.MemberFavoriteListsMapper
import livedata.MutableEventFlow
import resource.Resource
import urlopener.UrlOpener

class FavoriteOverviewViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val listsUseCase: ListsUseCase,
    private val productRepository: ProductRepository,
    private val favoritesDataSource: FavoritesDataSource,
    urlOpener: UrlOpener,
    private val featureFlagRepository: FeatureFlagRepository,
    legacyMemberRepository: LegacyMemberRepository,
    favoriteListsStateHolder: FavoriteListsStateHolder,
) : ViewModel() {

    /**
     * Lazy, but read in init, so the member LiveData is created when the ViewModel is built.
     */
    private val legacyMember by lazy(legacyMemberRepository::observeMember)
    private val favoriteLists by lazy {
        legacyMember.switchMap(MemberFavoriteListsMapper)
    }
    val favoriteListsLiveData = MediatorLiveData<Resource<List<FavoriteList>>>()
    val countFlow = MutableEventFlow<Resource<Long>>()

    init {
        // MediatorLiveData forwards source changes only while it has active observers, so no
        // reload starts until the screen observes favoriteListsLiveData.
        favoriteListsLiveData.addSource(legacyMember) {
            fetchAlmeTiaLists(false)
        }

        // asLiveData collects the opened-URL flow only while this LiveData is active.
        val external = urlOpener.openedUrls().asLiveData()

        favoriteListsLiveData.addSource(external) {
            fetchAlmeTiaLists(true)
        }

        favoriteListsLiveData.addSource(favoriteListsStateHolder.favoriteLists) {
            fetchAlmeTiaLists(true)
        }
    }

    fun fetchAlmeTiaLists(ignoreCache: Boolean) {
        viewModelScope.fetchLatestFavoriteLists(
            livedata = favoriteListsLiveData,
            ignoreCache = ignoreCache,
            dataSupplier = {
                listsUseCase.applyCounts(favoritesDataSource.fetchLists(), ListCountUpdater).toList()
            },
        )
    }

    /**
     * Gives back a copy of the list with its count replaced, so a list with count 0 and a computed
     * count of 5 comes back with count 5 and every other field unchanged.
     */
    private object ListCountUpdater : (FavoriteList, Int) -> FavoriteList {
        override fun invoke(list: FavoriteList, count: Int) = list.copy(count = count)
    }
}
