/*
 * Turns process foreground and background changes into LifeCycleEvents and fans them out. Each
 * event goes first to the state-change callback given at construction and then to every registered
 * DataStore. The observer maps ON_PAUSE and ON_RESUME to PASSIVATED and ACTIVATED events and
 * updates the foreground flag. Events can also be pushed in directly through onLifeCycleState or
 * onLifeCycleEvent. The last event is kept so that a newly registered listener is replayed it at
 * once, and it is dropped when the last listener unregisters. The listener set's own lock guards
 * both the set and lastEvent.
 */
package com.zalririx.sdk.internal

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

internal class LifeCycleEventDispatcher(
    private val serverClock: ServerClock,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) : LifeCycleMonitor {
    /**
     * Written and cleared only while holding the listeners lock; null means nothing to replay.
     */
    private var lastEvent: LifeCycleEvent? = null
    /**
     * Changed only by the observer's pause/resume handlers; events pushed through onLifeCycleState
     * leave it as is.
     */
    private var inForeground = false
    /**
     * synchronizedSet locks on the set itself, which is the same monitor register, unregister and
     * notifyListeners take explicitly.
     */
    private val listeners: MutableSet<DataStore> = Collections.synchronizedSet(HashSet())

    override val type = ComponentType.LIFECYCLE

    override fun onLifeCycleState(state: LifeCycleEvent.LifeCycleState) {
        onLifeCycleEvent(LifeCycleEvent(state, serverClock.timer))
    }

    override fun onLifeCycleEvent(event: LifeCycleEvent) {
        notifyListeners(event)
    }

    override fun stop() {
        listeners.clear()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    private fun notifyListeners(event: LifeCycleEvent) {
        // The callback runs first, outside any lock, for every event, including those pushed from
        // outside.
        stateChangeEventListener.invoke(StateChangeEvent.LifecycleState(event))
        // Loops over a copy, so a listener may register or unregister from inside its callback,
        // and no lock is held during callbacks.
        // The copy is taken and the event stored for replay in one step under the set's lock, so a
        // listener that registers meanwhile either is in the copy or is replayed this event.
        val listeners = synchronized(this.listeners) {
            lastEvent = event
            ArrayList<DataStore>(this.listeners)
        }
        Log.d(TAG, "notifyListeners() will notify " + listeners.size + " listeners")
        for (listener in listeners) {
            listener.onValue(event)
        }
        Log.d(TAG, "notifyListeners() set lastLifeCycleEvent with event=" + event.lifeCycleState)
    }

    fun register(listener: DataStore) {
        synchronized(listeners) {
            Log.d(TAG, "register() lifeCycleEventListener= " + listener.hashCode()
                    + " lastLifeCycleEvent=" + (if (lastEvent == null) null else lastEvent!!.lifeCycleState)
                    + "  lifeCycleEventListeners.size()= " + listeners.size
            )
            //Here we add our listener to the Set
            if (listeners.add(listener)) {
                // Only a listener that was newly added gets the replay, so registering it twice
                // does not repeat the event. The replay runs while holding the lock, so a listener
                // must not wait on another thread that needs it.
                if (lastEvent != null) {
                    listener.onValue(lastEvent!!)
                }
            }
        }
    }

    fun unregister(listener: DataStore) {
        Log.d(
            TAG, "unregister()" +
                    " lifeCycleEventListener=" + listener.hashCode() +
                    " containing " + listeners.size + " elements"
        )
        synchronized(listeners) {
            // An empty set returns early, and lastEvent stays as it was.
            if (listeners.isEmpty()) {
                return
            }
            if (listeners.contains(listener)) {
                listeners.remove(listener)
                // Once the set is empty the stored event is cleared, so a later registrant gets no
                // replay until the next event arrives.
                if (listeners.isEmpty()) {
                    lastEvent = null
                }
            }
        }
    }

    /**
     * addListener registers and removeListener unregisters the given DataStore.
     */
    override fun addListener(lifeCycleEventListener: DataStore) {
        register(lifeCycleEventListener)
    }

    override fun removeListener(lifeCycleEventListener: DataStore) {
        unregister(lifeCycleEventListener)
    }

    override fun isInForeground(): Boolean {
        return inForeground
    }

    val lifecycleObserver =
        LifecycleEventObserver { _, event ->
            Log.d(TAG, "onStateChanged() event=$event")
            // ON_CREATE only logs, and every other event, such as ON_START or ON_STOP, is ignored.
            when (event) {
                Lifecycle.Event.ON_CREATE -> onCreate()
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_RESUME -> onResume()
                else -> {}
            }
        }

    fun onCreate() {
        Log.d(TAG, "ON_CREATE")
    }

    fun onPause() {
        Log.d(TAG, "ON_PAUSE")
        inForeground = false
        notifyListeners(LifeCycleEvent(LifeCycleEvent.LifeCycleState.PASSIVATED, serverClock.timer))
    }

    fun onResume() {
        Log.d(TAG, "ON_RESUME")
        // The flag is set before notifying, so listeners that query isInForeground during the
        // ACTIVATED callback see true.
        inForeground = true
        Log.d(TAG, "onActivityResumed() lastLifeCycleEvent=" +
                (if (lastEvent == null) null else lastEvent!!.lifeCycleState) +
                " isInForeground=" + inForeground
        )
        notifyListeners(LifeCycleEvent(LifeCycleEvent.LifeCycleState.ACTIVATED, serverClock.timer))
    }

    companion object {
        private val TAG = LifeCycleEventDispatcher::class.java.simpleName
    }
}
