/*
 * Lists the app flavors; flavorName is the string FlavorConfig matches to pick one.
 */
package app.config

enum class Flavor(val flavorName: String) {
    OEBB("OEBB"),
    VVT("VVT"),
    IVB("IVB"),
    OOEVV("OOEVV")
}
