/*
 * Shows one entry of the user's own dynamic feed. bindData puts the DynamicListBean's user_name
 * into the nickname view. Clicks on the like, view and comment rows all arrive at one shared
 * handler. The constructor hands the item layout to BaseViewHolder and then has ButterKnife fill
 * the annotated fields, so bindData and the click handler work only on a fully constructed holder.
 */
package com.pellefen.red.module.mine.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ToastUtil;

/**
 * @desc 我的动态
 */

public class MyDynamicProgramViewHolder extends BaseViewHolder<DynamicListBean> {
    @BindView(R.id.v_dynamic_program_img)
    ImageView vDynamicProgramImg;
    @BindView(R.id.v_dynamic_program_nike_name)
    TextView vDynamicProgramNikeName;
    @BindView(R.id.v_dynamic_program_dianzan)
    LinearLayout vDynamicProgramDianzan;
    @BindView(R.id.v_dynamic_program_see)
    LinearLayout vDynamicProgramSee;
    @BindView(R.id.v_dynamic_program_comment)
    LinearLayout vDynamicProgramComment;
    @BindView(R.id.view)
    View view;

    public MyDynamicProgramViewHolder(@NonNull View itemView) {
        super(itemView, R.layout.mine_item_dynamic_program);
        // This runs after super so that this.itemView is already set. ButterKnife looks up every
        // annotated id inside that view and wires the three clickable rows listed on
        // onViewClicked.
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bindData(DynamicListBean program) {
        vDynamicProgramNikeName.setText(program.user_name);
    }

    @OnClick({R.id.v_dynamic_program_dianzan, R.id.v_dynamic_program_see, R.id.v_dynamic_program_comment})
    public void onViewClicked(View view) {
        // The handler dispatches on the clicked row's id. The like row and the comment row each
        // pass their own label to ToastUtil.toastCenter.
        switch (view.getId()) {
            case R.id.v_dynamic_program_dianzan:
                ToastUtil.toastCenter("点赞");
                break;
            case R.id.v_dynamic_program_see:
                break;
            case R.id.v_dynamic_program_comment:
                ToastUtil.toastCenter("评论");
                break;
        }
    }
}
