package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The system settings page of this app (permissions, storage, notifications). */
object SettingsIntents {
    fun create(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
