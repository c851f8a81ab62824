package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A class that stores warning sets
 */
internal class WarningsStore(
    var listener: WarningsListener? = null
) {

    interface WarningsListener {
        fun onWarningsChanged(warnings: Set<Warning>)
    }

    /**
     * Notifies only when the set contents differ, so adding warnings already present or removing
     * absent ones stays silent.
     */
    private class WarningsProperty(initialValue: Set<Warning>, private val owner: WarningsStore) :
        ObservableProperty<Set<Warning>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Set<Warning>, newValue: Set<Warning>) {
            if (oldValue != newValue) {
                owner.listener?.onWarningsChanged(newValue)
            }
        }
    }

    /**
     * afterChange runs only on reassignment. Add and remove therefore build new sets with + and -
     * rather than mutating this one.
     */
    private var warnings: Set<Warning> by WarningsProperty(mutableSetOf(), this)

    /**
     * Returns a read-only copy of the current warning set
     */
    fun snapshotWarnings(): Set<Warning> {
        return warnings.toSet()
    }

    /**
     * Adds warnings to the set of difficulties
     */
    fun addWarnings(warnings: Set<Warning>) {
        this.warnings = this.warnings + warnings
    }

    /**
     * Removes warnings from the current set of difficulties
     */
    fun removeWarnings(warnings: Set<Warning>) {
        this.warnings = this.warnings - warnings
    }
}
