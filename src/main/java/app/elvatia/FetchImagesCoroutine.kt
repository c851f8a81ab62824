/*
 * Downloads one card's image at the given size and saves its bytes to file storage. It records the
 * saved path and any speech text in the shared maps, keyed by the card's orderPartId.
 */
package app.elvatia

import timber.log.Timber
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import java.util.concurrent.ConcurrentHashMap

/**
 * Fetches the image and speech text of one card; records the card's id when that fails.
 */
internal class FetchImagesCoroutine(
    private val repository: ElvaTiaRepositoryImpl,
    private val entity: DiscountCardEntity,
    private val size: Int,
    private val missingIds: MutableList<String>,
    private val imagePaths: ConcurrentHashMap<String, String>,
    private val speechTexts: ConcurrentHashMap<String, String>,
) {
    /**
     * The returned value is whatever the last expression gives and means nothing; failures show up
     * only in missingIds.
     */
    suspend operator fun invoke(): Any? {
        return try {
            repository.userDataService.fetchDiscountCardImage(
                entity.orderPartId,
                size,
            ).let { response ->
                response.discountCardImage?.let { bytes ->
                    repository.imageFileStorage.saveImage(
                        entity.orderPartId,
                        bytes,
                    )?.let { path ->
                        imagePaths[entity.orderPartId] = path
                    }
                }
                // Speech text is stored on its own terms, even when no image bytes arrived or the
                // save returned no path.
                response.metadata?.text2speech?.let { speechText ->
                    speechTexts.put(entity.orderPartId, speechText)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Only a thrown exception marks the card as missing. A response without bytes leaves
            // no path entry and no missing entry.
            missingIds.add(entity.orderPartId)
        }
    }
}
