package app.shared.ui.common.list.recycler.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import app.base.lifecycle.BaseLifecycleView;

import butterknife.ButterKnife;

/**
 * List item view holder that inflates its own item layout, binds its views with ButterKnife and
 * shows one item of type T through {@link #bindItem}.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * @param layoutRes the item layout, inflated without a parent
     * @param context   the context to inflate with
     * @param presenter the item's presenter; the subclass attaches itself to it
     */
    public BaseViewHolder(@LayoutRes int layoutRes, Context context, BaseLifecycleView<?> presenter) {
        super(LayoutInflater.from(context).inflate(layoutRes, null, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the given item in this holder.
     */
    public final void bind(T item) {
        bindItem(item);
    }

    protected abstract void bindItem(T item);
}
