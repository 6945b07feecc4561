package app.common.core.tokenization

import app.common.core.di.AppComponent
import app.common.core.member.MemberRepository

/** The debit card enrollment's component: the app's tracker, card enrollment and region features. */
object DebitCardTokenizationComponentHolder {

    @JvmStatic
    var component: Any = AppComponent.EnrollmentComponent(AppComponent { MemberRepository() })
}
