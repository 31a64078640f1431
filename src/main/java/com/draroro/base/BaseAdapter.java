/*
 * Subclasses supply onCreateViewHolder; this class owns the item list, sends RecyclerView a change
 * notice for every update, and passes each row's item and position to BaseViewHolder.bind.
 */
package com.draroro.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Holds the rows' data and has each holder bind its row. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
  private List<Object> data = new ArrayList<>();

  public List<Object> getData() {
    return data;
  }

  public void setData(List<?> items) {
    // The list is copied, so later changes to the caller's list never reach the adapter; null
    // gives an empty list.
    data = new ArrayList<>(items == null ? new ArrayList<>() : items);
    notifyDataSetChanged();
  }

  public void append(List<?> items) {
    // Only the appended range is announced: with 3 rows and 2 new items, positions 3 and 4 are
    // reported as inserted.
    int start = data.size();
    data.addAll(items);
    notifyItemRangeInserted(start, items.size());
  }

  public void clear() {
    data.clear();
    notifyDataSetChanged();
  }

  public Object getItem(int position) {
    return data.get(position);
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    holder.bind(data.get(position), position);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }
}
