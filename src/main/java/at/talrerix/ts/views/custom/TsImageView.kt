/*
 * An image view that, at inflation, replaces a content description used as a label key with its
 * LabelStore translation, except in edit mode.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import javax.inject.Inject
import labels.LabelStore

class TsImageView(context: Context, attrs: AttributeSet) : TsImageViewBase(context, attrs) {

    @Inject
    lateinit var labels: LabelStore

    init {
        val contentDesc = contentDescription?.toString();
        if (contentDesc != null && !isInEditMode) {
            contentDescription = labels.translate(contentDesc)
        }
    }
}
