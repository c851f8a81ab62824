/*
 * One ticket of an order item: id, voucher kind and booking code, all nullable.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

data class OrderItemTicketData(
    val id: String? = null,
    val voucherType: VoucherType? = null,
    val bookingCode: String? = null
)
