/*
 * Pairs an optional lock with an optional subscription for one card.
 */
package at.talrerix.ts.data.models.infocards

data class CardItem(val lock: Lock?,
                    val subscription: Subscription?)
