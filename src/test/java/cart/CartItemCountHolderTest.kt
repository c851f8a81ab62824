/*
 * Drives the shared CartItemCountHolder object: it sets the counters, subscribes to the logout
 * flow, resets, emits a cleared session, and then checks the flags that follow from the counters.
 */
package cart

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CartItemCountHolderTest {

    @Test
    fun `a cleared session reaches the logout observers and reset empties the cart and smart-journey state`() = runBlocking {
        CartItemCountHolder.itemCount().value = 3
        CartItemCountHolder.hasValidSubscription.value = true
        CartItemCountHolder.trackingActive().value = true
        // cartEmpty and sjAboActive change with the itemCount and hasValidSubscription values set
        // just above.
        assertFalse(CartItemCountHolder.cartEmpty.value)
        assertTrue(CartItemCountHolder.sjAboActive.value)

        // Started undispatched, so first() is already collecting before the emit below. The holder
        // is a global object, so state set here carries into any later test in the same process.
        val logout = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            CartItemCountHolder.observeLogoutEvent().first()
        }
        CartItemCountHolder.reset()
        CartItemCountHolder.sessionClearedFlow.emit(true)

        assertTrue(logout.await())
        // After reset the badge reads 0 and both smart-journey flags are false.
        assertEquals(0, CartItemCountHolder.badgeCount.value)
        assertTrue(CartItemCountHolder.cartEmpty.value)
        assertFalse(CartItemCountHolder.smartJourneyActive.value)
        assertFalse(CartItemCountHolder.tracking.value)
    }
}
