package app.base.common.util.ui.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.common.list.recycler.base.BaseAdapter;
import app.shared.ui.common.list.recycler.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list of items of mixed types: each item is shown by the
 * {@link BaseAdapter} registered for its class.
 */
public class DeviceAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {
    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<BaseAdapter<?, ?>> adapters = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    /**
     * Items that are instances of itemClass are shown by adapter; a new registration for the
     * same class replaces the earlier one.
     */
    public <T> void register(Class<T> itemClass, BaseAdapter<T, ?> adapter) {
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            adapters.set(index, adapter);
        } else {
            itemClasses.add(itemClass);
            adapters.add(adapter);
        }
    }

    /**
     * Replaces the shown items.
     */
    public void setItems(List<?> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < itemClasses.size(); i++) {
            if (itemClasses.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No adapter registered for " + item.getClass());
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapters.get(viewType).createViewHolder();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        BaseAdapter adapter = adapters.get(holder.getItemViewType());
        adapter.bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
