/*
 * Lists the five states an order can be in; declaration order fixes each ordinal.
 */
package at.talrerix.ts.data.models.infocards

enum class OrderState {
    ACTIVE, REMOVED, CANCELLED, BOOKED, UNDONE
}
