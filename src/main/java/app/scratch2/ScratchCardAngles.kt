package app.scratch2

object ScratchCardAngles {

        // Whole-degree range for random angles (-10 to 10)
        val angleRange = -10..10

        /**
         * Helper function to generate a random angle: a whole value from the given range
         * plus a random fraction in steps of 0.01
         */
        @JvmStatic
        fun randomAngle(range: IntRange): Float {
            // A whole value from the range plus 0.00–0.99. For -10..10 the result lies between
            // -10.0 and 10.99.
            val min = range.random().toFloat()
            val fraction = (0..99).random() * 0.01f
            return min + fraction
        }

        /**
         * Helper function to find the next angle adhering to spacing constraints
         */
        fun nextSpacedValue(list: List<Float>, nextValue: () -> Float): Float {
            var result: Float
            do {
                result = nextValue()
                var isClash = false
                for (value in list) {
                    // A clash occurs when the candidate is within 1.59 of any existing value. For
                    // example, against 3.0, 4.5 is rejected but 4.6 is accepted.
                    if (value <= result + 1.59f && result - 1.59f <= value) {
                        isClash = true
                        break
                    }
                }
            } while (isClash)
            // An empty list accepts the first candidate.
            return result
        }

        /** The same, for a supplier that yields the angle as an untyped value (a Java lambda). */
        @JvmName("nextSpacedValueOf")
        fun nextSpacedValue(list: List<Float>, nextValue: Function0<*>): Float =
            nextSpacedValue(list) { nextValue() as Float }
}
