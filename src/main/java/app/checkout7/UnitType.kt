package app.checkout7

/**
 * The unit a product is sold in. Label models parcel it by name (valueOf), so the names stay as
 * they are.
 */
enum class UnitType {
    Container,
    SmallBunch,
    Bag,
    Bar,
    Box,
    Can,
    Net,
    Set,
    Gram,
    Loaf,
    Pack,
    Tray,
    Bunch,
    Crate,
    Liter,
    Piece,
    Person,
    Kilogram,
    Bouquet,
    SmallBottle,
    SmallBox,
    SmallTub,
    SmallPack,
    Bottle,
}
