package at.talrerix.ts.views.custom.infocard

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the info card indicators: a ConstraintLayout that their `<merge>` layouts inflate into.
 */
open class InfocardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
