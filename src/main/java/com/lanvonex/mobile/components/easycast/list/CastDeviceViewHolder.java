package com.lanvonex.mobile.components.easycast.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.ui.common.list.recycler.base.BaseViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.mediarouter.media.MediaRouter;

import com.lanvonex.core.util.ViewExtensionsKtKt;

import net.appmodule.osnatelTV.R;

/**
 * ViewHolder for items at EasyCast devices list.
 */
public class CastDeviceViewHolder extends
    BaseViewHolder<MediaRouter.RouteInfo> implements
    CastDevicePresenter.PresenterView {
  private final Context context;

  @BindView(R.id.list_item_cast_device_name)
  TextView nameTextView;
  @BindView(R.id.list_item_cast_device_description)
  TextView descriptionTextView;
  @BindView(R.id.list_item_cast_device_icon)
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
    iconTextView.setImageDrawable(ViewExtensionsKtKt.getVectorDrawable(context, R.drawable.cast_connecting_3));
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
  protected void bindItem(final MediaRouter.RouteInfo item) {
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
    void onCastDeviceSelected(MediaRouter.RouteInfo device);
  }
}
