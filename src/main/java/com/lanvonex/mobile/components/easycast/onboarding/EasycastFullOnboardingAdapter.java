/*
 * ViewPager adapter that builds one page per EasycastOnboardingPage constant, filling the image,
 * text, button, cast icon and a row of dot indicators from that constant. For each page it also
 * prepares a pointer animation and stores it by position; startAnimationAt cancels them all and
 * restarts the one for the shown page. finishUpdate calls onPagesReady once all pages are in the
 * container. Ok and skip clicks go straight to the listener.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonex.mobile.cast.menuicon.CastMenuIconController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.appmodule.osnatelTV.R;

/**
 * Easycast dialogue adapter.
 */
public class EasycastFullOnboardingAdapter extends PagerAdapter {
  private Listener2 listener;
  @SuppressLint("UseSparseArrays")
  private Map<Integer, Animator> animators = new HashMap<>();
  private boolean notified = false;
  private final LayoutInflater inflater;
  private final Context context;
  private final CastMenuIconController castManager;

  /**
   * An inner class, so it can use the adapter's inflater and listener. The constructor inflates a
   * page without attaching it to the container and binds the annotated fields.
   */
  class ViewHolder {
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.pointer)
    View pointerView;
    @BindView(R.id.okButton)
    Button okButton;
    @BindView(R.id.indicators)
    LinearLayout indicatorsContainer;
    @BindView(R.id.castIcon)
    ImageView castIcon;
    @BindView(R.id.castShadow1)
    View castIconShadow1;
    @BindView(R.id.castShadow2)
    View castIconShadow2;

    View rootView;

    public ViewHolder(ViewGroup container) {
      rootView = inflater.inflate(R.layout.cast_onboarding_full_page, container, false);
      ButterKnife.bind(this, rootView);
    }

    @OnClick
    void onOkButtonClicked() {
      if (listener != null) {
        listener.onOkClicked();
      }
    }

    @OnClick
    void onSkipButtonClicked() {
      if (listener != null) {
        listener.onSkipClicked();
      }
    }
  }

  /**
   * Creates adapter instance.
   *
   * @param inflater View inflater.
   */
  EasycastFullOnboardingAdapter(Context context,
                                LayoutInflater inflater,
                                CastMenuIconController castManager) {
    this.context = context;
    this.inflater = inflater;
    this.castManager = castManager;
  }

  @Override
  public void destroyItem(ViewGroup container, final int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    super.finishUpdate(container);

    // Notifies the listener once all the pages have been added.
    if (listener == null) {
      return;
    }

    // Ensure all the views are available.
    if (container.getChildCount() < getCount()) {
      return;
    }

    // Make sure it is called only once until the data set changes.
    if (!notified) {
      notified = true;
      listener.onPagesReady();
    }
  }

  /**
   * Prepares the pointer animation for the given page.
   *
   * @param view View to set pointer on.
   * @param position Page position.
   * @param resId Animator resource id.
   * @param vertialBias Vertical bias.
   */
  private void animatePointer(final View view, final int position, final int resId,
      final float vertialBias) {
    // The cast throws unless the pointer's layout params are ConstraintLayout ones; the bias sets
    // where the pointer sits vertically.
    final ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) view.getLayoutParams();
    layoutParams.verticalBias = vertialBias;
    final List<Animator> list = new ArrayList<>();
    // Inflates the same animator resource six times, each as a separate AnimatorSet on the same
    // view, and chains them so the pointer motion plays six times in a row.
    for (int k = 6; k > 0; k--) {
      final AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, resId);
      set.setTarget(view);
      list.add(set);
    }
    final AnimatorSet set = new AnimatorSet();
    set.playSequentially(list);
    animators.put(position, set);
  }

  @Override
  public int getCount() {
    return EasycastOnboardingPage.values().length;
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which also
    // rebuilds the animators and lets finishUpdate notify again.
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    final ViewHolder viewHolder = new ViewHolder(container);
    final EasycastOnboardingPage page = EasycastOnboardingPage.values()[position];
    viewHolder.imageView.setImageResource(page.imageResId);
    viewHolder.textView.setText(page.textResId);
    viewHolder.okButton.setText(page.okButtonTextResId);
    viewHolder.okButton.setBackgroundResource(page.okButtonBgResId);
    int visibility = page.castIconVisible ? View.VISIBLE : View.GONE;
    // The icon comes from the cast controller's current strategy when the page is built, so it
    // changes only when the page is rebuilt.
    viewHolder.castIcon.setImageResource(castManager.currentStrategy().getCastIcon().getIdleState().getIconResId());
    viewHolder.castIcon.setVisibility(visibility);
      viewHolder.castIconShadow1.setVisibility(visibility);
      viewHolder.castIconShadow2.setVisibility(visibility);

      animatePointer(viewHolder.pointerView, position, page.animatorResId, page.pointerVerticalBias);

      // Each page gets its own full row of dots, one per page, with only the dot at this page's
      // position selected; for position 1 of 3, the second dot is selected.
      for (int operator = 0; operator < getCount(); operator++) {
          final View indicator = inflater
                  .inflate(R.layout.cast_full_onboarding_page_indicator, viewHolder.indicatorsContainer, false);
          indicator.setSelected(operator == position);
          viewHolder.indicatorsContainer.addView(indicator);
      }

      container.addView(viewHolder.rootView);

      return viewHolder.rootView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
    notified = false;
  }

  /**
   * Stop all animations and start one on the given position.
   */
  void startAnimationAt(int position) {
    // Every stored animator is cancelled, including the one then restarted, so the chosen page
    // starts its sequence from the beginning. A position with no entry just stops all of them.
    for (final Integer key : animators.keySet()) {
      final Animator value = animators.get(key);
      value.cancel();
      if (key == position) {
        value.start();
      }
    }
  }

  /**
   * Listener for onboarding page events.
   */
  public interface Listener2 {

    /**
     * Called on Ok button was clicked.
     */
    void onOkClicked();

    /**
     * Called on Skip button was clicked.
     */
    void onSkipClicked();

    /**
     * Called on all pages were created.
     */
    void onPagesReady();
  }

  public void setListener(final Listener2 listener) {
    this.listener = listener;
  }
}
