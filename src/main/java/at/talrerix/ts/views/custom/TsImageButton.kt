/*
 * An image button that treats the content description given at inflation as a label key and
 * replaces it with its translation. A missing description, or edit mode, leaves it unchanged.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import javax.inject.Inject
import labels.LabelStore

class TsImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TsImageButtonBase(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: LabelStore

    init {
        val contentDesc = contentDescription?.toString();
        if (contentDesc != null && !isInEditMode) {
            contentDescription = labels.translate(contentDesc)
        }
    }

}
