/*
 * Holds a copied byte range and reads it either as a big-endian Int or as a UUID.
 */
package com.zalririx.sdk.internal

import java.nio.ByteBuffer
import java.util.UUID

internal class BytesValue private constructor(private val bytes: ByteArray) {
    // Reads the bytes as a big-endian integer
    fun toInt(): Int {
        var result = 0
        for (i in bytes.indices) {
            result = result or ((bytes[i].toInt() and 0xFF) shl 8 * (bytes.size - i - 1))
        }
        return result
    }

    fun toUUID(): UUID {
        // The first eight bytes become the most significant bits and the next eight the least, so
        // fewer than sixteen bytes make get() throw.
        val bb = ByteBuffer.wrap(bytes).asLongBuffer()
        return UUID(bb.get(), bb.get())
    }

    companion object {
        fun fromRange(bytes: ByteArray, from: Int, to: Int) = BytesValue(bytes.copyOfRange(from, to))
    }
}
