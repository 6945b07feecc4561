package app.dropdown

// Class: DropdownDefaults
// Super: java.lang.Object
class DropdownDefaults {
}
