/*
 * Builds the WorkManager for a context and wraps it, with the shared preferences, in a
 * BackgroundWorkScheduler.
 */
package app.di

import android.content.Context
import androidx.work.WorkManager
import prefs.SharedPrefs
import work.BackgroundWorkScheduler

class WorkModule {
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    fun provideWorkScheduler(workManager: WorkManager, sharedPref: SharedPrefs): BackgroundWorkScheduler =
        BackgroundWorkScheduler(workManager, sharedPref)
}
