package config

import app.config.getLocale
import java.util.Locale

object Constants {
    // The app's current language, as the date and number formats use it.
    val locale: Locale get() = getLocale()
}
