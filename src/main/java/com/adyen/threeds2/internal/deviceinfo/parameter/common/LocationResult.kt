/*
 * Carries the outcome of Location.getLocationField: Success holds the extracted Double, read back
 * through getField, while Failure groups the two singleton outcomes for a missing fix and for
 * missing permissions.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

internal sealed interface LocationResult {

    class Success(private val value: Double) : LocationResult {
        fun getField(): Double {
            val i = stateA + 69
            stateB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        private companion object {
            private var stateA = 0
            private var stateB = 1
        }
    }

    /**
     * EmptyOrNull and MissingPermissions are objects, so callers such as Longitude test for them
     * with ==.
     */
    object Failure {
        private var stateA = 1
        private var stateB = 0

        init {
            stateB = (stateA + 3) % 128
        }

        object EmptyOrNull : LocationResult {
            private var stateA = 0
            private var stateB = 1

            init {
                stateB = (stateA + 123) % 128
            }
        }

        object MissingPermissions : LocationResult {
            private var stateA = 1
            private var stateB = (stateA + 37) % 128
        }
    }

}
