/*
 * Shows UserViewInfo images as rounded pictures and reports taps to an optional listener as
 * adapter positions. onCreateViewHolder picks the holder from the size of the list given to the
 * constructor. With exactly one entry it uses PicViewHolderOne and the mine_item_my_pic_one
 * layout; otherwise it uses PicViewHolder and mine_item_my_pic. Both holders load info.getUrl()
 * and tag their ImageView with that URL. They differ in where the tap is caught.
 */
package com.pellefen.red.module.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.utils.ImageLoaderZb;

import java.util.List;

public class PicViewAdapter extends BaseRecyclerAdapter<UserViewInfo> {

    private OnItemClickListener listener;
    /**
     * The list reference passed to the constructor, kept untyped here only so onCreateViewHolder
     * can read its size.
     */
    private List mList;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PicViewAdapter(List mDataSet) {
        super(mDataSet);
        mList = mDataSet;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The choice rests on the list size, not on viewType. For example, a list of one entry
        // yields PicViewHolderOne, while lists of two or more yield PicViewHolder for every row.
        if (mList.size() == 1)
            return new PicViewHolderOne(parent);
        return new PicViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class PicViewHolderOne extends BaseViewHolder<UserViewInfo> {

        @BindView(R.id.v_my_pic_item)
        ImageView vMyPicItemOne;


        public PicViewHolderOne(@NonNull View itemView) {
            super(itemView, R.layout.mine_item_my_pic_one);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(UserViewInfo info) {
            ImageLoaderZb.loadRadiusImg(info.getUrl(), vMyPicItemOne);
            // setTag with a key stores the URL under the v_my_pic_item id, so code that holds the
            // ImageView can read back which URL it shows.
            vMyPicItemOne.setTag(R.id.v_my_pic_item, info.getUrl());
            // Here only the image itself takes taps, whereas PicViewHolder listens on the whole
            // item view.
            vMyPicItemOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.itemOnClick(getAdapterPosition());
                }
            });
        }
    }

    public class PicViewHolder extends BaseViewHolder<UserViewInfo> {

        @BindView(R.id.v_my_pic_item)
        ImageView vMyPicItem;


        public PicViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.mine_item_my_pic);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(UserViewInfo info) {
            ImageLoaderZb.loadRadiusImg(info.getUrl(), vMyPicItem);
            vMyPicItem.setTag(R.id.v_my_pic_item, info.getUrl());
            // The listener is on the whole row, so taps anywhere in the item report the position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.itemOnClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * The position comes from getAdapterPosition at tap time, so it can be
     * RecyclerView.NO_POSITION if the row is between layout passes.
     */
    public interface OnItemClickListener {
        void itemOnClick(int position);
    }
}
