package app.common.core.di

import app.common.core.member.MemberRepository
import javax.inject.Provider

class AppComponent(@JvmField val memberRepositoryProvider: Provider<MemberRepository>) {

    class SynoVexReceiptComponent(@JvmField val appComponent: AppComponent)
}
