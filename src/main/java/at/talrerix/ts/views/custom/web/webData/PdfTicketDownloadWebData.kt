package at.talrerix.ts.views.custom.web.webData

import u5.c_2

/**
 * The c_2 keys differ from property names, such as filename for fileName.
 */
data class PdfTicketDownloadWebData(
    @field:c_2("content") val content: String,
    @field:c_2("filename") val fileName: String,
    @field:c_2("encoding") val encoding: String
)
