/*
 * Lists the three info card type codes as enum constants.
 */
package at.talrerix.ts.data.models.infocards

enum class InfoCardType {
    T1,
    RTF,
    RTA
}
