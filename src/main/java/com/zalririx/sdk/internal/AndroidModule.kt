/*
 * Dagger module that builds Android platform objects from the application Context: a Handler bound
 * to the main looper, a DispatcherProvider backed by DefaultDurationProvider, and the WorkManager
 * instance for that Context.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.Handler
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides

@Module
internal open class AndroidModule {

    @Provides
    fun provideMainHandler(context: Context): Handler {
        return Handler(context.mainLooper)
    }

    @Provides
    fun provideScheduler(): DispatcherProvider {
        return DefaultDurationProvider()
    }

    @Provides
    fun provideWorkManager(context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }
}
