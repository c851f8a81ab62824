package at.talrerix.ts.data.models.pritaLia

/**
 * id is an Int here, unlike the String id of PritaLiaEntity. orderPartId is non-null, unlike
 * in that entity.
 */
data class DisabledUndo(
    val id: Int,
    val orderPartId: String
)
