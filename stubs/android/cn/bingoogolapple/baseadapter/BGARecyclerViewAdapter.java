// Stand-in for BGA base adapter (cn.bingoogolapple.baseadapter): RecyclerView adapter whose view type is the row's
// layout id; subclasses bind rows in fillData. Holds the data list, a checked position, click listeners and headers.
package cn.bingoogolapple.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<M> mData = new ArrayList<>();
    /** Position of the checked row; subclasses compare it with the position in fillData. */
    protected int mCheckedPosition = 0;

    private BGAOnRVItemClickListener mOnRVItemClickListener;
    private BGAOnItemChildClickListener mOnItemChildClickListener;
    private BGAHeaderAndFooterAdapter mHeaderAndFooterAdapter;

    /**
     * The library class also has a constructor that takes a default item layout id, and its
     * getItemViewType returns that id. This stub has only this constructor and does not override
     * getItemViewType, so the view type stays at RecyclerView.Adapter's 0 unless a subclass
     * returns a layout id.
     */
    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    /** Binds one row; position is the data position. */
    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    /** Called once per new row so that subclasses can register child views for item-child clicks. */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The view type is the layout id that the subclass's getItemViewType returns. */
    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final BGARecyclerViewHolder holder = new BGARecyclerViewHolder(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPosition(holder);
                if (mOnRVItemClickListener != null && position >= 0) {
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, position);
                }
            }
        });
        setItemChildListener(holder.getViewHolderHelper(), viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.getViewHolderHelper(), position, getItem(position));
    }

    void dispatchItemChildClick(BGARecyclerViewHolder holder, View childView) {
        int position = dataPosition(holder);
        if (mOnItemChildClickListener != null && position >= 0) {
            mOnItemChildClickListener.onItemChildClick(mRecyclerView, childView, position);
        }
    }

    /** The holder's position in the list's adapter, less the header rows when the header adapter is in use. */
    private int dataPosition(BGARecyclerViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        if (mHeaderAndFooterAdapter != null && mRecyclerView.getAdapter() == mHeaderAndFooterAdapter) {
            position -= mHeaderAndFooterAdapter.getHeadersCount();
        }
        return position < getItemCount() ? position : -1;
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public M getLastItem() {
        return mData.isEmpty() ? null : mData.get(mData.size() - 1);
    }

    public List<M> getData() {
        return mData;
    }

    /** Replaces the rows with the given list (kept, not copied); null empties the list. */
    public void setData(List<M> data) {
        mData = data != null ? data : new ArrayList<M>();
        notifyDataSetChanged();
    }

    public void addMoreData(List<M> data) {
        if (data != null && !data.isEmpty()) {
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void addFirstItem(M model) {
        mData.add(0, model);
        notifyItemInserted(0);
        notifyItemRangeChanged(1, mData.size() - 1);
    }

    public void addLastItem(M model) {
        mData.add(model);
        notifyItemInserted(mData.size() - 1);
    }

    public void setItem(int location, M newModel) {
        mData.set(location, newModel);
        notifyItemChanged(location);
    }

    /** Removes the row; the rows after it are rebound because their positions changed. */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void removeItem(M model) {
        int position = mData.indexOf(model);
        if (position >= 0) {
            removeItem(position);
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

    /** Moves the check and redraws the previously checked row and the new one. */
    public void setCheckedPosition(int checkedPosition) {
        int old = mCheckedPosition;
        mCheckedPosition = checkedPosition;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (checkedPosition != old && checkedPosition >= 0 && checkedPosition < getItemCount()) {
            notifyItemChanged(checkedPosition);
        }
    }

    public void addHeaderView(View headerView) {
        getHeaderAndFooterAdapter().addHeaderView(headerView);
    }

    public void removeHeaderView(View headerView) {
        if (mHeaderAndFooterAdapter != null) {
            mHeaderAndFooterAdapter.removeHeaderView(headerView);
        }
    }

    public int getHeadersCount() {
        return mHeaderAndFooterAdapter == null ? 0 : mHeaderAndFooterAdapter.getHeadersCount();
    }

    /** The adapter to give the RecyclerView when header views are used: the headers, then this adapter's rows. */
    public BGAHeaderAndFooterAdapter getHeaderAndFooterAdapter() {
        if (mHeaderAndFooterAdapter == null) {
            mHeaderAndFooterAdapter = new BGAHeaderAndFooterAdapter(this);
        }
        return mHeaderAndFooterAdapter;
    }
}
