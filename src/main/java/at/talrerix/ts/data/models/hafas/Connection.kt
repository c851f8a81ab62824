package at.talrerix.ts.data.models.hafas

import at.talrerix.ts.data.models.himinfo.HimInfo
import com.google.gson.annotations.SerializedName

/**
 * Additional connection information
 *
 * @property from Start of the connection
 * @property to End of the connection
 * @property duration The duration of the trip
 * @property himInfoList Information about this connection used for disruption information
 * @property id Additional connection-specific identifier
 * @property sections A list of [Section]s that make up this connection
 */
data class Connection(
    val id: String,
    val from: StationInfo,
    val to: StationInfo,
    val sections: List<Section>,
    val duration: Long,
    @SerializedName("infos") val himInfoList: List<HimInfo>? = null,
)
