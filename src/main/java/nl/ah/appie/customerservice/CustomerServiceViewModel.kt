/*
 * Backs the customer-service screen: it builds content lists for important messages, the selected
 * section and contact options as ContentTask units over CustomerServiceRepository, and runs them
 * through a UiState. One-off navigation and error signals are emitted as Action events on actions.
 * sectionsData is created during construction and forces sectionLiveData, whose selectedSection
 * source calls reloadAll while the mediator is observed. reloadAll launches on the background
 * dispatcher and refreshes the lazily built uiState. A companion helper rebuilds a URI on the
 * scheme and authority of the customer-service entry URL.
 */
package nl.ah.appie.customerservice

import al0.HeaderItem
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import d00.CustomerServiceAnalytics
import d00.CustomerServiceEvent
import d00.CustomerServiceRepository
import dc.ContactRepository
import livedata.MutableEventFlow
import dk0.MutableStateValue
import dk0.Resource
import e00.QuickLink
import e00.SectionError
import hj0.ContentState
import hj0.ContentTask
import hj0.ItemState
import hj0.UiState
import web.repository.DefaultWebFlowRepository
import app.web.WebPage
import java.net.URI
import java.net.URISyntaxException
import kotlinx.coroutines.launch
import l00.ImportantMessagesState
import l00.SectionType
import l00.SelectedSection
import nj0.AppDispatchers
import nl.ah.appie.domaindata.web.domain.model.WebFlow
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException

