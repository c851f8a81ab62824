/*
 * Returns the ID of the default time zone, read again on every call.
 */
package com.zalririx.sdk.internal

import java.util.Calendar

class SystemTimeZoneProvider : NamedValue {
    override fun getName(): String {
        return Calendar.getInstance().timeZone.id
    }
}
