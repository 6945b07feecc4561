package app.mapping

import app.graphql3.SaveRecipeMutation
import app.model4.MutationResultStatus
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.util.model.MappingException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The save-recipe result: a saved recipe gives its id, a failed save the server's message, a success without recipe a mapping error. */
class OrderStatusMapperTest {

    private fun save(status: MutationResultStatus, message: String?, id: Int?) = OrderStatusMapper(0).invoke(
        SaveRecipeMutation.Data(SaveRecipeMutation.RecipeSaveMemberRecipe(status, message, id?.let { SaveRecipeMutation.Result(it) })),
        emptyList(),
    )

    @Test
    fun failedOrEmptySavesThrow() {
        assertEquals("naam ontbreekt", assertThrows(RequestException::class.java) { save(MutationResultStatus.FAILED, "naam ontbreekt", null) }.message)
        assertThrows(MappingException::class.java) { save(MutationResultStatus.PARTIAL, null, null) }
    }
}
