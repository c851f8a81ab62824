/*
 * A plain holder for an onboarding page view; the adapter binds its children.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SjOnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
