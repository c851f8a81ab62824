/*
 * Syncs a user's discount cards from a remote service into three local tables (KKMS cards, native
 * cards, user-added cards) and serves them as display models. Card images are saved as files
 * through ImageFileStorage, and only their paths are kept in the rows. fetchElvaTia is the main
 * path: it reads the local rows, moves image bytes still in the database out to files, upserts the
 * remote list, prunes removed cards, then downloads images and throws DiscountCardException if any
 * download failed. The widget methods tie a widget id to one card through relationship rows, and
 * observeElvaTia merges the three DAO flows into one list.
 */
package app.elvatia

import api.UserDataService
import timber.log.Timber
import app.config.DeviceInfoProvider
import app.dao.DiscountCardWidgetRelationshipDao
import app.dao.ElvaTiaDao
import app.dao.KkmsElvaTiaDao
import app.dao.UserDiscountCardDao
import app.storage.ImageFileStorage
import at.talrerix.ts.data.local.entities.DiscountCardWidgetRelationship
import at.talrerix.ts.data.local.entities.discountCard.CardNavigation
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardEntity
import at.talrerix.ts.data.local.entities.discountCard.KkmsDiscountCard
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import at.talrerix.ts.data.remote.error.UserAddedCardInvalidException
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps no mutable state of its own, so all shared state lives in the DAOs and the image files.
 * The two observe methods return Flows, and every other public method suspends.
 */
