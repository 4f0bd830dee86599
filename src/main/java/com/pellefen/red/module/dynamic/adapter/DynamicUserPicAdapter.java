/*
 * Shows a list of image URL strings as rounded images and reports taps, together with the tapped
 * position and ImageView, to an optional listener. Every row is a DynamicUserPicViewHolder built
 * on the mine_item_my_pic layout. Its ImageView is bound through ButterKnife, and bindData loads
 * the URL and sets the click listener. The listener field is read when a click happens, so
 * setListener can be called before or after rows are bound.
 */
package com.pellefen.red.module.dynamic.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.utils.ImageLoaderZb;

import java.util.List;

public class DynamicUserPicAdapter extends BaseRecyclerAdapter<String> {

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DynamicUserPicAdapter(List<String> mDataSet) {
        super(mDataSet);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder; the parent group is passed in
        // the itemView slot together with the layout id for BaseViewHolder to use.
        return new DynamicUserPicViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class DynamicUserPicViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.v_my_pic_item)
        ImageView vMyPicItem;

        public DynamicUserPicViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.mine_item_my_pic);
            // Binding uses this.itemView, the view held by the holder after the super call, not
            // the parent received as the constructor argument.
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(String url) {
            ImageLoaderZb.loadRadiusImg(url, vMyPicItem);
            // A fresh listener is set on each bind, and getAdapterPosition is read at click time,
            // so the reported position follows later inserts and removals instead of the position
            // at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps are ignored.
                    if (listener != null)
                        listener.itemOnClick(getAdapterPosition(), vMyPicItem);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void itemOnClick(int position, ImageView mImageView);
    }
}
