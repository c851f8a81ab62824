/*
 * Carries a single mutable count for a shopping cart response.
 */
package at.talrerix.ts.data.models.shoppingCart

data class ShoppingCartCountResponse(var count: Int) {
}
