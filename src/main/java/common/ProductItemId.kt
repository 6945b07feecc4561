package common

/** A product's id in the shop's web addresses: its webshop id after the "wi" prefix (e.g. wi123456). */
fun Long.toProductItemId(): String = "wi$this"
