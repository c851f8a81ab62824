package at.talrerix.ts.data.models.hafas

/**
 * Object containing connection filters
 *
 * @property bikes Request only connections adequate for transporting bikes.
 * @property direct Request only direct connections
 * @property regionaltrains Request only connections adequate using local transport.
 * @property changeTime Minutes required for changing trains.
 * @property connections Specify filter by IC or EC trains.
 * @property motorail Includes filter for overnight trains. OPTIONAL
 * @property wheelchair Request only connections, that you can enter with a wheelchair without restrictions.
 * @property trains Request only railroad train connections.
 */
data class ConnectionFilter(
    var regionaltrains: Boolean,
    var bikes: Boolean,
    var wheelchair: Boolean,
    var trains: Boolean,
    var direct: Boolean,
    var changeTime: Int,
    var connections: List<String>,
    var motorail: Boolean?
)
