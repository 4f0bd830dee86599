/*
 * Shows up to four of a user's photos. In mode 1, each photo is shown as is, with a label on
 * showType "2" photos. In any other mode, the stored UserBean decides: gender or is_member "1"
 * shows every photo plainly, while otherwise showType "2" photos are replaced by a blurred copy or
 * a fixed image, depending on isRead. Taps on either image view pass the row position to an
 * optional listener.
 */
package com.pellefen.red.module.mine.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ViewUtil;
import com.pellefen.red.utils.GlideRoundedCornersTransform;
import com.pellefen.red.utils.ImageLoaderZb;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class UserPicAdapter extends BaseRecyclerAdapter {
    private int mType;//1:编辑  其他:查看
    /**
     * When no listener is set, taps are ignored.
     */
    private OnItemClickListener listener;
    /**
     * Shared by all holders and reloaded from the database on every bind.
     */
    private UserBean mUserBean;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public UserPicAdapter(List datas, int type) {
        super(datas);
        mType = type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        // The list is capped at four rows. With six photos, only positions 0 to 3 are ever bound,
        // and the remaining data is not shown.
        if(datas.size() > 4){
            return 4;
        } else {
            return datas.size();
        }
    }

    public class PicViewHolder extends BaseViewHolder<UserViewInfo> {
        @BindView(R.id.v_my_pic_item)
        ImageView vMyPicItem;
        @BindView(R.id.v_my_pic_item_fenshao)
        ImageView vMyPicItemFenshao;
        @BindView(R.id.v_my_pic_item_fenshao_trip)
        TextView vMyPicItemFenshaoTrip;
        @BindView(R.id.v_is_checked)
        ImageView vIsChecked;


        public PicViewHolder(@NonNull View itemView) {
            //初始化时，当前子类需要按照指定的布局文件进行实例化
            super(itemView, R.layout.mine_item_my_pic);
            ButterKnife.bind(this, this.itemView);

        }

        @Override
        public void bindData(UserViewInfo data) {

           // A single UserBean row is read on each bind. Only the viewing branch uses its gender
           // and is_member fields.
           mUserBean = SQLite.select().from(UserBean.class).querySingle();
            //大图地址
            ImageLoaderZb.loadRadiusImg(data.getUrl(), vMyPicItem);
            // The same URL is stored on the main image under two different tag keys, so code
            // reading either key gets it.
            vMyPicItem.setTag(R.id.v_my_pic_item, data.getUrl());
            vMyPicItem.setTag(R.id.v_my_pic_item_fenshao, data.getUrl());

            if (mType == 1) {
                //编辑状态
                vMyPicItemFenshao.setVisibility(View.GONE);
                vMyPicItem.setVisibility(View.VISIBLE);
                // In edit mode, a showType "2" photo stays fully visible and only gains the label.
                if ("2".equals(data.getShowType())) {//私图
                    vMyPicItemFenshaoTrip.setVisibility(View.VISIBLE);
                } else {
                    vMyPicItemFenshaoTrip.setVisibility(View.GONE);
                }

            } else {
                //查看状态

                if ("1".equals(mUserBean.gender)||"1".equals(mUserBean.is_member)) {
                    //gender为1或会员时直接显示原图
                    vMyPicItem.setVisibility(View.VISIBLE);
                    vMyPicItemFenshao.setVisibility(View.GONE);
                    vMyPicItemFenshaoTrip.setVisibility(View.GONE);
                } else {
                    // Both branches below keep the substitute image and the label visible and hide
                    // the real photo. They differ only in what the substitute shows and in the
                    // label's text and background.
                    if ("2".equals(data.getShowType())) {//私图
                        vMyPicItemFenshao.setVisibility(View.VISIBLE);
                        vMyPicItem.setVisibility(View.GONE);
                        vMyPicItemFenshaoTrip.setVisibility(View.VISIBLE);
                        // Only an isRead of exactly "0" loads the blurred copy of the photo. Any
                        // other value shows the fixed image below instead.
                        if ("0".equals(data.getIsRead())) {//未查看
                            setFenshaoImg(data);
                            vMyPicItemFenshaoTrip.setText("阅后即焚");
                            vMyPicItemFenshaoTrip.setBackgroundResource(R.drawable.bg_fenshao_trip);
                            vMyPicItemFenshao.setVisibility(View.VISIBLE);
                            vMyPicItem.setVisibility(View.GONE);
                        } else {//已查看
                            vMyPicItemFenshao.setImageResource(R.mipmap.ic_alredy_fenshao);
                            vMyPicItemFenshaoTrip.setText("已焚毁");
                            vMyPicItemFenshaoTrip.setBackgroundResource(R.drawable.bg_already_fenshao);
                        }
                    } else {//非私图
                        vMyPicItemFenshao.setVisibility(View.GONE);
                        vMyPicItem.setVisibility(View.VISIBLE);
                        vMyPicItemFenshaoTrip.setVisibility(View.GONE);
                    }

                }


            }

            // Both image views report the same position, since only one of them is visible for a
            // given row. getAdapterPosition is read at tap time, so it reflects moves made after
            // binding.
            vMyPicItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemOnClick(getAdapterPosition());
                    }
                }
            });
            vMyPicItemFenshao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemOnClick(getAdapterPosition());
                    }
                }
            });

        }

        /**
         * Glide applies the transformations in order: first a blur with radius 70, then 4dp
         * rounded corners on all sides, converted to pixels for this view's context.
         */
        private void setFenshaoImg(UserViewInfo data) {
            MultiTransformation multiTransformation = new MultiTransformation<Bitmap>(
                    new BlurTransformation(70),              // 设置高斯模糊
                    new GlideRoundedCornersTransform(ViewUtil.dpToPx(4.0f, itemView.getContext()), GlideRoundedCornersTransform.CornerType.ALL));
            Glide.with(itemView.getContext())
                    .load(data.getUrl())
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(vMyPicItemFenshao);
        }
    }


    /**
     * Receives the adapter position of a tapped photo. That position is always below four, because
     * of getItemCount.
     */
    public interface OnItemClickListener {
        void itemOnClick(int position);
    }


}
