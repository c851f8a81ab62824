/*
 * A button whose text can come from a label key, translated with LabelStore. The key is set in the
 * layout through the tsButton styleable or later through setLabelKey.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import at.talrerix.ticketing.AttrStyleables
import javax.inject.Inject
import labels.LabelStore

class TsButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TsButtonBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: LabelStore

    fun setLabelKey(labelKey: String) {
        text = labels.translate(labelKey)
    }

    init {
        val attributesArray = context.theme.obtainStyledAttributes(attrs, AttrStyleables.tsButton, 0, 0)
        val labelKey = attributesArray.getString(AttrStyleables.tsButtonLabelKey)
        // The attribute array is recycled right after the key is read. Translation is skipped in
        // edit mode or when there is no key, which keeps the layout's own text.
        attributesArray.recycle()

        if (labelKey != null && !isInEditMode) {
            setLabelKey(labelKey)
        }
    }

}
