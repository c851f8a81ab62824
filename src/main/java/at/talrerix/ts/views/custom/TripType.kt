/*
 * Three trip kinds: one way, two way and plain.
 */
package at.talrerix.ts.views.custom

enum class TripType {
    ONE_WAY, TWO_WAY, PLAIN;
}
