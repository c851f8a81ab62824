/*
 * Reads the shopping cart count from the back end; the answer may be null.
 */
package api

import at.talrerix.ts.data.models.shoppingCart.ShoppingCartCountResponse
import retrofit2.http.GET

interface ShoppingCartService {

    @GET("api/shoppingcart/count")
    suspend fun getShoppingCartCount(): ShoppingCartCountResponse?
}
