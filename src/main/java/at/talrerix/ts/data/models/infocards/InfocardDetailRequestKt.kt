/*
 * Maps overview infocards one to one, in order, into detail requests carrying their id and type.
 */
@file:JvmName("InfocardDetailRequestKt")

package at.talrerix.ts.data.models.infocards

fun List<OverviewInfocard>.toDetailRequests(): List<InfocardDetailRequest> {
    return this.map { infocard -> InfocardDetailRequest(infocard.infocardId, infocard.type) }
}
