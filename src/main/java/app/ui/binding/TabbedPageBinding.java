/*
 * Binds a layout whose root is a HorizontalSwipeAllowSwipeToRefresh to typed fields for
 * thirty-four children found by id, and exposes the root itself twice, through getRoot and as the
 * swipeRefresh field. bind resolves the children one by one in a fixed order, each step nested
 * inside the previous null check, and calls the private constructor only when every lookup has
 * succeeded. When a lookup returns null, the nested blocks fall through and the method throws a
 * NullPointerException naming the id that failed. The constructor only stores its arguments, and
 * no field is reassigned afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.talrerix.ticketing.ResourceIds;
import at.talrerix.ts.views.CropImageView;
import at.talrerix.ts.views.custom.ErrorLayoutView;
import at.talrerix.ts.views.custom.Footer;
import at.talrerix.ts.views.custom.GeneralInfoView;
import at.talrerix.ts.views.custom.HorizontalSwipeAllowSwipeToRefresh;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsTextView;

import com.google.android.material.tabs.TabLayout;

public final class TabbedPageBinding implements ViewBinding {
 /**
  * Same instance as the swipeRefresh field; both come from the view passed to bind.
  */
 @NonNull
 private final HorizontalSwipeAllowSwipeToRefresh rootView;

 @NonNull
 public final CropImageView cropImageView;

 @NonNull
 public final TsButton firstButton;

 /**
  * Looked up as a child like any other; the binding only stores it and starts or sets no
  * transition.
  */
 @NonNull
 public final MotionLayout motionLayout;

 /**
  * firstErrorView, secondErrorView and thirdErrorView share the ErrorLayoutView type, so ids mixed
  * up among them still pass the casts.
  */
 @NonNull
 public final ErrorLayoutView firstErrorView;

 @NonNull
 public final ErrorLayoutView secondErrorView;

 /**
  * Typed as plain View like secondView, thirdView, fourthView and fifthView; these five lookups
  * take no cast, so any view class satisfies them.
  */
 @NonNull
 public final View firstView;

 @NonNull
 public final ErrorLayoutView thirdErrorView;

 @NonNull
 public final Footer footer;

 @NonNull
 public final GeneralInfoView generalInfoView;

 /**
  * Found by id beneath the root, so it is a distinct ConstraintLayout and not the root, which is
  * the swipe-refresh container.
  */
 @NonNull
 public final ConstraintLayout constraintLayout;

 @NonNull
 public final ProgressBar progressBar;

 @NonNull
 public final View secondView;

 /**
  * Like secondRecyclerView, a RecyclerView looked up by its own id; the binding attaches no
  * adapter or layout manager to either.
  */
 @NonNull
 public final RecyclerView firstRecyclerView;

 @NonNull
 public final TsTextView firstTextView;

 /**
  * Not found by id: bind casts the root into this field, so it is identical to the object getRoot
  * returns and is not a child of it.
  */
 @NonNull
 public final HorizontalSwipeAllowSwipeToRefresh swipeRefresh;

 /**
  * A Barrier is a ConstraintLayout helper view, yet it still has to be present under its id or
  * bind throws as for any other child.
  */
 @NonNull
 public final Barrier barrier;

 @NonNull
 public final NestedScrollView nestedScrollView;

 /**
  * firstButton and secondButton share the TsButton type, so swapping their ids would still bind
  * without error.
  */
 @NonNull
 public final TsButton secondButton;

 @NonNull
 public final TsImageButton imageButton;

 @NonNull
 public final RecyclerView secondRecyclerView;

 @NonNull
 public final TsTextView secondTextView;

 /**
  * Plain ImageView, like secondImageView, while cropImageView uses its own class; each lookup is
  * cast to the declared field type.
  */
 @NonNull
 public final ImageView firstImageView;

 /**
  * The three TabLayout fields and the three ViewPager2 fields are separate lookups; this class
  * makes no link between any tab layout and any pager.
  */
 @NonNull
 public final TabLayout firstTabLayout;

 @NonNull
 public final TabLayout secondTabLayout;

 @NonNull
 public final TabLayout thirdTabLayout;

 @NonNull
 public final TsTextView thirdTextView;

 @NonNull
 public final TsTextView fourthTextView;

 @NonNull
 public final ViewPager2 firstViewPager;

 @NonNull
 public final TsTextView fifthTextView;

 @NonNull
 public final ImageView secondImageView;

 @NonNull
 public final View thirdView;

 @NonNull
 public final View fourthView;

 @NonNull
 public final View fifthView;

 @NonNull
 public final ViewPager2 secondViewPager;

 @NonNull
 public final ViewPager2 thirdViewPager;

 /**
  * Takes the root and all thirty-five field values positionally; swipeRefresh appears twice in
  * bind's call, first as rootView and again as the sixteenth argument. Many parameters share a
  * type, such as five TsTextView and five View, so a swapped argument would compile and bind the
  * wrong view silently.
  */
 private TabbedPageBinding(@NonNull HorizontalSwipeAllowSwipeToRefresh rootView, @NonNull CropImageView cropImageView, @NonNull TsButton firstButton, @NonNull MotionLayout motionLayout, @NonNull ErrorLayoutView firstErrorView, @NonNull ErrorLayoutView secondErrorView, @NonNull View firstView, @NonNull ErrorLayoutView thirdErrorView, @NonNull Footer footer, @NonNull GeneralInfoView generalInfoView, @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar progressBar, @NonNull View secondView, @NonNull RecyclerView firstRecyclerView, @NonNull TsTextView firstTextView, @NonNull HorizontalSwipeAllowSwipeToRefresh swipeRefresh, @NonNull Barrier barrier, @NonNull NestedScrollView nestedScrollView, @NonNull TsButton secondButton, @NonNull TsImageButton imageButton, @NonNull RecyclerView secondRecyclerView, @NonNull TsTextView secondTextView, @NonNull ImageView firstImageView, @NonNull TabLayout firstTabLayout, @NonNull TabLayout secondTabLayout, @NonNull TabLayout thirdTabLayout, @NonNull TsTextView thirdTextView, @NonNull TsTextView fourthTextView, @NonNull ViewPager2 firstViewPager, @NonNull TsTextView fifthTextView, @NonNull ImageView secondImageView, @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView, @NonNull ViewPager2 secondViewPager, @NonNull ViewPager2 thirdViewPager) {
  this.rootView = rootView;
  this.cropImageView = cropImageView;
  this.firstButton = firstButton;
  this.motionLayout = motionLayout;
  this.firstErrorView = firstErrorView;
  this.secondErrorView = secondErrorView;
  this.firstView = firstView;
  this.thirdErrorView = thirdErrorView;
  this.footer = footer;
  this.generalInfoView = generalInfoView;
  this.constraintLayout = constraintLayout;
  this.progressBar = progressBar;
  this.secondView = secondView;
  this.firstRecyclerView = firstRecyclerView;
  this.firstTextView = firstTextView;
  this.swipeRefresh = swipeRefresh;
  this.barrier = barrier;
  this.nestedScrollView = nestedScrollView;
  this.secondButton = secondButton;
  this.imageButton = imageButton;
  this.secondRecyclerView = secondRecyclerView;
  this.secondTextView = secondTextView;
  this.firstImageView = firstImageView;
  this.firstTabLayout = firstTabLayout;
  this.secondTabLayout = secondTabLayout;
  this.thirdTabLayout = thirdTabLayout;
  this.thirdTextView = thirdTextView;
  this.fourthTextView = fourthTextView;
  this.firstViewPager = firstViewPager;
  this.fifthTextView = fifthTextView;
  this.secondImageView = secondImageView;
  this.thirdView = thirdView;
  this.fourthView = fourthView;
  this.fifthView = fifthView;
  this.secondViewPager = secondViewPager;
  this.thirdViewPager = thirdViewPager;
 }

 /**
  * Returns only from the innermost block, after all thirty-four child lookups have produced
  * non-null views; every other path leaves the nesting with id set to the lookup that failed and
  * throws below. The order of the steps determines which id is reported when several views are
  * missing. Each result is cast to its field type, so a view of the wrong class under a known id
  * throws ClassCastException rather than the missing-view exception.
  */
 @NonNull
 public static TabbedPageBinding bind(@NonNull View view) {
  // cropImageView is checked first; if it and later views are all missing, the message names
  // cropImageView only.
  int id = ResourceIds.cropImageView;
  CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(view, id);
  // Each if tests the view just fetched; a null skips every deeper block, so no later lookup runs
  // after the first miss.
  if (cropImageView != null) {
   id = ResourceIds.firstButton;
   TsButton firstButton = (TsButton) ViewBindings.findChildViewById(view, id);
   if (firstButton != null) {
    id = ResourceIds.motionLayout;
    MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(view, id);
    if (motionLayout != null) {
     id = ResourceIds.firstErrorView;
     ErrorLayoutView firstErrorView = (ErrorLayoutView) ViewBindings.findChildViewById(view, id);
     if (firstErrorView != null) {
      id = ResourceIds.secondErrorView;
      ErrorLayoutView secondErrorView = (ErrorLayoutView) ViewBindings.findChildViewById(view, id);
      if (secondErrorView != null) {
       id = ResourceIds.firstView;
       View firstView = ViewBindings.findChildViewById(view, id);
       if (firstView != null) {
        id = ResourceIds.thirdErrorView;
        ErrorLayoutView thirdErrorView = (ErrorLayoutView) ViewBindings.findChildViewById(view, id);
        if (thirdErrorView != null) {
         id = ResourceIds.footer;
         Footer footer = (Footer) ViewBindings.findChildViewById(view, id);
         if (footer != null) {
          id = ResourceIds.generalInfoView;
          GeneralInfoView generalInfoView = (GeneralInfoView) ViewBindings.findChildViewById(view, id);
          if (generalInfoView != null) {
           id = ResourceIds.constraintLayout;
           ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
           if (constraintLayout != null) {
            id = ResourceIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
             id = ResourceIds.secondView;
             View secondView = ViewBindings.findChildViewById(view, id);
             if (secondView != null) {
              id = ResourceIds.firstRecyclerView;
              RecyclerView firstRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
              if (firstRecyclerView != null) {
               id = ResourceIds.firstTextView;
               TsTextView firstTextView = (TsTextView) ViewBindings.findChildViewById(view, id);
               if (firstTextView != null) {
                // The root view is also exposed as the swipe-to-refresh field.
                HorizontalSwipeAllowSwipeToRefresh swipeRefresh = (HorizontalSwipeAllowSwipeToRefresh) view;
                // The root cast above neither changes id nor can yield null, so it adds no case to
                // the missing-view message; it runs only after the first fourteen lookups succeed,
                // and a root of another class throws ClassCastException there.
                id = ResourceIds.barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                if (barrier != null) {
                 id = ResourceIds.nestedScrollView;
                 NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                 if (nestedScrollView != null) {
                  id = ResourceIds.secondButton;
                  TsButton secondButton = (TsButton) ViewBindings.findChildViewById(view, id);
                  if (secondButton != null) {
                   id = ResourceIds.imageButton;
                   TsImageButton imageButton = (TsImageButton) ViewBindings.findChildViewById(view, id);
                   if (imageButton != null) {
                    id = ResourceIds.secondRecyclerView;
                    RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (secondRecyclerView != null) {
                     id = ResourceIds.secondTextView;
                     TsTextView secondTextView = (TsTextView) ViewBindings.findChildViewById(view, id);
                     if (secondTextView != null) {
                      id = ResourceIds.firstImageView;
                      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                      if (firstImageView != null) {
                       id = ResourceIds.firstTabLayout;
                       TabLayout firstTabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                       if (firstTabLayout != null) {
                        id = ResourceIds.secondTabLayout;
                        TabLayout secondTabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                        if (secondTabLayout != null) {
                         id = ResourceIds.thirdTabLayout;
                         TabLayout thirdTabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                         if (thirdTabLayout != null) {
                          id = ResourceIds.thirdTextView;
                          TsTextView thirdTextView = (TsTextView) ViewBindings.findChildViewById(view, id);
                          if (thirdTextView != null) {
                           id = ResourceIds.fourthTextView;
                           TsTextView fourthTextView = (TsTextView) ViewBindings.findChildViewById(view, id);
                           if (fourthTextView != null) {
                            id = ResourceIds.firstViewPager;
                            ViewPager2 firstViewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                            if (firstViewPager != null) {
                             id = ResourceIds.fifthTextView;
                             TsTextView fifthTextView = (TsTextView) ViewBindings.findChildViewById(view, id);
                             if (fifthTextView != null) {
                              id = ResourceIds.secondImageView;
                              ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                              if (secondImageView != null) {
                               id = ResourceIds.thirdView;
                               View thirdView = ViewBindings.findChildViewById(view, id);
                               if (thirdView != null) {
                                id = ResourceIds.fourthView;
                                View fourthView = ViewBindings.findChildViewById(view, id);
                                if (fourthView != null) {
                                 id = ResourceIds.fifthView;
                                 View fifthView = ViewBindings.findChildViewById(view, id);
                                 if (fifthView != null) {
                                  id = ResourceIds.secondViewPager;
                                  ViewPager2 secondViewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                  if (secondViewPager != null) {
                                   id = ResourceIds.thirdViewPager;
                                   ViewPager2 thirdViewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                   if (thirdViewPager != null) {
                                    // Reached only when thirdViewPager, the last lookup, is
                                    // non-null; the root argument is the already-cast
                                    // swipeRefresh, so view is not cast a second time.
                                    return new TabbedPageBinding(swipeRefresh, cropImageView, firstButton, motionLayout, firstErrorView, secondErrorView, firstView, thirdErrorView, footer, generalInfoView, constraintLayout, progressBar, secondView, firstRecyclerView, firstTextView, swipeRefresh, barrier, nestedScrollView, secondButton, imageButton, secondRecyclerView, secondTextView, firstImageView, firstTabLayout, secondTabLayout, thirdTabLayout, thirdTextView, fourthTextView, firstViewPager, fifthTextView, secondImageView, thirdView, fourthView, fifthView, secondViewPager, thirdViewPager);
                                   }
                                  }
                                 }
                                }
                               }
                              }
                             }
                            }
                           }
                          }
                         }
                        }
                       }
                      }
                     }
                    }
                   }
                  }
                 }
                }
               }
              }
             }
            }
           }
          }
         }
        }
       }
      }
     }
    }
   }
  }
  // id here is the last id assigned, which is the one whose lookup returned null; for example, if
  // every view through fifthTextView is found and secondImageView is missing, the message names
  // secondImageView's resource entry.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
 }

 /**
  * Returns the custom swipe-refresh type, so callers can use its own methods on the root without a
  * cast.
  */
 @Override
 public HorizontalSwipeAllowSwipeToRefresh getRoot() {
  return rootView;
 }
}
