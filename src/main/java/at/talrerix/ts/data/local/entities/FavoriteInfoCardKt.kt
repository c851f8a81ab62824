/*
 * Compares two favorite cards by id, route, vias, passengers, connections, type and scroll index.
 * It ignores order, filter, validity, offers, connectionCount and flags, so a card that was
 * reordered or re-flagged still counts as the same.
 */
package at.talrerix.ts.data.local.entities

fun FavoriteInfoCard.isSameCard(favoriteInfoCard: FavoriteInfoCard): Boolean {
    return id == favoriteInfoCard.id &&
            customerVias == favoriteInfoCard.customerVias &&
            to == favoriteInfoCard.to &&
            from == favoriteInfoCard.from &&
            passengers == favoriteInfoCard.passengers &&
            currentIndex == favoriteInfoCard.currentIndex &&
            type == favoriteInfoCard.type &&
            connections == favoriteInfoCard.connections
}
