/*
 * Turns a decoded SVG from Glide into a displayable Drawable by recording it into a Picture.
 */
package at.talrerix.ts.utils.glide

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/** Renders a decoded SVG into a PictureDrawable (SvgModule registers it). */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, Drawable> {

    /**
     * No size is passed, so the picture takes the size AndroidSVG derives from the document;
     * options are not read.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> =
        SimpleResource<Drawable>(PictureDrawable(toTranscode.get().renderToPicture()))
}
