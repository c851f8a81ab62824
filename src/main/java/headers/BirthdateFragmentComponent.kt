package headers

/** The request headers that carry credentials, kept out of captured traffic. */
object BirthdateFragmentComponent {
    fun redactedHeaders(): List<String> = listOf("AccessToken", "Authorization")
}
