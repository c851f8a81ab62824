/*
 * Turns Base64 text from the back end into a drawable: the text is decoded to bytes, the bytes to
 * an RGB_565 bitmap, and the bitmap is wrapped in a BitmapDrawable with bitmap filtering turned
 * off.
 */
package at.talrerix.ts.features.deviceTickets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64

/** Ticket images sent by the back end as Base64 text. */
object PritaLiaImages {

/**
 * Null text gives a null bitmap. Text that is not valid Base64 makes Base64.decode throw instead.
 */
private fun decodeBase64Bitmap(base64String: String?): Bitmap? {
    if (base64String == null) {
        return null
    }
    val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
    return decodeBitmap(imageBytes)
}

/**
 * RGB_565 keeps no alpha channel. BitmapFactory returns null when the bytes are not a decodable
 * image.
 */
private fun decodeBitmap(byteArray: ByteArray): Bitmap? {
    val options = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.RGB_565
    }
    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
}

fun createBitmapDrawable(context: Context, base64String: String?): Drawable {
    val bitmap = decodeBase64Bitmap(base64String)
    return BitmapDrawable(context.resources, bitmap).apply {
        isFilterBitmap = false
    }
}
}
