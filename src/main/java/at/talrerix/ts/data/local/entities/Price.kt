/*
 * Holds a total and a tax amount, each defaulting to zero.
 */
package at.talrerix.ts.data.local.entities

data class Price(val total: Double = 0.0, val tax: Double = 0.0)
