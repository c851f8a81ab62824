/*
 * Builds a radio list of languages: a device-language option with id 100 first, then one option
 * per entry of FlavorConfig.languages, using the enum ordinal as the view id. The stored language
 * is checked before the change listener is attached, so that initial check does not save or
 * restart anything. Choosing an option stores it in SharedPrefs, sets AppLanguage.selectedLanguage
 * and relaunches MainActivity with the "go_to_language_settings" extra, then finishes the current
 * activity without a transition.
 */
package at.talrerix.ts.features.account

import android.annotation.SuppressLint
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import app.config.AppLanguage
import app.config.FlavorConfig
import app.config.Language2 as Language
import app.support.dpToPx
import app.ui.binding.ScrollFormBinding2 as ScrollFormBinding
import app.ui.widget.AppRadioButton
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StyleResIds
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs

class LanguageSelectionFragment @JvmOverloads constructor() :
    HiltLanguageSelectionFragment(ResourceIds.fragmentLanguageSelection) {

    companion object

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var sharedPref: SharedPrefs

    private lateinit var binding: ScrollFormBinding

    /**
     * Each option fills the row width and gets a 16dp top margin; the RTL layout direction mirrors
     * the button, so the radio circle is drawn on the opposite side from the default.
     */
    private fun createLanguageOption(id: Int, text: String): AppRadioButton {
        return AppRadioButton(requireContext()).apply {
            this.id = id
            this.text = text
            setTextAppearance(StyleResIds.labelAppearance)
            val spacingPx = requireContext().dpToPx(16f).toInt()
            buttonTintList =
                ColorStateList.valueOf(resources.getColor(AppColors.radioTint, null))
            layoutDirection = RadioGroup.LAYOUT_DIRECTION_RTL

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, spacingPx, 0, 0)
            }
        }
    }

    /**
     * The when covers every Language entry as an expression, so adding an entry without a key here
     * stops the code from compiling.
     */
    private fun getLanguageLabelKey(language: Language): String {
        return when (language) {
            Language.English -> "settings.languagesettings.english.title"
            Language.German -> "settings.languagesettings.german.title"
            Language.Italian -> "settings.languagesettings.italian.title"
        }
    }

    @SuppressLint("ResourceType")
    private fun setupLanguageOptions() {
        // Id 100 stands for the device language
        binding.radioGroup.addView(
            createLanguageOption(100, labels.translate("settings.languagesettings.device.title"))
        )

        for (language in FlavorConfig.languages) {
            binding.radioGroup.addView(
                createLanguageOption(
                    language.ordinal,
                    labels.translate(getLanguageLabelKey(language))
                )
            )
        }

        // Checking happens before the listener is attached, so the restored selection does not
        // call onLanguageChecked.
        binding.radioGroup.check(getSelectedLanguageIndex())
        binding.radioGroup.setOnCheckedChangeListener(this::onLanguageChecked)
    }

    /**
     * No stored language means the user follows the device language, which maps to id 100;
     * otherwise the saved entry's ordinal selects its button.
     */
    private fun getSelectedLanguageIndex(): Int {
        val selectedLanguage = sharedPref.loadLanguage()
        return selectedLanguage?.ordinal ?: 100
    }

    private fun onLanguageChecked(group: RadioGroup, checkedId: Int) {
        // Id 100 becomes null, meaning device language; any other id is read as an ordinal, and an
        // id with no matching entry returns without saving anything.
        val language = if (checkedId == 100) null else Language.entries.getOrNull(checkedId) ?: return

        applyLanguage(language)
    }

    /**
     * The choice is persisted and set in memory before the restart, so the new activity stack is
     * created only after both hold the new value.
     */
    private fun applyLanguage(language: Language?) {
        sharedPref.saveLanguage(language)

        AppLanguage.selectedLanguage = language

        returnToMainActivity()
    }

    /**
     * Returns quietly if the fragment is no longer attached; the rebuilt stack holds only
     * MainActivity, and overridePendingTransition(0, 0) with the no-animation flag hides the swap.
     */
    private fun returnToMainActivity() {
        val activity = activity ?: return
        TaskStackBuilder.create(activity).apply {
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtra("go_to_language_settings", true)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            addNextIntent(intent)
        }.startActivities()

        activity.finish()
        activity.overridePendingTransition(0, 0)
    }

    /**
     * The binding must be assigned before setupLanguageOptions, which reads the lateinit property.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScrollFormBinding.bind(view)
        setupLanguageOptions()
    }
}
