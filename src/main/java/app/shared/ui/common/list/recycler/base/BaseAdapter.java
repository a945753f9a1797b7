package app.shared.ui.common.list.recycler.base;

import javax.inject.Provider;

/**
 * Creates and binds the view holders of one item type T; a list adapter delegates to it the items
 * of that type.
 */
public class BaseAdapter<T, VH extends BaseViewHolder<T>> {
    private final Provider<VH> provider;

    /**
     * @param provider gives a new view holder on each call
     */
    public BaseAdapter(Provider<VH> provider) {
        this.provider = provider;
    }

    public VH createViewHolder() {
        return provider.get();
    }

    public void bindViewHolder(VH viewHolder, T item) {
        viewHolder.bind(item);
    }
}
