/*
 * Hands out Dispatchers.IO for blocking coroutine work.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherModule {
    fun provideDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
