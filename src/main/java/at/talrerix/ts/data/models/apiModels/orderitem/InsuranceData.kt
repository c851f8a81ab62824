/*
 * Insurance details of an order item: a policy number, info and policy links with their texts, and
 * the company, each held as a LangModel.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

import at.talrerix.ts.data.models.LangModel

data class InsuranceData(
    val policyNumber: String? = null,

    val infoUrl: LangModel? = null,

    val infoUrlText: LangModel? = null, // Info-URL-Text

    val policyUrl: LangModel? = null,

    val policyUrlText: LangModel? = null,

    val company: LangModel? = null // Versicherungsunternehmen
)
