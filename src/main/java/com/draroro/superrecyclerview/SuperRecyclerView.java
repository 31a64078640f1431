/*
 * Three conditions steer load-more: loadingMore is set just before the listener runs and cleared
 * by setLoadingMore(false) or by the adapter observer, loadingComplete blocks it until reset, and
 * a running refresh blocks it too. The caller ends a refresh with setRefreshing(false). Children
 * are added in the order refresh layout, progress bar, then empty view, so each later one draws
 * above the list.
 */
package com.draroro.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down calls the refresh listener; scrolling to
 * the end calls the load-more listener once, until setLoadingMore(false), and no more after
 * setLoadingComplete(true).
 */
public class SuperRecyclerView extends FrameLayout {
  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  private final SwipeRefreshLayout refreshLayout;
  private final RecyclerView recyclerView;
  private final ProgressBar moreProgressView;
  private View emptyView;
  private OnLoadMoreListener onLoadMoreListener;
  private boolean loadMoreEnabled = true;
  private boolean loadingMore;
  /**
   * Nothing in this class resets it; only setLoadingComplete(false) lets load-more run again.
   */
  private boolean loadingComplete;

  public SuperRecyclerView(Context context) {
    this(context, null);
  }

  public SuperRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    refreshLayout = new SwipeRefreshLayout(context);
    recyclerView = new RecyclerView(context);
    refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    moreProgressView = new ProgressBar(context);
    moreProgressView.setVisibility(GONE);
    addView(moreProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        // canScrollVertically(1) is false at the bottom, so this fires on each scroll step there,
        // and it may also fire after a layout with zero deltas, so a list too short to scroll can
        // ask for more at once; loadMore's checks keep it to one request.
        if (!view.canScrollVertically(1)) {
          loadMore();
        }
      }
    });
  }

  private void loadMore() {
    // Example: with loadingMore, loadingComplete and refreshing all false and a listener set, the
    // first call sets loadingMore and calls the listener; a second scroll event before new rows
    // arrive finds loadingMore true and does nothing.
    if (loadMoreEnabled && !loadingMore && !loadingComplete && !refreshLayout.isRefreshing() && onLoadMoreListener != null) {
      // Set before the callback, so a listener that adds rows at once, clearing the flag through
      // the observer, is not overwritten afterwards.
      setLoadingMore(true);
      onLoadMoreListener.onLoadMore();
    }
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /** New rows end a load-more, so scrolling to the new end can ask for the next page. */
  public void setAdapter(RecyclerView.Adapter<?> adapter) {
    recyclerView.setAdapter(adapter);
    // Only onChanged and range insertions clear the flag, which BaseAdapter's setData, append and
    // clear all trigger; removals or item changes leave it set. An empty append still reports an
    // insertion of 0 items, so a last page must call setLoadingComplete(true) or the end of the
    // list keeps asking.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        setLoadingMore(false);
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        setLoadingMore(false);
      }
    });
  }

  public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    recyclerView.setLayoutManager(layoutManager);
  }

  public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    refreshLayout.setOnRefreshListener(listener);
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    onLoadMoreListener = listener;
  }

  public void setRefreshEnabled(boolean enabled) {
    refreshLayout.setEnabled(enabled);
  }

  public void setLoadMoreEnabled(boolean enabled) {
    loadMoreEnabled = enabled;
  }

  public void setRefreshing(boolean refreshing) {
    // Drives only the spinner; while it shows, loadMore does nothing.
    refreshLayout.setRefreshing(refreshing);
  }

  public void setLoadingMore(boolean loading) {
    loadingMore = loading;
    moreProgressView.setVisibility(loading ? VISIBLE : GONE);
  }

  public void setLoadingComplete(boolean complete) {
    loadingComplete = complete;
  }

  public View getMoreProgressView() {
    return moreProgressView;
  }

  /** Inflates the view shown by showEmptyView; 0 means none. */
  public void setEmptyLayout(int layoutId) {
    if (layoutId != 0) {
      // Inflated with this view as parent for its layout params but not attached; addView then
      // puts it last, above the list.
      emptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
      emptyView.setVisibility(GONE);
      addView(emptyView);
    }
  }

  public void showEmptyView() {
    if (emptyView != null) {
      emptyView.setVisibility(VISIBLE);
    }
  }

  public void hideEmptyView() {
    if (emptyView != null) {
      emptyView.setVisibility(GONE);
    }
  }
}
