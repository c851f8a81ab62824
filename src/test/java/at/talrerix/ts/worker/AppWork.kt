package at.talrerix.ts.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.di.DatabaseModule
import at.talrerix.ticketing.App
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.data.local.MainDB
import java.util.UUID

/**
 * Runs a worker as WorkManager does (work-testing's TestListenableWorkerBuilder is not at hand here):
 * built by the app's own WorkManager configuration's worker factory, with that configuration's executors.
 */
object AppWork {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    fun run(worker: Class<out ListenableWorker>, vararg input: Pair<String, Any?>): ListenableWorker.Result {
        val config = app.workManagerConfiguration
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val params = WorkerParameters(UUID.randomUUID(), workDataOf(*input), emptyList(), WorkerParameters.RuntimeExtras(),
            1, 0, config.executor, config.workerCoroutineContext, WorkManagerTaskExecutor(config.taskExecutor),
            config.workerFactory, ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
        val future = config.workerFactory.createWorker(app, worker.name, params)!!.startWork()
        return StartApp.await { future.takeIf { it.isDone }?.get() }
    }

    /** The app's database (MainDB, the file the app uses), open for [block]. */
    fun <T> db(block: (MainDB) -> T): T = DatabaseModule().provideDatabase(app).let { db ->
        try { block(db) } finally { db.close() }
    }
}

/** The back end's user the app is signed in as. */
fun stubs.backend.BackEnd.signedIn(): stubs.backend.BackEnd.User =
    userOf(ApplicationProvider.getApplicationContext<App>().sharedPref.getUserTokens()!!.accessToken)
