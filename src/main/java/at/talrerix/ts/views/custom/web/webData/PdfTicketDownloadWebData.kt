package at.talrerix.ts.views.custom.web.webData

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys differ from property names, such as filename for fileName.
 */
data class PdfTicketDownloadWebData(
    @field:SerializedName("content") val content: String,
    @field:SerializedName("filename") val fileName: String,
    @field:SerializedName("encoding") val encoding: String
)
