/*
 * Carries a single distDatetime value as a string, not a time type.
 */
package at.talrerix.ts.data.models.debugSetting

data class DebugSettingRequest(val distDatetime: String)
