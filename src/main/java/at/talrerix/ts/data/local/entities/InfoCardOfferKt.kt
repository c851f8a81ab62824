/*
 * Counts the offers in a possibly null list, treating null as zero.
 */
package at.talrerix.ts.data.local.entities

fun List<InfoCardOffer>?.countOffers() =
    this?.size ?: 0
