package app.paging

/** How many tickets the ticket lists observe once pages 0..page are loaded (10 a page). */
object PageItemCount {
    const val PAGE_SIZE = 10

    fun forPage(page: Int): Int = (page + 1) * PAGE_SIZE
}
