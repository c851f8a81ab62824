/*
 * Two optional long values nested in DomainResponse; both default to null.
 */
package at.talrerix.ts.data.models.apiModels

data class TorreNorTimings(
    var preDeparture: Long? = null,
    var postArrival: Long? = null
)