class ElvaTiaRepositoryImpl(
    private val kkmsDiscountCardDao: KkmsElvaTiaDao,
    private val userDataService: UserDataService,
    private val elvaTiaDao: ElvaTiaDao,
    private val userAddedDiscountCardDao: UserDiscountCardDao,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val imageFileStorage: ImageFileStorage,
    private val discountCardWidgetRelationshipDao: DiscountCardWidgetRelationshipDao
) : ElvaTiaRepository {

    /**
     * Refreshes the Aztec code of each card one at a time, saves it as a file and records the
     * path. A failed card keeps the values it came in with, including any earlier path, and its id
     * goes into the returned list. Example: with three cards where the second fails, the result is
     * that card's id, and all three rows are still written.
     */
    private suspend fun fetchAztecCodes(kkmsCards: List<KkmsDiscountCard>): List<Int> {
        val invalidCardIds = mutableListOf<Int>()
        val updatedCards = kkmsCards.map { card ->
            try {
                val aztecCode = userDataService.getAztecCode(discountCardId = card.kkmsCardId)
                val localPath = imageFileStorage.saveKkmsCardImage(card.kkmsCardId, aztecCode)
                card.copy(aztecCodePath = localPath)
            } catch (e: Exception) {
                Timber.d(e)
                invalidCardIds += card.kkmsCardId
                card
            }
        }
        // Stores the whole list, both refreshed and failed cards, in one insertAll call after the
        // loop.
        kkmsDiscountCardDao.insertAll(updatedCards)
        return invalidCardIds
    }


    /**
     * Starts one async request per entity inside coroutineScope, so the downloads run concurrently
     * and the function returns only after all of them finish. Each failure is caught inside its
     * own block, so one bad card neither cancels the others nor escapes from awaitAll.
     */
    private suspend fun fetchDiscountCardImages(entities: List<DiscountCardEntity>): List<String> =
        coroutineScope {
            // The async blocks write to this list and the maps at the same time, which is why
            // these collections are synchronized or concurrent.
            val invalidCardIds = Collections.synchronizedList(mutableListOf<String>())
            val imagePaths = ConcurrentHashMap<String, String>()
            val spokenDescriptions = ConcurrentHashMap<String, String>()
            // The display width is read once and sent with every image request.
            val width = deviceInfoProvider.getDeviceInfo().displayWidth

            entities.map { entity ->
                async {
                    try {
                        val discountCardDisplayModel =
                            userDataService.getDiscountCardImage(entity.orderPartId, width)
                        discountCardDisplayModel.metadata?.text2speech?.let { text2speech ->
                            spokenDescriptions[entity.orderPartId] = text2speech
                        }

                        // If the response has no image or saveCardImage returns null, no path is
                        // recorded, and the merge below keeps the entity's previous path.
                        discountCardDisplayModel.discountCardImage?.let { imageData ->
                            imageFileStorage.saveCardImage(entity.orderPartId, imageData)?.let { imagePaths[entity.orderPartId] = it }
                        }
                    } catch (e: Exception) {
                        Timber.d(e)
                        invalidCardIds += entity.orderPartId
                    }
                }
            }.awaitAll()

            // Merges the results after all downloads finish. A missing result falls back to the
            // stored value. Example: if the speech text was fetched but the image failed, only
            // text2speech changes, and the card still appears among the invalid ids.
            val updatedEntities = entities.map { entity ->
                entity.copy(
                    text2speech = spokenDescriptions[entity.orderPartId] ?: entity.text2speech,
                    imageFilePath = imagePaths[entity.orderPartId] ?: entity.imageFilePath
                )
            }
            elvaTiaDao.insertAll(updatedEntities)
            invalidCardIds
        }

    /**
     * Moves image data still stored in the database to files and clears the stored data.
     */
    private suspend fun migrateElvaTiaToFiles(
        localKkmsCards: List<KkmsDiscountCard>,
        localElvaTia: List<DiscountCardEntity>
    ) {
        // Only cards with image bytes in the row and no file path are migrated. Because of the
        // filter, aztecCode is non-null where it is dereferenced. Writing the row with the bytes
        // set to null keeps the card from being migrated again on the next sync.
        val migratedKkms = localKkmsCards
            .filter { it.aztecCode != null && it.aztecCodePath == null }
            .map { card ->
                card.copy(
                    aztecCode = null,
                    aztecCodePath = imageFileStorage.saveKkmsCardImage(card.kkmsCardId, card.aztecCode!!)
                )
            }
        kkmsDiscountCardDao.insertAll(migratedKkms)

        val migratedElvaTia = localElvaTia
            .filter { it.image != null && it.imageFilePath == null }
            .map { card ->
                card.copy(
                    image = null,
                    imageFilePath = imageFileStorage.saveCardImage(card.orderPartId, card.image!!)
                )
            }
        elvaTiaDao.insertAll(migratedElvaTia)
    }

    // ======================
    // PUBLIC API
    // ======================

    override suspend fun fetchElvaTia() {
        // These snapshots are taken before the migration and are not refreshed afterwards. Cards
        // migrated in this call therefore still show a null path in the lookups below.
        val localKkmsCards = kkmsDiscountCardDao.getAllOnce()
        val localElvaTia = elvaTiaDao.getAll()

        // Move image data still stored in the database to files
        migrateElvaTiaToFiles(localKkmsCards, localElvaTia)

        val fetchedElvaTia = userDataService.getPersonCards()
        val kkmsList = mutableListOf<KkmsDiscountCard>()
        val elvaTiaList = mutableListOf<DiscountCardEntity>()

        // index is the position in the full remote list, including cards of other navigation
        // types, so stored orders can have gaps. Example: remote [KKMS, other, native] gives
        // orders 0 and 2.
        fetchedElvaTia?.cards?.forEachIndexed { index, dto ->
            when {
                dto.cardNavigation == CardNavigation.DISCOUNT_CARD && dto.kkmsCardId != null -> {
                    // Passes on the existing Aztec path, so the card keeps its old code until
                    // fetchAztecCodes writes a new one.
                    val existing = localKkmsCards.find { it.kkmsCardId == dto.kkmsCardId }
                    kkmsList += dto.toKkmsDiscountCard(index, existing?.aztecCodePath)
                }
                dto.cardNavigation == CardNavigation.NATIVE_DISCOUNT_CARD && dto.orderPartId != null -> {
                    val existingCard = localElvaTia.find { it.orderPartId == dto.orderPartId }
                    // A change in revision or sequence drops the cached image path and speech
                    // text. That leaves imageFilePath null, so the card is picked up by the image
                    // download at the end. For a new card, existingCard is null, so its path is
                    // null either way.
                    val revisionChanged = existingCard?.revision != dto.revision
                    val sequenceChanged = existingCard?.sequence != dto.sequence
                    val imagePath = if (revisionChanged || sequenceChanged) null
                                    else existingCard?.imageFilePath
                    val text2speech = if (revisionChanged || sequenceChanged) null
                                      else existingCard?.text2speech

                    elvaTiaList += dto.toDiscountCardEntity(
                        order = index,
                        existingImagePath = imagePath,
                        existingText2Speech = text2speech
                    )
                }
            }
        }

        // The remote cards are upserted before pruning, so rows that exist both locally and
        // remotely are already current.
        kkmsDiscountCardDao.insertAll(kkmsList)
        elvaTiaDao.insertAll(elvaTiaList)

        val remoteKkmsIds = kkmsList.map { it.kkmsCardId }
        // Local cards whose id is missing from the remote list count as removed.
        val deleteKkms = localKkmsCards.filter { it.kkmsCardId !in remoteKkmsIds }

        if (deleteKkms.isNotEmpty()) {
            // If anything was removed, the table is cleared and refilled with exactly the remote
            // list, and then the removed cards' image files are deleted.
            kkmsDiscountCardDao.deleteAll()
            kkmsDiscountCardDao.insertAll(kkmsList)
            imageFileStorage.deleteDiscountCardImages(deleteKkms.map { it.kkmsCardId })
        }

        val remoteOrderPartIds = elvaTiaList.map { it.orderPartId }
        val deleteNative = localElvaTia.filter { it.orderPartId !in remoteOrderPartIds }

        if (deleteNative.isNotEmpty()) {
            elvaTiaDao.deleteAll()
            elvaTiaDao.insertAll(elvaTiaList)
            imageFileStorage.deleteDiscountCardImagesByStringIds(deleteNative.map { it.orderPartId })
        }

        // Aztec codes are downloaded again for every KKMS card on each sync. Native images are
        // downloaded only for cards that have no file path.
        val invalidAztecCodeIds = fetchAztecCodes(kkmsList)

        val elvaTiaWithoutImages = elvaTiaList.filter { it.imageFilePath == null }
        val invalidNativeCardIds = fetchDiscountCardImages(elvaTiaWithoutImages)

        // Thrown only after all writes are done, so the cards that succeeded stay stored even
        // though the caller gets an exception.
        if (invalidAztecCodeIds.isNotEmpty() || invalidNativeCardIds.isNotEmpty()) {
            throw DiscountCardException(invalidAztecCodeIds, invalidNativeCardIds)
        }
    }

    /**
     * Finds the card by KKMS id whatever its navigation type, and keeps its stored order, or uses
     * 0 if it is new. If the Aztec download fails, the row is written with a null path, which
     * replaces any path saved earlier.
     */
    override suspend fun fetchSpecificDiscountCard(kkmsId: Int) {
        val fetchedElvaTia = userDataService.getPersonCards()
        val kkmsDiscountCard = fetchedElvaTia?.cards?.find {
            it.kkmsCardId == kkmsId
        } ?: throw IllegalStateException(
            "Card with id $kkmsId was not found in fetched cards"
        )

        val existingCard = kkmsDiscountCardDao.getById(kkmsId)
        val card = kkmsDiscountCard.toKkmsDiscountCard(existingCard?.order ?: 0)

        val aztecCodePath = try {
            val aztecCode = userDataService.getAztecCode(discountCardId = card.kkmsCardId)
            imageFileStorage.saveKkmsCardImage(card.kkmsCardId, aztecCode)
        } catch (e: Exception) {
            Timber.d(e)
            null
        }

        kkmsDiscountCardDao.insert(card.copy(aztecCodePath = aztecCodePath))
    }

    /**
     * Any failure while fetching or saving the image is rethrown as the same not-found
     * IllegalStateException, and in that case nothing is written.
     */
    override suspend fun fetchSpecificDiscountCard(orderPartId: String) {
        val fetchedElvaTia = userDataService.getPersonCards()
        val discountCard = fetchedElvaTia?.cards?.find {
            it.orderPartId == orderPartId && it.cardNavigation == CardNavigation.NATIVE_DISCOUNT_CARD
        }
            ?: throw IllegalStateException(
                "Card with id $orderPartId was not found in fetched cards"
            )

        val existingCard = elvaTiaDao.getByOrderPartId(orderPartId)
        val card = discountCard.toDiscountCardEntity(order = existingCard?.order ?: 0)

        try {
            val width = deviceInfoProvider.getDeviceInfo().displayWidth
            val discountCardDisplayModel = userDataService.getDiscountCardImage(orderPartId, width)
            val imagePath = discountCardDisplayModel.discountCardImage?.let {
                imageFileStorage.saveCardImage(card.orderPartId, it)
            }
            elvaTiaDao.insertOrUpdate(
                card.copy(
                    text2speech = discountCardDisplayModel.metadata?.text2speech,
                    imageFilePath = imagePath
                )
            )
        } catch (e: Exception) {
            Timber.d(e)
            throw IllegalStateException("Card with id $orderPartId was not found in fetched cards")
        }
    }

    /**
     * Emits a pair of the relationship's KKMS id and order part id. Both are null when the widget
     * has no relationship row.
     */
    override fun observeWidgetRelationship(widgetId: Int): Flow<Pair<Int?, String?>> {
        return discountCardWidgetRelationshipDao.observeByWidgetId(widgetId).map {
            Pair(it?.kkmsCardId, it?.orderPartId)
        }
    }

    /**
     * With fetchData set, a full sync runs first and its errors are only logged, so the widget
     * still gets whatever is stored.
     */
    override suspend fun getDiscountCardForWidget(
        widgetId: Int,
        fetchData: Boolean
    ): DiscountCardDisplayModel? {

        if (fetchData) {
            try {
                fetchElvaTia()
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        val relationship = discountCardWidgetRelationshipDao.getByWidgetId(widgetId)

        return if (relationship != null) {
            try {
                when {
                    relationship.kkmsCardId != null -> {
                        val entity = kkmsDiscountCardDao.getById(
                            relationship.kkmsCardId
                        )
                        entity?.let { DiscountCardMapper.toDisplayModel(it) }
                    }

                    // An order part id is looked up among native cards first. If no native card
                    // matches, it is parsed as the Int id of a user-added card. A parse or lookup
                    // exception is caught below and turns into null.
                    relationship.orderPartId != null -> {
                        val entity = elvaTiaDao.getByOrderPartId(relationship.orderPartId)

                        entity?.let { DiscountCardMapper.toDisplayModel(it) } ?: run {
                            val userAddedDiscountCard = userAddedDiscountCardDao.getById(
                                relationship.orderPartId.toInt()
                            )

                            DiscountCardMapper.toDisplayModel(userAddedDiscountCard)
                        }
                    }

                    else -> {
                        null
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
                null
            }
        } else {
            // No relationship yet: take the first stored card and link it to the widget
            val firstDiscountCard = elvaTiaDao.getAll().firstOrNull()?.let {
                DiscountCardMapper.toDisplayModel(it)
            } ?: kkmsDiscountCardDao.getAllOnce().firstOrNull()?.let {
                DiscountCardMapper.toDisplayModel(it)
            } ?: userAddedDiscountCardDao.getAllOnce().firstOrNull()?.let {
                DiscountCardMapper.toDisplayModel(it)
            }

            // The relationship is stored only when some card exists. With all three tables empty,
            // nothing is inserted, and every later call repeats this fallback.
            firstDiscountCard?.let {
                discountCardWidgetRelationshipDao.insert(
                    DiscountCardWidgetRelationship(
                        widgetId = widgetId,
                        kkmsCardId = it.kkmsCardId,
                        orderPartId = it.orderPartId
                    )
                )
            }

            return firstDiscountCard
        }
    }

    override suspend fun deleteWidgetRelationship(widgetId: Int) {
        discountCardWidgetRelationshipDao.deleteByWidgetId(widgetId)
    }

    override suspend fun saveWidgetRelationship(widgetId: Int, kkmsCardId: Int?, orderPartId: String?) {
        discountCardWidgetRelationshipDao.insert(
            DiscountCardWidgetRelationship(
                widgetId = widgetId,
                kkmsCardId = kkmsCardId,
                orderPartId = orderPartId
            )
        )
    }

    /**
     * Checks each stored external card against the service one after another, using only the first
     * emission of observeAll. An invalid-card exception deletes that card and rethrows, which
     * stops the loop for the cards after it. Any other exception is logged and the loop moves on.
     */
    override suspend fun checkExternalCardStatus() {
        //get all external cards in local db
        val getAllExternalCards = userAddedDiscountCardDao.observeAll().first()

        getAllExternalCards?.forEach { card ->
            //update each one from api
            try {
                val birthdate = card.person?.birthDate?.format(
                    DateTimeFormatter.ISO_LOCAL_DATE
                )

                val redeemedModel = userDataService.verifyExternalDiscountCard(
                    cardNumber = card.cardNumber,
                    birthdate = birthdate,
                )

                val userAddedCard = redeemedModel?.cards?.firstOrNull()
                //if revision or sequence number is different then fetch again
                if (userAddedCard != null &&
                    (userAddedCard.revisionNumber != card.revision || userAddedCard.sequenceNumber != card.sequence)
                ) {
                    // A card with no birthdate is fetched again with an empty birthdate string.
                    fetchExternalDiscountCard(
                        cardNumber = card.cardNumber,
                        zipCode = card.zipCode,
                        birthdate = birthdate ?: ""
                    )
                }
            } catch (e: UserAddedCardInvalidException) {
                //if the card is invalid, remove it and rethrow
                deleteExternalCard(
                    id = card.id.toString()
                )
                throw e
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * The local row and image files are removed in finally, so they are deleted even when the
     * remote delete fails. That failure is only logged.
     */
    override suspend fun deleteExternalCard(id: String) {
        try {
            userDataService.deleteExternalDiscountCard(
                discountCardId = id
            )
        } catch (e: Exception) {
            Timber.d(e)
        } finally {
            userAddedDiscountCardDao.deleteById(id)
            imageFileStorage.deleteDiscountCardImagesByStringIds(listOf(id))
        }
    }

    /**
     * Stores nothing when the service returns null. The ticket image, if present, is saved under
     * the card id before the row is inserted.
     */
    override suspend fun fetchExternalDiscountCard(
        cardNumber: String,
        zipCode: String,
        birthdate: String
    ) {
        val width = deviceInfoProvider.getDeviceInfo().displayWidth

        val discountCardDisplayModel = userDataService.getExternalDiscountCard(
            cardNumber = cardNumber,
            birthdate = birthdate,
            width = width,
            zipCode = zipCode
        )

        discountCardDisplayModel?.let {
            val imagePath = it.ticket?.let { imageData ->
                imageFileStorage.saveCardImage(it.cardId.toString(), imageData)
            }
            val card = it.toUserAddedDiscountCardEntity(imageFilePath = imagePath, zipCode = zipCode)
            userAddedDiscountCardDao.insert(card)
        }
    }

    /**
     * combine emits only after all three flows have emitted once. The list is ordered KKMS cards,
     * then native cards, then user-added cards, and null display models are dropped.
     */
    override fun observeElvaTia(): Flow<List<DiscountCardDisplayModel>> {
        val kkmsCards =
            kkmsDiscountCardDao.getAllFlow().map { list -> list.map { DiscountCardMapper.toDisplayModel(it) } }

        val elvaTia = elvaTiaDao.observeAll().map { list -> list.map { DiscountCardMapper.toDisplayModel(it) } }

        val userAddedCards = userAddedDiscountCardDao.observeAll().map { list -> list.map { DiscountCardMapper.toDisplayModel(it) } }

        return combine(kkmsCards, elvaTia, userAddedCards) { k, d, u ->
            (k + d + u).filterNotNull()
        }.distinctUntilChanged { old, new ->
            areCardListsEqual(old, new)
        }
    }

    /**
     * Compares the two lists element by element with equals, in order. Example: two lists of the
     * same size where every pair is equal return true, and distinctUntilChanged then suppresses
     * that emission.
     */
    private fun areCardListsEqual(
        oldList: List<DiscountCardDisplayModel>,
        newList: List<DiscountCardDisplayModel>
    ): Boolean {
        if (oldList.size != newList.size) return false

        return oldList.indices.all { index ->
            oldList[index] == newList[index]
        }
    }
}
