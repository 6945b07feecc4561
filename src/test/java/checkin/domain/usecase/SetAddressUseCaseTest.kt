package checkin.domain.usecase

import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import checkin.repository.ResultHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The check-in's chosen address as the set and init use cases share it. */
class SetAddressUseCaseTest {
    @Test
    fun theSetAddressIsReadBackAndNullClearsIt() {
        val holder = ResultHolder()
        val target = DeliveryTarget.Pickup(AddressModel(street = "Plein", zipCode = "1000AA"), 42L)
        SetAddressUseCase(holder).setAddress(target)
        assertEquals(target, InitAddressUseCase(holder)())
        SetAddressUseCase(holder).setAddress(null)
        assertNull(InitAddressUseCase(holder)())
    }
}