class CustomerServiceViewModel(
    val contactRepository: ContactRepository,
    val analytics: CustomerServiceAnalytics,
    val repository: CustomerServiceRepository,
    val webFlowRepository: DefaultWebFlowRepository,
) :
    ViewModel() {

    /**
     * The tasks read this to decide whether to add a loading item or show the connection-error
     * popup. A null value counts as neither true nor false.
     */
    val loading = MutableStateValue<Boolean>()
    val actions = MutableEventFlow<Action>()
    enum class TaskType {
        CONTACT,
        SECTIONS,
    }

    sealed class Action {
        data class ErrorPopup(@StringRes val stringRes: Int) : Action()
        class OpenUrl(val url: String) : Action()
        class OpenIntent(val intent: Intent) : Action()
        class OpenSection(val section: SectionType) : Action()
        object Retry : Action()
        object Refresh : Action()
        object ShowLoading : Action()
        object ShowConnectionError : Action()
        object BackAction : Action()
        object CloseAction : Action()
    }

    val selectedSection = MutableStateValue<SelectedSection>()

    /**
     * Used as the list prefix for the Contact section and for the sections error state.
     */
    val quickLinks: List<Any> =
        listOf(
            HeaderItem(titleRes = R.string.customer_service_quick_link_header),
            QuickLink.Top,
            QuickLink.Middle,
            QuickLink.Bottom,
        )

    val sectionsTask =
        ContentTask {
            val result = try {
                // selectedSection must be set before this task runs, or !! throws; the catch below
                // handles only RequestException.
                when (val section = selectedSection.value!!) {
                    SelectedSection.Contact -> {
                        val articles = repository.getArticles()
                        // The order is quick links, then the question header, then the articles.
                        ContentState(
                            quickLinks +
                                HeaderItem(titleRes = R.string.customer_service_question_title) +
                                articles
                        )
                    }
                    is SelectedSection.Article -> {
                        val overview = repository.getQuestionsOverview(section.id)
                        val title =
                            overview.title?.let { HeaderItem(title = it) }
                                ?: HeaderItem(titleRes = R.string.customer_service_question_title)
                        // Null items leave a list holding only the title header.
                        ContentState(listOf<Any>(title) + (overview.items ?: emptyList()))
                    }
                    is SelectedSection.Question -> {
                        val details = repository.getSectionDetails(section.id)
                        val answers = details.answers
                        val articles = details.articles
                        val data = mutableListOf<Any>()
                        data.addAll(answers)
                        // The related-articles header is added only when articles exist. For
                        // example, answers [a1] with no articles give [a1].
                        if (!articles.isNullOrEmpty()) {
                            data.add(
                                HeaderItem(
                                    titleRes = R.string.customer_service_related_articles_title
                                )
                            )
                            data.addAll(articles)
                        }
                        ContentState(data)
                    }
                }
            } catch (e: RequestException) {
                // The popup is shown only for request errors other than ConnectionException, and
                // only when loading is explicitly false.
                if (e !is ConnectionException && loading.value == false) {
                    actions.emit(Action.ShowConnectionError)
                }
                ContentState(quickLinks + SectionError(TaskType.SECTIONS, e))
            }
            // This runs after both success and a handled request error, before the result is
            // returned.
            reloadTrigger.emit(null)
            result
        }

    val contactTask =
        ContentTask {
            val header = HeaderItem(titleRes = R.string.customer_service_contact_title)
            try {
                val contactList = repository.getContact()
                // An empty contact list yields null rather than a state holding just the header.
                if (contactList.isNotEmpty()) {
                    ContentState(listOf<Any>(header) + contactList)
                } else null
            } catch (e: RequestException) {
                ContentState(listOf(header, SectionError(TaskType.CONTACT, e)))
            }
        }

    val importantMessagesTask =
        ContentTask {
            val importantMessagesList = mutableListOf<Any>()
            try {
                // With loading true and no messages, the list is [Loading], so it is still
                // non-empty and becomes a ContentState.
                if (loading.value == true) {
                    importantMessagesList.add(ImportantMessagesState.Loading)
                }
                importantMessagesList.addAll(repository.getImportantMessages())
                if (importantMessagesList.isNotEmpty()) {
                    ContentState(importantMessagesList)
                } else null
            } catch (e: RequestException) {
                // Only show loading state if it was set
                if (loading.value == true) ItemState(ImportantMessagesState.Loading)
                else null
            }
        }

    val uiState =
        lazy {
            // The task list is chosen once, on first access, because of lazy. Later section
            // changes do not alter which tasks the UiState was built with.
            val contentTasks =
                if (selectedSection.value == SelectedSection.Contact) {
                    listOf(importantMessagesTask, sectionsTask, contactTask)
                } else {
                    listOf(sectionsTask, contactTask)
                }
            UiState(sectionLiveData.value, contentTasks)
        }

    // Reloads the content whenever the selected section changes
    val sectionLiveData =
        lazy { MediatorLiveData<List<Any>>().apply { addSource(selectedSection) { reloadAll() } } }

    /**
     * Reading sectionLiveData.value here creates the mediator and attaches its source during
     * construction.
     */
    val sectionsData: LiveData<Resource<List<Any>>> =
        sectionLiveData.value.map { Resource(it) }

    val urlResult = MutableEventFlow<Resource<String>>()

    val reloadTrigger = MutableEventFlow<Unit>()

    val hasContent =
        MediatorLiveData<Boolean>().apply {
            addSource(sectionsData) {}
        }

    /**
     * Each repository event maps one-to-one onto the matching Action.
     */
    fun handleEvent(event: CustomerServiceEvent) {
        when (event) {
            is CustomerServiceEvent.Loading -> {
                actions.emit(Action.ShowLoading)
            }
            is CustomerServiceEvent.OpenUrl -> {
                actions.emit(Action.OpenUrl(url = event.url))
            }
            is CustomerServiceEvent.OpenIntent -> {
                actions.emit(Action.OpenIntent(event.intent))
            }
        }
    }

    fun reloadAll() {
        refresh(
            listOf(
                importantMessagesTask,
                sectionsTask,
                contactTask,
            )
        )
    }

    fun refresh(tasks: List<ContentTask>) {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared. The
        // first call builds uiState.
        viewModelScope.launch(AppDispatchers.background) { uiState.value.refresh(tasks) }
    }

    companion object {
        // Keeps the path, query and fragment of the given URI on the customer care scheme and authority
        @JvmStatic
        @Throws(URISyntaxException::class)
        suspend fun resolveCustomerCareUri(
            vm: CustomerServiceViewModel,
            uri: URI,
        ): URI {
            // A null web flow or entry URL throws URISyntaxException rather than returning a
            // URI.
            val webFlow: WebFlow? =
                vm.webFlowRepository.getWebFlow(WebPage.CUSTOMER_SERVICE.id)
            val entryUrl = webFlow?.entryUrl
                ?: throw URISyntaxException(uri.toString(), "No customer service entry URL")
            // A malformed entry URL also throws URISyntaxException from this constructor.
            val entryUri = URI(entryUrl)
            // The entry URL's own path, query and fragment are discarded. Only its scheme and
            // authority are kept, joined with the given URI's path, query and fragment.
            return URI(
                /* scheme = */ entryUri.scheme,
                /* authority = */ entryUri.authority,
                /* path = */ uri.path,
                /* query = */ uri.query,
                /* fragment = */ uri.fragment,
            )
        }
    }
}
