/*
 * Wraps the device vibrator behind a factory that returns null when there is none, then plays
 * one-shot vibrations through the API that matches the OS level.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class DelayTimer private constructor(
    private val context: Context
) {

    companion object {
        // Returns null when the device has no vibrator.
        fun createIfAvailable(context: Context): DelayTimer? {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            return if (vibrator.hasVibrator()) {
                // Keeping the application context means the instance does not hold the caller's
                // activity.
                DelayTimer(
                    context.applicationContext
                )
            } else {
                null
            }
        }
    }

    /**
     * duration is in milliseconds; any running vibration is cancelled first so the new one
     * replaces it.
     */
    fun vibrate(duration: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // createOneShot rejects a duration of zero or less with an exception.
            val vibrationEffect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).apply {
                defaultVibrator.cancel()
                defaultVibrator.vibrate(vibrationEffect)
            }
        } else {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).apply {
                cancel()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    // Below Android O only the deprecated millisecond overload exists.
                    vibrate(duration)
                }
            }
        }
    }
}
