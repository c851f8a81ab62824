package app.ui.paging

/**
 * The footer rows of a paged list: a spinner while a page loads, or a button that asks for more.
 */
enum class ListItemType {
    PROGRESS,
    BUTTON,
}
