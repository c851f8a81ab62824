package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.config.DeviceInfoProvider
import app.ui.binding.ExpandableFooterBinding
import labels.LabelStore
import javax.inject.Inject
import prefs.SharedPrefs

/**
 * The footer at the end of the tabbed pages: it holds the expandable footer layout. Its fields are
 * injected by FooterBase before the layout is inflated.
 */
class Footer : FooterBase {
    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var sharedPref: SharedPrefs

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    init {
        ExpandableFooterBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
