package graphql

import app.converter.EnabledFlagQuery
import app.graphql3.CheckIsPhoneVerifiedQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** A loader carries its operation and runs the caller's transform on the operation's data. */
class BaseLoaderTest {

    @Test
    fun loaderInDecompiledDefaultsFormTransformsTheDataWithoutHeaders() {
        val operation = CheckIsPhoneVerifiedQuery()
        val loader = EnabledFlagQuery(operation, { data, _ -> data.member?.isPhoneNumberVerified ?: false }, false, 8)

        assertEquals(operation, loader.operation)
        assertFalse(loader.cacheFirst)
        assertNull(loader.headers)
        assertEquals(true, loader.transform(CheckIsPhoneVerifiedQuery.Data(CheckIsPhoneVerifiedQuery.Member(true)), emptyList()))
        assertEquals(false, loader.transform(CheckIsPhoneVerifiedQuery.Data(null), emptyList()))
    }
}
