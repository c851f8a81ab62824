/*
 * Configures Glide so that an InputStream is decoded into SVG data and then transcoded into a
 * Drawable, letting SVG images load through the normal Glide pipeline.
 */
package at.talrerix.ts.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG as SvgData

import java.io.InputStream

class SvgModule : AppGlideModule() {

    /**
     * Returning false makes Glide skip modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append places the SVG decoder after any InputStream decoders already registered, so
        // those are tried first.
        registry
            .register(SvgData::class.java, Drawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SvgData::class.java, SvgDecoder())
    }
}
