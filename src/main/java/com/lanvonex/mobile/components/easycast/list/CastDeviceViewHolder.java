package com.lanvonex.mobile.components.easycast.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.ui.common.list.recycler.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import cast.media.routing.CastRouter;

import com.lanvonex.core.util.ViewExtensionsKt;

import net.appmodule.osnatelTV.R;

/**
 * ViewHolder for items at EasyCast devices list.
 */
public class CastDeviceViewHolder extends
    BaseViewHolder<CastRouter.Route> implements
    CastDevicePresenter.PresenterView {
  private final Context context;

  @BindView
  TextView nameTextView;
  @BindView
  TextView descriptionTextView;
  @BindView
  ImageView iconTextView;

  private final CastDevicePresenter presenter;

  /**
   * Creates instance of the class.
   *
   * @param context Instance of {@link Context}.
   * @param presenter EasyCast device presenter.
   */
  public CastDeviceViewHolder(final Context context, final CastDevicePresenter presenter) {
    super(R.layout.cast_device_viewholder, context, presenter);
    this.presenter = presenter;
    this.context = context;
    // Registers this holder as the presenter's view so bindDevice can reach the show methods. Each
    // holder gets its own presenter from the provider.
    presenter.setView(this);
  }

  @Override
  public void showDescription(final String description) {
    descriptionTextView.setText(description);
  }

  @Override
  public void showConnectingIcon() {
    // bindDevice always calls this, so every bound item shows the connecting drawable whatever the
    // route's state.
    iconTextView.setImageDrawable(ViewExtensionsKt.getVectorDrawable(context, R.drawable.cast_connecting_3));
  }

  @Override
  public void showName(final String name) {
    nameTextView.setText(name);
  }

  /**
   * Forwards on click event to the presenter.
   */
  @OnClick
  void onCastDeviceClicked() {
    presenter.onDeviceClicked();
  }

  @Override
  protected void bindItem(final CastRouter.Route item) {
    presenter.bindDevice(item);
  }

  /**
   * Sets the device click listener.
   */
  public void setClickListener(final OnCastDeviceClickListener clickListener) {
    presenter.setClickListener(clickListener);
  }

  /**
   * Listener for EasyCast device item click event.
   */
  public interface OnCastDeviceClickListener {
    void onCastDeviceSelected(CastRouter.Route device);
  }
}
