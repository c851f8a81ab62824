/*
 * A check box whose text is set at inflation from the label key in the tsCheckBox styleable,
 * translated through LabelStore.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import at.talrerix.ticketing.AttrStyleables
import javax.inject.Inject
import labels.LabelStore

class TsCheckBox(context: Context, attrs: AttributeSet) : TsCheckBoxBase(context, attrs) {

    @Inject
    lateinit var labels: LabelStore

    init {
        val attributesArray = context.theme.obtainStyledAttributes(attrs, AttrStyleables.tsCheckBox, 0, 0)
        val labelKey = attributesArray.getString(AttrStyleables.tsCheckBoxLabelKey)
        attributesArray.recycle()

        // Without a key, or in edit mode, the text from the layout is kept.
        if (labelKey != null && !isInEditMode) {
            text = labels.translate(labelKey)
        }
    }
}
