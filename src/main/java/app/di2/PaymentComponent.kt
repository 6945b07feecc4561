/*
 * Builds payment objects from the app component's providers. Two stored bindings go through a
 * SwitchingProvider keyed by id: 0 gives the payment factory and 1 the cached payments repository.
 * Id 1 depends on provideWalletRepository, so that method has to stay usable from the provider.
 * The companion functions build checkout repositories from a component passed in explicitly rather
 * than from stored state.
 */
package app.di2

import Af.R0_2
import app.cachedpayments.CachedPaymentsRepository
import checkout.DefaultCachedPaymentsRepository
import checkout.DefaultCheckOutRepository
import app.checkout.DefaultWalletRepository
import app.checkout.api.CheckOutApi
import app.checkout.data.RemoteCheckOutDataSource
import app.checkout.domain.CheckOutApiRepository
import app.mylist.sync.MyListMutator
import app.payment.ProviderPlaceholder
import app.payments.PaymentFactory
import retrofit2.Retrofit

class PaymentComponent(
    private val appComponent: AppComponent,
    private val myListMutator: MyListMutator
) : PaymentComponentBase() {
    /**
     * The view component receives this reference, so it works with this component's bindings
     * rather than a new component's.
     */
    private val paymentComponent: PaymentComponent = this
    /**
     * Wrapped by dagger.internal.DoubleCheck.b, so the factory is kept after its first get; ids here must match the
     * branches in SwitchingProvider.
     */
    private val paymentFactoryProvider: dagger.internal.Provider<PaymentFactory> =
        dagger.internal.DoubleCheck.b(SwitchingProvider<PaymentFactory>(this, 0))
    /**
     * Also wrapped by dagger.internal.DoubleCheck.b, so one cached payments repository is kept for this component.
     */
    private val cachedPaymentsRepositoryProvider: dagger.internal.Provider<CachedPaymentsRepository> =
        dagger.internal.DoubleCheck.b(SwitchingProvider<CachedPaymentsRepository>(this, 1))

    /**
     * A new PaymentViewComponent is built on each call.
     */
    override fun viewComponent(): PaymentViewComponent {
        return PaymentViewComponent(appComponent, paymentComponent)
    }

    override fun paymentFactory(): PaymentFactory {
        return paymentFactoryProvider.get()
    }

    /**
     * Builds a new wallet repository on every call; id 1 is its only caller in this class.
     */
    fun provideWalletRepository(): DefaultWalletRepository {
        return DefaultWalletRepository(appComponent.paymentServiceProvider.get())
    }

    class SwitchingProvider<T>(
        private val paymentComponent: PaymentComponent,
        private val id: Int
    ) : dagger.internal.Provider<T> {

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (id) {
                // Id 0 returns a ProviderPlaceholder, which paymentFactory hands back as the
                // PaymentFactory.
                0 -> ProviderPlaceholder() as T
                // Pairs the service from AppComponent.createQtService with a wallet repository
                // built by this component.
                1 -> DefaultCachedPaymentsRepository(
                    AppComponent.createQtService(paymentComponent.appComponent),
                    paymentComponent.provideWalletRepository()
                ) as T
                else -> throw AssertionError(id)
            }
        }
    }

    companion object {
        @JvmStatic
        fun provideCheckOutRepository(component: PaymentComponent): DefaultCheckOutRepository {
            return DefaultCheckOutRepository(component.appComponent.paymentServiceProvider.get())
        }

        @JvmStatic
        fun provideCheckOutApiRepository(component: PaymentComponent): CheckOutApiRepository {
            // Retrofit.create builds an implementation of the CheckOutApi interface from the
            // shared Retrofit instance.
            val retrofit: Retrofit = component.appComponent.retrofitProvider.get()
            val api: CheckOutApi = retrofit.create(CheckOutApi::class.java)
            R0_2.b(api)
            val dataSource = RemoteCheckOutDataSource(api)
            return CheckOutApiRepository(dataSource)
        }
    }
}
