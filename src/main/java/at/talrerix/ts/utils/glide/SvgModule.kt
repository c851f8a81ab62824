package at.talrerix.ts.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import d4.SvgData

import java.io.InputStream

/**
 * Lets SVG input streams load as Drawables through SvgDecoder and SvgDrawableTranscoder.
 */
class SvgModule : V3.a_2() {

    override fun c(): Boolean {
        return false
    }

    override fun a(context: Context, glide: Glide, registry: Registry) {
        // SvgDecoder turns an InputStream into SvgData. SvgDrawableTranscoder then turns SvgData
        // into a Drawable.
        registry
            .q(SvgData::class.java, Drawable::class.java, SvgDrawableTranscoder())
            .c(InputStream::class.java, SvgData::class.java, SvgDecoder())
    }
}
