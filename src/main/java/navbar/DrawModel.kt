package navbar

/**
 * The bottom navigation's tabs, in the order of the menu's items, with the label key of each
 * title.
 */
enum class DrawModel(val titleKey: String) {
    HOME("navigation.tabbar.home"),
    TICKETS("navigation.tabbar.tickets"),
    SJ("navigation.tabbar.smartjourney"),
    ACCOUNT("navigation.tabbar.account")
}
