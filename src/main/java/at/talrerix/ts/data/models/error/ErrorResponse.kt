package at.talrerix.ts.data.models.error

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("message") val message: String? = null,
    val error: BackendError? = null,
    @field:SerializedName("code") private val code: Int = Int.MIN_VALUE,
    @field:SerializedName("status") private val status: Int = Int.MIN_VALUE
) {
    val orig: OrigCause? get() = error?.orig

    // Int.MIN_VALUE means the value was not sent at the top level; fall back to the nested error.
    val resolvedCode: Int get() = if (code == Int.MIN_VALUE) error?.code ?: 0 else code
    /**
     * Example: status unset and error.status = 440 gives 440; with error null it gives 0.
     */
    val resolvedStatus: Int get() = if (status == Int.MIN_VALUE) error?.status ?: 0 else status
}
