/*
 * The two flushing scheduler choices; toString returns a name equal to the constant's name, and
 * getDefault picks AlarmManager.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

internal enum class FlushingSchedulerType(private val schedulerName: String) {
    WorkManager("WorkManager"),
    AlarmManager("AlarmManager");

    override fun toString(): String {
        return schedulerName
    }

    companion object {
        fun getDefault(): FlushingSchedulerType {
            return AlarmManager
        }
    }
}
