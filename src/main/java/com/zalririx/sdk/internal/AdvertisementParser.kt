/*
 * Splits a raw advertising payload into PacketHeader records by walking length-prefixed entries.
 * The first 31 bytes and any remainder are parsed as two blocks, joined in order.
 */
package com.zalririx.sdk.internal

import kotlin.math.min

/**
 * Parses advertising data records; the first 31 bytes and any bytes after them are parsed as separate blocks.
 */
class AdvertisementParser(bytes: ByteArray) {
    val records: List<PacketHeader>

    init {
        val data = mutableListOf<PacketHeader>()
        data.addAll(parseRecords(bytes, 0, min(bytes.size, 31)))
        if (bytes.size > 31) {
            data.addAll(parseRecords(bytes, 31, bytes.size))
        }
        records = data
    }

    private fun parseRecords(bytes: ByteArray, start: Int, end: Int): List<PacketHeader> {
        val records = mutableListOf<PacketHeader>()
        var offset = start
        do {
            val header = PacketHeader.Parser.parse(bytes, offset)
            if (header != null) {
                // Each record takes its length plus one byte, so a header of length 4 at offset 0
                // moves the next read to offset 5.
                offset += header.length + 1
                records += header
            }
        } while (null != header && offset < end)
        return records
    }
}
