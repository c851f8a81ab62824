package com.zalririx.sdk.internal

/**
 * The position provider setup a tracker client option selects. locationSource is the provider the
 * setup starts on; MIXED starts on the fused provider and may fall back to GPS.
 */
enum class PositionProviderStrategy(val locationSource: PositionProviderType) {
    FUSED(PositionProviderType.FUSED),
    FAKE(PositionProviderType.FAKE),
    MIXED(PositionProviderType.FUSED),
}
