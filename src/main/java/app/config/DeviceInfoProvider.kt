/*
 * Supplies device details for the data layer: a model name, the screen width in pixels and an id
 * built from the Android ID. It also tells whether an order's device id belongs to this device by
 * comparing its Android ID part.
 */
package app.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import at.talrerix.ts.data.models.user.DeviceInfo
import java.util.Locale

class DeviceInfoProvider(private val context: Context) {
    @SuppressLint("HardwareIds")
    private val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Uses the same "<encoded id>#<android id>" shape that isOwnDeviceId parses, so this device's
     * own id matches there.
     */
    private val fallbackDeviceId: String = "NULL#$androidId"

    fun getDeviceInfo() = DeviceInfo(fallbackDeviceId, getDeviceModel(), Resources.getSystem().displayMetrics.widthPixels)

    fun getDeviceModel(): String {
        var model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // A model that already names its maker is kept, e.g. manufacturer "HTC" with model "HTC
        // One" gives "HTC One"; otherwise the manufacturer is prefixed.
        if (model.isNotEmpty() && model.lowercase(Locale.ROOT).contains(manufacturer.lowercase(Locale.ROOT))) {
            return model
        } else {
            val fullName = "$manufacturer $model"
            // Strip leading and trailing whitespace and control characters
            model = fullName.trim { it <= ' ' }
            // An empty model gives "HTC " trimmed to "HTC"; only when both are empty does the
            // fixed name apply.
            return model.ifEmpty { "Android Device" }
        }
    }

    // orderDeviceId has the form "<encoded id>#<android id>"
    fun isOwnDeviceId(orderDeviceId: String?): Boolean {
        if (orderDeviceId != null && orderDeviceId.contains("#")) {
            val parts = orderDeviceId.split("#")
            // Splits on every "#" and compares only the second part, so "a#b#c" compares "b".
            return parts[1] == androidId
        }
        return false
    }
}
