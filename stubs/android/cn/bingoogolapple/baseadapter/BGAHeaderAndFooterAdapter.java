// Stand-in for BGA base adapter (cn.bingoogolapple.baseadapter): wraps a BGARecyclerViewAdapter and shows header views
// above its rows, passing its change notices on shifted by the header count.
package cn.bingoogolapple.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Only header views are kept here, whereas the library class also shows footer views below the
 * rows; this stub has no way to add footers.
 */
public class BGAHeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header view types are HEADER_TYPE + index, below any layout id. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final BGARecyclerViewAdapter<?> mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();

    BGAHeaderAndFooterAdapter(BGARecyclerViewAdapter<?> innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    void addHeaderView(View headerView) {
        mHeaderViews.add(headerView);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    void removeHeaderView(View headerView) {
        int index = mHeaderViews.indexOf(headerView);
        if (index >= 0) {
            mHeaderViews.remove(index);
            notifyItemRemoved(index);
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return HEADER_TYPE + position;
        }
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int headerIndex = viewType - HEADER_TYPE;
        if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
            View headerView = mHeaderViews.get(headerIndex);
            // A header removed and added again may still sit in the list from its old holder.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(headerView) {
            };
            // Header holders are not pooled, so a header always comes back as its own view.
            holder.setIsRecyclable(false);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= mHeaderViews.size()) {
            mInnerAdapter.onBindViewHolder((BGARecyclerViewHolder) holder, position - mHeaderViews.size());
        }
    }
}
