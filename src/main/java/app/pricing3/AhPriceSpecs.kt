package app.pricing3

data object AhPriceSpecs {

    const val DEFAULT_KEY = 0

    /**
     * Touching AhPriceSpecs also runs AhPriceStyles' init before this object is used.
     */
    init {
        // Reading a field of AhPriceStyles makes its styles get built.
        AhPriceStyles.DEFAULT_STYLE
    }

}
