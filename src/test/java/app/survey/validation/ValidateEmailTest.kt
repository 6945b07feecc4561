package app.survey.validation

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The survey's business-email check reads any failed call as "not valid". */
@RunWith(RobolectricTestRunner::class)
class ValidateEmailTest {
    @Test
    fun anEmailThatCannotBeCheckedIsNotValid() = runBlocking {
        assertFalse(ValidateEmail()("survey.feedback.example", "a@shop.example"))
    }
}
