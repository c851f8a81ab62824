/*
 * Describes one via stop by name, number and minimum stay; only name can be read from outside.
 */
package at.talrerix.ts.data.models.infocards

data class CustomerVia(private var minStay: Int? = null,
                       var name: String? = null,
                       private var number: Int? = null)
