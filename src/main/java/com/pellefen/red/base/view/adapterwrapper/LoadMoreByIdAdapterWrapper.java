/*
 * Wraps another RecyclerView adapter and adds one clickable footer row after its items, which asks
 * for the next page through RequestToLoadMoreListener. getItemViewType records where that footer
 * sits. A footer click sets the loading flag. onUpdateData or onError then removes the footer,
 * appends or refreshes rows at the recorded position, and decides whether the footer comes back.
 * Footer state lives in shared fields read by the counting, typing and holder code.
 */
package com.pellefen.red.base.view.adapterwrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellefen.red.base.R;
import com.pellefen.red.base.utils.ValidateUtil;

import java.util.List;

public class LoadMoreByIdAdapterWrapper extends RecyclerView.Adapter {

    private static final String TAG = "LoadMoreAdapterWrapper";

    public interface RequestToLoadMoreListener {
        public void onLoadMoreRequested();
    }

    private RecyclerView.Adapter mAdapter;

    private static final int LOAD_MORE_TYPE = 999;

    private int mTempLastPosition; // 到达loadmore时当时的最后一条数据的位置

    private final RequestToLoadMoreListener mRequestToLoadMoreListener;

    /**
     * When false, no footer row is counted, and onUpdateData inserts new rows one position later.
     */
    private boolean mIsShowLoading = true;

    private boolean keepOnAppending = true; //默认为true，即默认一开始显示load more

    /**
     * Set by a footer click and cleared by onUpdateData or onError; while true, further clicks are
     * ignored and mTempLastPosition is not overwritten.
     */
    private boolean mOnLoading = false;

    /**
     * One reference shared by the wrapper; each footer holder created overwrites it, and it stays
     * null until the first footer is built.
     */
    private TextView v_load_more;

    public LoadMoreByIdAdapterWrapper(RecyclerView.Adapter adapter, RequestToLoadMoreListener requestToLoadMoreListener) {
        mAdapter = adapter;
        mRequestToLoadMoreListener = requestToLoadMoreListener;
    }

    public LoadMoreByIdAdapterWrapper(RecyclerView.Adapter adapter, RequestToLoadMoreListener requestToLoadMoreListener, boolean isShowLoading) {
        mAdapter = adapter;
        mRequestToLoadMoreListener = requestToLoadMoreListener;
        mIsShowLoading = isShowLoading;
    }

    /**
     * 通知停止加载更多动画
     *
     * 将新数据addAll到传入的list中
     */
    public void onUpdateData(List currentList,List newData) {

        // A null or empty page counts as zero items.
        int size = ValidateUtil.isEmpty(newData) ?0:newData.size();

        if (mOnLoading) {
            // 加载更多中
            if (mIsShowLoading) {
                //通知数据集合的已被删除 删除底部loadmoreview
                notifyItemRemoved(mTempLastPosition);
            }
            mOnLoading = false;
            if(ValidateUtil.isNotEmpty(v_load_more))
                v_load_more.setText("点击加载更多");
            if (size == 0) {
                // 请求到更多数据为空
                keepOnAppending = false;
            } else {
                currentList.addAll(newData);

                // A page shorter than 10 ends paging, so 7 new items hide the footer while exactly
                // 10 keep it.
                if (size < 10){
                    keepOnAppending = false;
                }

                // Example: 20 items with the footer at 20 gives mTempLastPosition 20, so 7 new
                // rows occupy 20 to 26; without the footer the recorded index is 19, hence the +1.
                int insertPosition =
                        !mIsShowLoading ?
                        mTempLastPosition +1 :
                                mTempLastPosition;
                notifyItemRangeInserted(insertPosition, size);
            }
        } else {
            //首次进入
            if (size > 0) {
                currentList.addAll(newData);
                // No position is recorded before the first page, so the whole set is refreshed; an
                // empty first page changes nothing.
                notifyDataSetChanged();
            }

        }
    }

    //出错侧通知停止加载更多动画
    public void onError() {
        if (mIsShowLoading) {
            notifyItemRemoved(mTempLastPosition);
        }
        // Paging stays off after an error until keepOnAppending() is called again.
        keepOnAppending = false;
        mOnLoading = false;
        notifyDataSetChanged();
    }

    /**
     * 继续给予可以显示加载更多
     */
    public void keepOnAppending() {
        keepOnAppending = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_TYPE) {
            return new LoadMoreByIdViewHolder(parent);
        } else {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOAD_MORE_TYPE) {
            // The footer needs no binding; its text is driven through v_load_more.
            return;
        }
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        //初始时如果没有数据
        if ((mAdapter.getItemCount()) == 0)
            return 0;
        // An empty wrapped adapter shows no footer either, because of the early return above.
        if (keepOnAppending && mIsShowLoading) {
            return mAdapter.getItemCount() + 1;
        } else {
            return mAdapter.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer shown, this matches the index just past the real items; otherwise it
        // matches the last real item, which only records mTempLastPosition.
        if (position == (mAdapter.getItemCount()-(!mIsShowLoading ? 1:0) )&& keepOnAppending) {
            if (!mOnLoading) {
                //非加载更多中
                if (mRequestToLoadMoreListener != null) {
                    mTempLastPosition = position;
                }
            }
            if (mIsShowLoading)
               return LOAD_MORE_TYPE;
        }
        return mAdapter.getItemViewType(position);
    }

    class LoadMoreByIdViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreByIdViewHolder(final View v) {
            super(LayoutInflater.from(v.getContext()).inflate(R.layout.widget_loadmore_by_id_adapter, (ViewGroup) v, false));
            v_load_more = itemView.findViewById(R.id.v_load_more);
            v_load_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mOnLoading && mRequestToLoadMoreListener != null){
                        v_load_more.setText("加载中...");
                        //接口请求onLoadMoreRequested方法
                        mRequestToLoadMoreListener.onLoadMoreRequested();
                        // Both flags are set after the request call, so a listener that answers
                        // synchronously sees mOnLoading still false.
                        mOnLoading = true;
                        keepOnAppending = true;
                    }
                }
            });
        }
    }
}
