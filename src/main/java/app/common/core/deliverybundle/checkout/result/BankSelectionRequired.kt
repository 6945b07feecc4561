/*
 * A check type keeping the base's always-valid, always-passing defaults.
 */
package app.common.core.deliverybundle.checkout.result

import app.common.core.account.checks.errors.ErrorCheckType

class BankSelectionRequired : ErrorCheckType()
