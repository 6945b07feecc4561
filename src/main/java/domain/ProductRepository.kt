package domain

/** Where products come from. */
interface ProductRepository
