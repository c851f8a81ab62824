package com.zalririx.sdk.internal

class PacketHeader {
    var type: Byte = 0
        private set
    var length: Int = 0
        private set
    var payloadStart: Int = 0
        private set
    var payloadEnd: Int = 0
        private set

    companion object Parser {
        fun parse(data: ByteArray, index: Int): PacketHeader? {
            if (data.size - index < 2) return null  // packet header must be at least 2 bytes long (len, type)

            val len = data[index]
            // Bytes are signed, so declared lengths above 127 read as negative and are rejected
            // along with zero.
            if (len <= 0) return null

            val type = data[index + 1]

            val payloadStart = index + 2 // add length and type byte to index
            if (payloadStart >= data.size) return null  // not enough data to parse payload

            return PacketHeader().apply {
                // payloadEnd is inclusive: with index 0 and len 5, the type is at 1 and the
                // payload spans 2..5.
                payloadEnd = index + len // because len does not include the length byte itself
                if (payloadEnd >= data.size) // check upper bound overflow
                    // Truncated data clamps payloadEnd to the last index, while length keeps the
                    // declared value.
                    payloadEnd = data.size - 1
                this.type = type
                length = len.toInt()
                this.payloadStart = payloadStart
            }
        }
    }
}
