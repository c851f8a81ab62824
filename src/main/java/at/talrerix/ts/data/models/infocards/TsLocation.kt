/*
 * Holds coordinates as integers built by Location.toTsLocation from their digits.
 */
package at.talrerix.ts.data.models.infocards

data class TsLocation(
  private val latitude: Int,
  private val longitude: Int
) {
}
