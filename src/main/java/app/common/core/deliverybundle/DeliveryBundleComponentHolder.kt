/*
 * Holds a replaceable receipt component, by default built on a member repository with no
 * subscriptions.
 */
package app.common.core.deliverybundle

import app.common.core.di.AppComponent
import app.common.core.member.MemberRepository

object DeliveryBundleComponentHolder {

    @JvmStatic
    var component: Any = AppComponent.SynoVexReceiptComponent(AppComponent { MemberRepository() })
}
