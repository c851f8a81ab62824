/*
 * Value object made of an optional LangModel name and an optional productType string. productType
 * is private, yet equals, hashCode and toString all use it, so two descriptions with the same name
 * but different types are unequal.
 */
package at.talrerix.ts.data.models.apiModels.infocard

import at.talrerix.ts.data.models.LangModel

class ProductDescription(val name: LangModel? = null, private val productType: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDescription) return false

        if (name != other.name) return false
        if (productType != other.productType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (productType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductDescription(name=$name, productType=$productType)"
    }
}
