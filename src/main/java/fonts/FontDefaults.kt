package fonts

typealias FontDefaults = font.FontDefaults
