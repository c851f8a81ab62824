package at.talrerix.ts.features.home

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabbedPageBinding
import at.talrerix.ts.views.custom.ErrorLayoutView
import at.talrerix.ts.views.custom.GeneralInfoView
import at.talrerix.ts.views.custom.TsButton
import at.talrerix.ts.views.custom.TsImageButton
import at.talrerix.ts.views.custom.TsTextView
import com.google.android.material.tabs.TabLayout

/**
 * The home screen's names for the views of [TabbedPageBinding], whose fields carry generic names.
 * The binding looks its views up in id order, so the sections follow each other as the home
 * screen names them: the ticket error pair, the marketing push block (progress, its background,
 * list, title), the search history block (direction button, list, title), then the tab layouts,
 * the section titles, the view pagers and the RTA/RTF error headers.
 */
internal val TabbedPageBinding.badgeImage: ImageView get() = cropImageView

internal val TabbedPageBinding.saveButton: TsButton get() = firstButton

internal val TabbedPageBinding.secondaryButton: TsButton get() = secondButton

internal val TabbedPageBinding.generalInfo: GeneralInfoView get() = generalInfoView

internal val TabbedPageBinding.scrollView: NestedScrollView get() = nestedScrollView

internal val TabbedPageBinding.errorLayoutViewRta: ErrorLayoutView get() = firstErrorView

internal val TabbedPageBinding.errorLayoutViewRtf: ErrorLayoutView get() = secondErrorView

internal val TabbedPageBinding.errorTicketHeaderView: View get() = firstView

internal val TabbedPageBinding.errorTicketLayoutView: ErrorLayoutView get() = thirdErrorView

internal val TabbedPageBinding.marketingPushProgressBar: ProgressBar get() = progressBar

internal val TabbedPageBinding.marketingPushProgressBarBackground: View get() = secondView

internal val TabbedPageBinding.marketingPushRecyclerView: RecyclerView get() = firstRecyclerView

internal val TabbedPageBinding.marketingPushTitleTextView: TsTextView get() = firstTextView

internal val TabbedPageBinding.searchHistoryChangeDirectionButton: TsImageButton get() = imageButton

internal val TabbedPageBinding.searchHistoryRecyclerView: RecyclerView get() = secondRecyclerView

internal val TabbedPageBinding.searchHistoryTitleTextView: TsTextView get() = secondTextView

internal val TabbedPageBinding.tabLayout: TabLayout get() = firstTabLayout

internal val TabbedPageBinding.tabLayoutRta: TabLayout get() = secondTabLayout

internal val TabbedPageBinding.tabLayoutRtf: TabLayout get() = thirdTabLayout

internal val TabbedPageBinding.textviewTickets: TsTextView get() = thirdTextView

internal val TabbedPageBinding.textviewTitleRta: TsTextView get() = fourthTextView

internal val TabbedPageBinding.ticketViewPager: ViewPager2 get() = firstViewPager

internal val TabbedPageBinding.titleRtfTextview: TsTextView get() = fifthTextView

internal val TabbedPageBinding.viewErrorRtaHeader: View get() = thirdView

internal val TabbedPageBinding.viewErrorRtfHeader: View get() = fourthView

internal val TabbedPageBinding.viewPagerRta: ViewPager2 get() = secondViewPager

internal val TabbedPageBinding.viewPagerRtf: ViewPager2 get() = thirdViewPager
