package at.talrerix.ts.views.custom

import android.text.Editable
import android.text.TextWatcher

// Keeps only digits and groups them in blocks of four separated by spaces.
class CardNumberFormatter(private val length: Int) : TextWatcher {
    private var formatted = ""

    companion object {
        private val NON_DIGIT_PATTERN = "[^\\d]".toRegex()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        // The replace below triggers this watcher again; equal text ends that second call.
        if (s.toString() == formatted) {
            return
        }

        // length counts digits, not spaces. Example: 16 gives "1234 5678 9012 3456", 19
        // characters.
        val digitsOnly = NON_DIGIT_PATTERN.replace(s.toString(), "")
        // Longer input falls back to the last formatted value.
        if (digitsOnly.length <= length) {
            formatted = digitsOnly
                .chunked(4)
                .joinToString(separator = " ")
            s.filters = emptyArray()
        }

        // formatted starts empty, so a first paste over the limit clears the field.
        s.replace(0, s.length, formatted, 0, formatted.length)
    }
}
