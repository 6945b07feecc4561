/*
 * Backs the detail screen of a stamp program. Remote stamp data comes from switching on the
 * lastUpdatedAt refresh trigger. It is merged with values pushed into fetchNewStamps and then
 * mapped into program details. A separate stampsState combines the legacy member with the
 * repository's stamps. Most derived streams are lazy, so the chain is built on first access, and
 * one-off outcomes such as navigation effects, loading and errors go through MutableEventFlow.
 */
package nl.ah.appie.stamps.presentation.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import common.StoreSource
import events.asEventFlow
import features.FeatureFlags
import livedata.Event
import livedata.MutableEventFlow
import livedata.RefreshLiveData
import livedata.addSources
import livedata.combineSources
import livedata.distinctUntilChanged
import livedata.map
import livedata.whenTrue
import member.LegacyMemberRepository
import navigation.Navigator
import oauth.OAuthService
import program.AnalyticsTracker
import program.StampProgramRepository
import refresh.RemoteDataFunction
import session.AuthSession
import settings.GlobalUserPreferences
import share.StampShareRequestModel
import stampdata.StampsRepository
import stampmodel.ShareResult
import stampmodel.StampsData
import stampupdate.ProgramDetailFunction
import stampupdate.StampsUpdate

class StampProgramDetailViewModel(
    private val authSession: AuthSession,
    private val oAuthService: OAuthService,
    private val stampsRepository: StampsRepository,
    private val legacyMemberRepository: LegacyMemberRepository,
    private val globalUserPreferences: GlobalUserPreferences,
    private val stampProgramRepository: StampProgramRepository,
    private val navigator: Navigator,
    private val analyticsTracker: AnalyticsTracker,
    private val appConfig: StoreSource,
    private val featureFlags: FeatureFlags
) : ViewModel() {

    /**
     * Must be assigned before its first read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingStampId: String

    var isInitialized = false

    /**
     * Fetched from the repository once, on first use, and reused afterwards.
     */
    private val legacyMember by lazy { legacyMemberRepository.getLegacyMember() }

    /**
     * Starts with a value so that dataFromRemote has something to switch on as soon as it is
     * observed. Each later value is passed to RemoteDataFunction for a new inner LiveData.
     */
    val lastUpdatedAt = RefreshLiveData<Long>().apply { value = Long.MIN_VALUE }

    private val programId = MutableLiveData<Long>()

    private val isLoadingState = MutableEventFlow<Boolean>()
    private val errorMessage = MutableEventFlow<String>()

    private val isStampsEnabled: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            addSources(stampsRepository.stamps)
            distinctUntilChanged()
        }
    }

    private val navigationState = MutableEventFlow<Effect>()
    val navigationEvents: LiveData<Effect> = navigationState

    var tabIndex = MutableLiveData<Int>(0)

    // True only while tab 5 is shown for program 91
    val isMemberTabSelected: MutableEventFlow<Unit> = tabIndex.map { position ->
        position?.takeIf { it == 5 } != null &&
                programId.value?.takeIf { it == 91L } != null
    }.whenTrue { _: Int -> }.asEventFlow()

    /**
     * Holds whichever arrived last: the remote result or a value pushed into fetchNewStamps. Being
     * lazy matters here. fetchNewStamps is declared below, and it is only initialised by the time
     * this block first reads it because that read happens after construction.
     */
    val remoteStamps: LiveData<Event<StampsData>> by lazy {
        val mediatorLiveData: MediatorLiveData<Event<StampsData>> = MediatorLiveData<Event<StampsData>>()
        mediatorLiveData.addSource(dataFromRemote) { value -> mediatorLiveData.value = value }
        mediatorLiveData.addSource(fetchNewStamps) { value -> mediatorLiveData.value = value }

        return@lazy mediatorLiveData
    }
    private val fetchNewStamps = MutableLiveData<Event<StampsData>>()

    val dataFromRemote: LiveData<Event<StampsData>> by lazy {
        Transformations.switchMap(lastUpdatedAt, RemoteDataFunction(this, 1))
    }

    private val programDetail by lazy {
        // Each new remote event is mapped with StampProgramMapper and then switched through
        // ProgramDetailFunction.
        val smartCardsLiveData = remoteStamps.map(StampProgramMapper)
        Transformations.switchMap(smartCardsLiveData, ProgramDetailFunction(this))
    }

    val stampsState: MutableEventFlow<StampsUpdate> by lazy {
        val mediatorLiveData = MediatorLiveData<StampsUpdate>()
        // When the specific user preference is enabled, no sources are added and this never emits.
        // The preference is read only once, on first access.
        if (!globalUserPreferences.isSpecificUserPreferenceEnabled()) {
            mediatorLiveData.combineSources(
                arrayOf(legacyMember, stampsRepository.stamps),
                StampsUpdateObserver(this, mediatorLiveData)
            )
        }
        mediatorLiveData.asEventFlow()
    }

    private val shareRequests = MutableEventFlow<ShareResult>()

    /**
     * Navigation effects sent through navigationEvents: either a stamp share request or a premium
     * promo tied to a parent screen name.
     */
    sealed class Effect {
        data class StampShareRequest(val stampShareRequestModel: StampShareRequestModel) : Effect()

        data class PremiumPromo(val parentScreenName: String) : Effect()
    }
}
