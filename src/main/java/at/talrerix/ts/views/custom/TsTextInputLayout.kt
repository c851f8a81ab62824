/*
 * A text input layout whose hint is translated from a hintKey attribute through the injected
 * LabelStore, and which flags text that ISO-8859-1 cannot encode. The encoding watcher is added to
 * the inner edit text right away if the view is already attached. Otherwise it is added on first
 * attach through a one-shot listener. After each edit, the watcher either sets the layout's error
 * to a translated message or clears it.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import at.talrerix.ticketing.R
import dagger.hilt.android.AndroidEntryPoint
import java.nio.charset.Charset
import javax.inject.Inject
import labels.LabelStore

@AndroidEntryPoint
class TsTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InjectableTextInputLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: LabelStore

    private val encoder = Charset.forName("ISO_8859_1").newEncoder()
    private val invalidCharacterMessage = labels.translate("form.error.invalidCharacter")

    init {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TsTextInputLayout, 0, 0)
        val hintLabel = typedArray.getString(R.styleable.TsTextInputLayout_hintKey)?.let { labels.translate(it) }
        typedArray.recycle()
        // The hint is left unset in the layout editor preview.
        if (!isInEditMode) {
            hint = hintLabel
        }

        if (isAttachedToWindow) {
            addEncodingWatcher()
        } else {
            addOnAttachStateChangeListener(AttachListener(this, this))
        }
    }

    // Installs the encoding watcher once the view gets attached, then removes itself.
    private class AttachListener(
        private val anchor: View,
        private val layout: TsTextInputLayout
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing the listener first keeps a later re-attach from adding a second watcher.
            anchor.removeOnAttachStateChangeListener(this)
            layout.addEncodingWatcher()
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    }

    // Shows an error while the text holds characters that ISO-8859-1 cannot encode.
    private fun addEncodingWatcher() {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // The whole text is checked on each edit, so "ü" passes while "€" sets the error.
                error = if (encoder.canEncode(s.toString())) {
                    null
                } else {
                    invalidCharacterMessage
                }
            }
        })
    }
}
