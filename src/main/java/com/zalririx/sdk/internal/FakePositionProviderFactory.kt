/*
 * Builds a FakePositionProvider whose feature data comes from the companion test package. It
 * derives a package context for the app's package name with the test suffix, and the loader reads
 * through that context. When that package is not installed, it logs an error and returns null
 * instead of a provider.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log

class FakePositionProviderFactory(
    private val serverClock: ServerClock, private val sharedPreferences: SharedPreferences,
    private val context: Context
) {

    /**
     * Appends the suffix only when it is missing, so "com.app" and "com.app.test" both resolve to
     * "com.app.test".
     */
    private fun createTestContext(): Context? {
        return try {
            var packageName = context.applicationInfo.packageName
            if (!packageName.endsWith(TEST_SUFFIX)) {
                packageName += TEST_SUFFIX
            }
            context.createPackageContext(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Unable to create test context", e)
            null
        }
    }

    fun createFakePositionProvider(): FakePositionProvider? {
        val testContext = createTestContext()
        if (testContext == null) {
            Log.e(TAG, "getFakePositionProvider() instrumentation is null, aborting")
            return null
        }
        // The loader is given the test package's context, not the app's own context.
        val featureCollectionLoader = FeatureCollectionLoader(testContext)
        return FakePositionProvider(serverClock, featureCollectionLoader, sharedPreferences)
    }

    companion object {
        private const val TEST_SUFFIX = ".test"
        private val TAG = LocationOptionsApplier::class.java.simpleName
    }
}
