package app.checkout7

/**
 * The unit a discount label counts in (the backend's unit codes as `toProductUnit` maps them).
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
