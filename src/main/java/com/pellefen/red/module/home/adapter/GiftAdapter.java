/*
 * Shows a list of gifts as recycler rows, each with an image, a name, a count in parentheses and a
 * circular background. Tapping any row opens MyGiftActivity. The adapter hands its data list to
 * BaseRecyclerAdapter and creates one GiftViewHolder per row. The holder is an inner class, so it
 * can reach the adapter's Context when it loads the background drawable.
 */
package com.pellefen.red.module.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.GiftBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.module.mine.MyGiftActivity;
import com.pellefen.red.utils.ImageLoaderZb;

import java.util.List;

public class GiftAdapter extends BaseRecyclerAdapter {
    /**
     * Used only to get Resources for the row background; the click handler takes its context from
     * the tapped view instead.
     */
    private Context mContext;

    public GiftAdapter(List datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and the item_gifit layout.
        return new GiftViewHolder(parent);
    }

    public class GiftViewHolder extends BaseViewHolder<GiftBean> {
        @BindView(R.id.v_item_gift_img)
        ImageView vItemGiftImg;
        @BindView(R.id.v_item_gift_name)
        TextView vItemGiftName;
        @BindView(R.id.v_item_gift_price)
        TextView vItemGiftPrice;
        @BindView(R.id.v_img_bg)
        LinearLayout vImgBg;

        public GiftViewHolder(@NonNull View parent) {
            super(parent, R.layout.item_gifit);
            // Fills the four @BindView fields from the inflated row; bindData relies on all of
            // them being set.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final GiftBean data) {
            vItemGiftName.setText(data.gift_name);
            // total_num is wrapped in parentheses, so a count of 3 shows as (3).
            vItemGiftPrice.setText("("+data.total_num+")");
            vImgBg.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_circular));
            ImageLoaderZb.loadImg(data.image,vItemGiftImg);
            // Each bind installs a new listener, replacing the one left from the row's previous
            // data; it does not use data and opens the same screen for every row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyGiftActivity.start(view.getContext());
                }
            });
        }
    }
}
