/*
 * Stores images decoded from Base64 strings under the app's private files directory and deletes
 * them again. Card images go flat into elvaTia as <id>.png; ticket images go into
 * deviceTickets/<orderPartId>/ as aztec_<ticketId> or ticket_<ticketId>, so one order part's files
 * can be removed as one folder. The save methods return the written file's path, or null when
 * nothing was written, and clearAll removes both trees.
 */
package app.storage

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

class ImageFileStorage(
    private val context: Context
) {

    companion object {
        /**
         * Serves both as the extension the card savers write and as the ending stripped from a
         * name when matching ids.
         */
        const val KKMS_BASE_64_FILE_SUFFIX = ".png"
    }

    /**
     * filesDirectory has no backing field and reads context.filesDir on each access, so it can be
     * used here before its own declaration.
     */
    private val elvaTiaDir: File = File(filesDirectory.path + "/elvaTia")

    private val filesDirectory: File
        get() = context.filesDir

    fun clearAll() {
        try {
            // Each tree is removed with its contents; the next save recreates its directory
            // through mkdirs.
            elvaTiaDir.deleteRecursively()
            deviceTicketsDir.deleteRecursively()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }

    /**
     * The listFiles filter passes the entry name in as suffix. With ids [7, 42], 42.png is
     * stripped to 42 and matches, while 42.jpg stays unstripped and does not match.
     */
    private fun isNamedByIntId(
        localIds: List<Int>,
        it: File,
        suffix: String
    ): Boolean {
        val localIdStrings = localIds.map { id -> id.toString() }
        return localIdStrings.contains(suffix.removeSuffix(KKMS_BASE_64_FILE_SUFFIX))
    }

    private fun isNamedByStringId(
        localIds: List<String>,
        it: File,
        suffix: String
    ): Boolean {
        return localIds.contains(suffix.removeSuffix(KKMS_BASE_64_FILE_SUFFIX))
    }

    /**
     * Writes the decoded bytes to elvaTia/<id>.png, replacing any file of that name. Returns
     * the path, or null if decoding or writing throws.
     */
    fun saveCardImage(id: String, imageBase64: String): String? {
        if (!elvaTiaDir.exists()) {
            elvaTiaDir.mkdirs()
        }
        // An existing image for the same id is deleted first, so the newest save replaces it.
        // mkdirs, delete and createNewFile sit outside the try, so an exception from them reaches
        // the caller.
        val saveLocation = File(elvaTiaDir, id + KKMS_BASE_64_FILE_SUFFIX)
        if (saveLocation.exists()) {
            saveLocation.delete()
        }
        saveLocation.createNewFile()
        try {
            FileOutputStream(saveLocation).use { it.write(Base64.decode(imageBase64, Base64.DEFAULT)) }
            return saveLocation.path
        } catch (e: Exception) {
            timber.log.Timber.d(e)
        }
        return null
    }

    private val deviceTicketsDir: File = File(filesDirectory.path + "/deviceTickets")

    /**
     * Removes every aztec and ticket image saved for this order part, since both savers write into
     * the same folder.
     */
    fun deleteDeviceTickets(orderPartId: String) {
        val orderPartDir = File(deviceTicketsDir, orderPartId)
        if (orderPartDir.exists()) {
            orderPartDir.deleteRecursively()
        }
    }

    /**
     * Only files directly in elvaTia are checked. A failed delete of one file is logged and
     * the rest still run.
     */
    fun deleteDiscountCardImages(localIds: List<Int>) {
        if (elvaTiaDir.exists()) {
            elvaTiaDir.listFiles { dir, name ->
                isNamedByIntId(localIds, dir, name)
            }?.forEach { file ->
                try {
                    file.delete()
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
        }
    }

    fun deleteDiscountCardImagesByStringIds(localIds: List<String>) {
        if (elvaTiaDir.exists()) {
            elvaTiaDir.listFiles { dir, name ->
                isNamedByStringId(localIds, dir, name)
            }?.forEach { file ->
                try {
                    file.delete()
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
        }
    }

    /**
     * Uses the same elvaTia/<id>.png layout as saveCardImage, keyed by the int id, so
     * deleteDiscountCardImages can match the file.
     */
    fun saveKkmsCardImage(kkmsId: Int, aztecCodeBase64: String): String? {
        if (!elvaTiaDir.exists()) {
            elvaTiaDir.mkdirs()
        }
        val saveLocation = File(elvaTiaDir, kkmsId.toString() + KKMS_BASE_64_FILE_SUFFIX)
        if (saveLocation.exists()) {
            saveLocation.delete()
        }
        saveLocation.createNewFile()
        try {
            FileOutputStream(saveLocation).use { it.write(Base64.decode(aztecCodeBase64, Base64.DEFAULT)) }
            return saveLocation.path
        } catch (e: Exception) {
            timber.log.Timber.d(e)
        }
        return null
    }

    fun saveTicketAztecImage(
        orderPartId: String,
        ticketId: String,
        imageData: String?
    ): String? {
        // A null imageData writes nothing and returns null; unlike the card savers, the whole
        // body, directory creation included, is inside the try.
        if (imageData == null) return null
        try {
            val dir = File(deviceTicketsDir, orderPartId)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The aztec_ prefix keeps this file apart from the ticket_ image of the same ticket in
            // the same folder.
            val imageFile = File(dir, "aztec_" + ticketId.toString())
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
            FileOutputStream(imageFile).use { it.write(Base64.decode(imageData, Base64.DEFAULT)) }
            return imageFile.path
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }

    fun saveTicketImage(orderPartId: String, ticketId: String, imageData: String?): String? {
        if (imageData == null) return null
        try {
            val dir = File(deviceTicketsDir, orderPartId)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val imageFile = File(dir, "ticket_" + ticketId.toString())
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
            FileOutputStream(imageFile).use { it.write(Base64.decode(imageData, Base64.DEFAULT)) }
            return imageFile.path
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }
}
