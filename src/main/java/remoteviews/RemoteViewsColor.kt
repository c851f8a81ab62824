package remoteviews

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.ColorRes
import androidx.annotation.IdRes

/** Sets the view's background to the colour resource, resolved with the context's theme. */
fun RemoteViews.applyColor(context: Context, @IdRes viewId: Int, @ColorRes colorRes: Int) {
    setInt(viewId, "setBackgroundColor", context.resources.getColor(colorRes, context.theme))
}
