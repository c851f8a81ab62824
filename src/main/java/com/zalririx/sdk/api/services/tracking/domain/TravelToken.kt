package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Travel token interface.
 *
 * Base interface for different types of travel tokens including images, barcodes, and string codes.
 *
 * **Example usage:**
 * ```kotlin
 * when (token) {
 *   is TravelToken.Image -> {
 *     // displayImage(token.data, token.mimeType)
 *     }
 *   is TravelToken.Barcode -> {
 *     // displayBarcode(token.data, token.barcodeType)
 *     }
 *   is TravelToken.StringCode -> {
 *     // displayCode(token.data)
 *     }
 * }
 * ```
 *
 * @see Barcode for barcode-based tokens
 * @see Image for image-based tokens
 * @see StringCode for string code tokens
 */
@JsonClassDiscriminator("tokenType")
sealed interface TravelToken {
    /**
     * Barcode travel token.
     *
     * Represents a token as a barcode.
     *
     * **Example usage:**
     * ```kotlin
     * val barcodeData = barcode.data // Barcode data string
     * val type = barcode.barcodeType // e.g., "QR_CODE", "CODE_128"
     * // displayBarcode(barcodeData, type)
     * ```
     *
     * @property data Barcode data string.
     * @property barcodeType Barcode type identifier (e.g., "QR_CODE", "CODE_128").
     */
    interface Barcode : TravelToken {
        val data: String
        /**
         * Free-form string, not an enum, so unknown barcode types pass through unchecked.
         */
        val barcodeType: String
    }

    /**
     * Image travel token.
     *
     * Represents a token as an image.
     *
     * **Example usage:**
     * ```kotlin
     * val imageData = image.data
     * val mimeType = image.mimeType // e.g., "image/png"
     * // displayImage(imageData, mimeType)
     * ```
     *
     * @property data Image data.
     * @property mimeType MIME type of the image (e.g., "image/png").
     */
    interface Image : TravelToken {
        val data: String
        /**
         * Free-form string, so nothing here restricts it to image MIME types.
         */
        val mimeType: String
    }

    /**
     * String code travel token.
     *
     * Represents a token as a plain string code.
     *
     * **Example usage:**
     * ```kotlin
     * val code = stringCode.data
     * // displayCode(code)
     * ```
     *
     * @property data String code data.
     */
    interface StringCode : TravelToken {
        /**
         * Carries no format field, unlike Barcode and Image.
         */
        val data: String
    }
}
