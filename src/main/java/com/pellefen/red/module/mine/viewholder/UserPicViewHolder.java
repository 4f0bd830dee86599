/*
 * Shows one photo in the user's introduction gallery. The constructor hands the layout to
 * BaseViewHolder and binds the image view. bindData loads the bean's url into that view through
 * ImageLoaderZb.loadRadiusImg.
 */
package com.pellefen.red.module.mine.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.UploadImgBean;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.utils.ImageLoaderZb;

/**
 * @desc 个人介绍_照片
 */

public class UserPicViewHolder extends BaseViewHolder<UploadImgBean> {
    @BindView(R.id.v_my_pic_item)
    ImageView vMyPicItem;

    public UserPicViewHolder(@NonNull View itemView) {
        super(itemView, R.layout.mine_item_my_pic);
        // This must follow super, because the lookup searches inside this.itemView.
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bindData(UploadImgBean bean) {
        ImageLoaderZb.loadRadiusImg(bean.url, vMyPicItem);
    }
}
