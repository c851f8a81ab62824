/*
 * Holds a numbered station's name and coordinates as immutable values.
 */
package at.talrerix.ts.data.models.hafas

data class Station(
    val number: Int,
    val name: String,
    val latitude: Double,
    val longtitude: Double
)
