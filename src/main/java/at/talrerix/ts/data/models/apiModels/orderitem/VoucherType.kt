/*
 * Voucher kinds for OrderItemTicketData: ticket, reservation or integrated reservation.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

enum class VoucherType {
    TICKET, RESERVATION, INTEGRATED_RESERVATION
}
