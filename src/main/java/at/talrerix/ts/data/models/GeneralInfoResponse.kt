/*
 * Wraps an optional list of info items, which defaults to null.
 */
package at.talrerix.ts.data.models

data class GeneralInfoResponse(
    var infos: List<GeneralInfo>? = null
)
