package api

/** Asks the back end for an error answer with this status and error code. */
data class TestErrorRequest(
    val message: String,
    val status: Int = 422,
    val code: Int = 40105
)
