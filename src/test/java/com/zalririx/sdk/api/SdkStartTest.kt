package com.zalririx.sdk.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK is built through its builder and its component wires the journey tracking and history. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {

    @Test
    fun builderCreatesOneSdkWithItsServices() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app's own Application hands WorkManager its configuration; this plain one does it here.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val build = {
            zalririxSdkBuilder(app) {
                appDomain(AppDomain.of("test"))
                appName(AppName.of("ticketing"))
            }.build()
        }
        val sdk = build()
        assertNotNull(sdk.journeyTracking())
        assertNotNull(sdk.historyProvider())
        assertSame(sdk, build())
    }
}
