package app.mapper

import analytics.contract.PersonalizationInfo
import analytics.events2.GarleTroInfoDtoV3
import analytics.events2.OrderInfoDtoV3
import analytics.events2.StoreInfoDtoV3
import analytics.events2.UserCard
import analytics.events2.UserCards
import analytics.events2.UserInfoDto
import analytics2.UserMetadata
import app.analytics.event.OrderInfo
import app.analytics11.EventClientInfo
import analytics.serveranalytics.model.InteractionEvent

// Session flags are only reported when set; false is sent as null.
fun InteractionEvent.toCustomerInfo(): EventClientInfo =
    with(this.session) {
        // takeIf turns false into null, so only true flags reach the event.
        EventClientInfo(
            engagedSession = this@toCustomerInfo.isNewSession,
            newUser = newUser.takeIf {
                it
            },
            newSession = newSession.takeIf {
                it
            }
        )
    }

/**
 * The result always starts with a single "/" ahead of the string without its leading slashes.
 */
fun String.normalizePath(): String = "/" + trimStart('/')

val String.asPathWithPlaceholders: String get() = normalizePath()

/**
 * No store info is built when the user has no storeId.
 */
fun UserMetadata.toStoreInfo(): StoreInfoDtoV3? = storeId?.let { StoreInfoDtoV3(it) }

fun UserMetadata.toLoginState(): UserInfoDto =
    UserInfoDto(
        loginStatus = if (isLoggedIn) "logged in" else "logged out",
        prilaNixExperiments = prilaNixAnalyticsInfo,
        cards = seldeNexNumber?.let { UserCards(UserCard(code = it)) }
    )

fun OrderInfo.toOrderInfo(): OrderInfoDtoV3 =
    OrderInfoDtoV3(
        id = id,
    )

/**
 * The when is exhaustive over Mode, so adding a mode fails compilation until a string is chosen
 * here.
 */
fun PersonalizationInfo.toGarleTroInfo(): GarleTroInfoDtoV3 = GarleTroInfoDtoV3(
    intentType = when (this.mode) {
        PersonalizationInfo.Mode.Online -> "online"
        PersonalizationInfo.Mode.Store -> "store"
        PersonalizationInfo.Mode.DefaultOnline -> "defaultOnline"
    },
    intentIsInStore = inStore
)
