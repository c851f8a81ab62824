package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ClockSource

/**
 * Serializes [ClockSource] values.
 *
 * An object (not a Java singleton class): the serialization plugin takes `with =` serializers as
 * Kotlin objects. UNKNOWN is passed alongside every declared constant.
 */
internal object ClockSourceList : SerializableEnumSerializer<ClockSource>(ClockSource.values(), ClockSource.UNKNOWN)
