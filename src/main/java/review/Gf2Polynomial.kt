package review

/**
 * Provides finite field multiplication.
 */
object Gf2Polynomial {
    /**
     * Returns the 0-based index of the most significant bit, that is `floor(log_2 p)`.
     *
     * @param p an integer.
     * @return the 0-based index of the most significant bit, or -1 if `p` is 0.
     */
    fun log2(p: Int): Int {
        var p = p
        var log = -1
        while (p != 0) {
            log++
            p = p ushr 1
        }
        return log
    }

    /**
     * Reduces a modulo p by XOR-ing shifted copies of p until a has fewer bits, for example 0b1011
     * mod 0b11 gives 0b1.
     */
    fun remainderMod(a: Int, p: Int): Int {
        var a = a
        // A zero divisor prints an error and yields 0 rather than throwing.
        if (p == 0) {
            System.err.println("Error: to be divided by 0")
            return 0
        }
        while (log2(a) >= log2(p)) {
            a = a xor (p shl (log2(a) - log2(p)))
        }
        return a
    }

    /**
     * Computes `(a times b) mod p`.
     *
     * @param a a polynomial over `GF(2)`.
     * @param b a polynomial over `GF(2)`.
     * @param p a polynomial over `GF(2)`.
     * @return `(a times b) mod p`.
     */
    fun multiplyMod(a: Int, b: Int, p: Int): Int {
        var a = a
        var b = b
        a = remainderMod(a, p)
        b = remainderMod(b, p)
        if (b == 0) {
            return 0
        } else {
            var product = 0
            // Top bit of p; once b reaches it, XOR with p reduces b back below the degree of p.
            val shiftLimit = 1 shl log2(p)
            // Shift-and-add over GF(2): each set bit of a adds the matching shifted b with XOR.
            while (a != 0) {
                if ((a and 1) == 1) {
                    product = product xor b
                }
                a = a ushr 1
                b = b shl 1
                if (b >= shiftLimit) {
                    b = b xor p
                }
            }
            return product
        }
    }
}
