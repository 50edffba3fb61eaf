package com.telrono.phone.tgly.view.moreLoad;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrono.phone.tgly.R;

/**
 * Wraps a list adapter and adds a load-more footer row after its items.
 * When the footer is bound while loading, the listener is asked once for the next page;
 * it is asked again only after refreshLoad() or a tap on the error footer.
 *
 * @param <T> item type of the wrapped list (not used by the wrapper itself)
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private RecyclerView.Adapter mInnerAdapter;
    private int mLoadMoreLayoutId;
    private OnLoadMoreListener mOnLoadMoreListener;
    /** Whether the footer row is shown. */
    private boolean mShowFooter = true;
    /** Whether the footer shows the error text instead of the progress bar. */
    private boolean mError = false;
    /** Whether the listener was already asked for the page the footer stands for. */
    private boolean mRequested = false;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Sets the footer layout; it needs a ProgressBar pb_default_loading and a TextView tv_default_loading.
     */
    public void setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
    }

    /**
     * Removes the footer: nothing more to load, or a refresh starts.
     */
    public void stopLoad() {
        mShowFooter = false;
        mError = false;
        mRequested = false;
        notifyDataSetChanged();
    }

    /**
     * Shows the loading footer again; more pages remain.
     */
    public void refreshLoad() {
        mShowFooter = true;
        mError = false;
        mRequested = false;
        notifyDataSetChanged();
    }

    /**
     * Shows the error text on the footer; a tap on it retries.
     */
    public void loadError() {
        mShowFooter = true;
        mError = true;
        mRequested = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return mShowFooter && mLoadMoreLayoutId != 0;
    }

    private boolean isFooter(int position) {
        return hasFooter() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mLoadMoreLayoutId, parent, false);
            return new FooterHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            bindFooter((FooterHolder) holder);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    private void bindFooter(final FooterHolder holder) {
        if (mError) {
            holder.pb.setVisibility(View.GONE);
            holder.tv.setText("加载失败，点击重试");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mError) {
                        mError = false;
                        bindFooter(holder);
                    }
                }
            });
        } else {
            holder.pb.setVisibility(View.VISIBLE);
            holder.tv.setText(holder.loadingText);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            if (!mRequested && mOnLoadMoreListener != null) {
                mRequested = true;
                mOnLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer spans the whole row.
                    return isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        private ProgressBar pb;
        private TextView tv;
        /** The text the layout gives the loading state. */
        private CharSequence loadingText;

        FooterHolder(View itemView) {
            super(itemView);
            pb = (ProgressBar) itemView.findViewById(R.id.pb_default_loading);
            tv = (TextView) itemView.findViewById(R.id.tv_default_loading);
            loadingText = tv.getText();
        }
    }
}
