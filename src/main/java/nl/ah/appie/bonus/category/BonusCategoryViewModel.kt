/*
 * Builds the section list for a bonus category screen from three inputs: the categoryId event
 * stream, the BonusRepository bonus stream and the private isLoading flag. All three feed the
 * categories mediator, where combine rebuilds a CategoryState from the current bonus period and
 * isLoading updates only the loading flag. sectionData turns each state into sections, and
 * visibleSections replaces an empty result with a single loading row.
 */
package nl.ah.appie.bonus.category

import com.eldevex.albertheijn.R

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import dk0.EventFlow
import p30.DataSource
import wp.CategoryState
import wv.BonusRepository
import xp.BonusPeriodManager

class BonusCategoryViewModel(
    private val bonusRepository: BonusRepository,
    private val bonusPeriodManager: BonusPeriodManager,
    private val dataSource: DataSource
) : ViewModel() {
    val categoryId = EventFlow<String>()
    private val isLoading = MutableLiveData<Boolean>()

    /**
     * The lazy properties only add their sources when first read, so nothing is combined until a
     * caller observes categories or something built on it.
     */
    val categories by lazy {
        MediatorLiveData<CategoryState>().apply {
            addSource(categoryId) { categoryId ->
                combine(this, categoryId)
            }
            addSource(bonusRepository.observeBonus()) {
                // A bonus update reuses the category id of the current state, so an update that
                // arrives before any state exists produces nothing.
                combine(this, value?.categoryId)
            }

            // Only the loading flag of the last state is copied; with no state yet, null is passed
            // instead of a new state.
            addSource(isLoading) { isLoading ->
                o(
                    value?.copy(isLoading = isLoading)
                )
            }
        }
    }

    val sectionData: LiveData<List<Section>> by lazy {
        Transformations.b(categories) { categoryState ->
            categoryState?.let {
                val sections = mutableListOf<Section>()

                // When the box or its offers are null, the list stays empty, and visibleSections
                // then shows the loading row.
                categoryState.box?.offers?.let { offers ->
                    when {
                        // At most one header is added, and the refreshing title takes precedence
                        // over the product data title while loading.
                        categoryState.isLoading == true -> sections.add(Section.SingleItem(DataSourceHeader(R.string.data_source_button_title_refreshing, categoryState.box.dataSource, dataSource)))
                        // For example, if every offer has isLinkedOfferFree set, no data-source
                        // header appears.
                        offers.any { !it.isLinkedOfferFree } -> sections.add(Section.SingleItem(DataSourceHeader(R.string.bonus_product_data_title, categoryState.box.dataSource, dataSource)))
                    }
                    // The restriction text is added only when restrictedTo is non-null and
                    // non-empty, and it always comes before the offer rows.
                    if (categoryState.box.restrictedTo?.isNotEmpty() == true) {
                        sections.add(Section.SingleItem(ReactiveTextItem(StringHolder(categoryState.box.restrictedTo))))
                    }
                    offers.forEach {
                        sections.add(Section.ListItem(it))
                    }
                }
                sections
            }
        }
    }

    val visibleSections by lazy {
        MediatorLiveData<Any>()
            .apply {
                addSource(sectionData) { sections ->
                    when {
                        // A null input is passed on as null, while an empty list is shown as a
                        // single loading row.
                        sections == null -> o(null)
                        sections.isEmpty() -> o(
                            listOf(
                                Section.ListItem(
                                    LoadingViewItem()
                                )
                            )
                        )
                        else -> o(sections)
                    }
                }
            }
    }

    /**
     * Emits only when a category id and a bonus period are both present; for example, an id with
     * no bonus period yet leaves the state unchanged.
     */
    private fun combine(categories: MediatorLiveData<CategoryState>, categoryId: String?) {
        val bonusPeriod = bonusPeriodManager.bonusPeriod
        if (categoryId != null && bonusPeriod != null) {
            categories.o(CategoryState(categoryId, bonusPeriod.box))
        }
    }
}
