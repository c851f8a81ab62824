/*
 * The two kinds of traffic a ValidityInfo can state.
 */
package at.talrerix.ts.data.models.infocards

enum class TrafficType {
    ONEWAY, MULTIPLE;
}
