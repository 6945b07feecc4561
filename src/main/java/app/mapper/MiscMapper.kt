package app.mapper

import analytics.contract.PersonalizationInfo
import analytics.events2.Author
import analytics.events2.GarleTroInfoDtoV3
import analytics.events2.StoreInfo
import analytics.events2.UserCard
import analytics.events2.UserCards
import analytics.events2.UserInfoDto
import analytics2.UserMetadata
import app.analytics.event.OrderInfo
import app.analytics11.EventClientInfo
import analytics.serveranalytics.model.InteractionEvent
import kotlin.text.StringsKt

// Session flags are only reported when set; false is sent as null.
fun InteractionEvent.toCustomerInfo(): EventClientInfo =
    with(this.session) {
        // takeIf turns false into null, so only true flags reach the event.
        EventClientInfo(
            ids = this@toCustomerInfo.clientId,
            newUser = newUser.takeIf {
                it
            },
            newSession = newSession.takeIf {
                it
            }
        )
    }

/**
 * The result always starts with a single "/" ahead of whatever StringsKt.T returns for this
 * string.
 */
fun String.normalizePath(): String = "/" + StringsKt.T("/", this)

/**
 * No Author is built when the user has no storeId.
 */
fun toUserIdentifier(userMetadata: UserMetadata): Author? = userMetadata.storeId?.let { Author(it) }

fun toLoginState(userMetadata: UserMetadata): UserInfoDto =
    UserInfoDto(
        loginState = if (userMetadata.isLoggedIn) "logged in" else "logged out",
        userAuthId = userMetadata.prilaNixAnalyticsInfo,
        userCards = userMetadata.seldeNexNumber?.let { UserCards(UserCard(id = it)) }
    )

/**
 * The order id is sent in the storeId field of StoreInfo.
 */
fun OrderInfo.toStoreInfo(): StoreInfo =
    StoreInfo(
        storeId = orderId,
    )

/**
 * The when is exhaustive over Mode, so adding a mode fails compilation until a string is chosen
 * here.
 */
fun PersonalizationInfo.toStoreMode(): GarleTroInfoDtoV3 = GarleTroInfoDtoV3(
    garleTro = when (this.mode) {
        PersonalizationInfo.Mode.Online -> "online"
        PersonalizationInfo.Mode.Store -> "store"
        PersonalizationInfo.Mode.DefaultOnline -> "defaultOnline"
    },
    isVirtualStoreSelected = inStore
)
