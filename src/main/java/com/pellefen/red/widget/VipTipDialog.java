/*
 * Shows a membership prompt. onCreate inflates the layout, binds the views and fills a
 * three-column grid with six fixed feature labels, each drawn by VipZxHolder. The cancel button
 * only closes the dialog; the become-member button opens MemberActivity from the clicked view's
 * context and then closes the dialog. Touches outside the dialog do not close it.
 */
package com.pellefen.red.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellefen.red.R;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.module.mine.MemberActivity;
import com.pellefen.red.module.mine.viewholder.VipZxHolder;

import java.util.ArrayList;

//开通会员的dialog
public class VipTipDialog extends Dialog {
    @BindView(R.id.v_not_member_cancel)
    ImageView vNotMemberCancel;
    @BindView(R.id.v_become_member)
    TextView vBecomeMember;
    @BindView(R.id.v_not_member_tip)
    TextView vNotMemberTip;
    @BindView(R.id.v_not_member_layout)
    RelativeLayout vNotMemberLayout;
    @BindView(R.id.v_mine_member_vipzx_rv)
    RecyclerView vMineMemberVipzxRv;
    @BindView(R.id.v_mine_member_vipzx)
    TextView vMineMemberVipzx;
    @BindView(R.id.v_vipzx_layout)
    RelativeLayout vVipzxLayout;
    private final Context mContext;

    /**
     * The context is only used to inflate the layout; UnlockDialog passes the clicked view's
     * context.
     */
    public VipTipDialog(Context context) {
        super(context, R.style.VipTipDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_vip_tip_layout, null);
        getWindow().setContentView(view);
        ButterKnife.bind(this, view);
        //点击dialog以外的区域不关闭
        setCanceledOnTouchOutside(false);
        //初始化会员专享的内容
        initVipZx();

    }

    //会员功能
    private void initVipZx() {
        ArrayList<String> datas = new ArrayList<>();
        datas.add("随心发布");
        datas.add("随心畅聊");
        datas.add("获取微信");
        datas.add("查看访客");
        datas.add("照片延时");
        datas.add("快速邀约");
        // Three columns for six labels give two full rows, shown in the order the labels were
        // added.
        vMineMemberVipzxRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        vMineMemberVipzxRv.setAdapter(new BaseRecyclerAdapter(datas) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new VipZxHolder(parent);
            }
        });
    }


    /**
     * ButterKnife sends clicks on both ids here; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.v_not_member_cancel, R.id.v_become_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //取消按钮
            case R.id.v_not_member_cancel:
                dismiss();
                break;
            //点击成为会员按钮 直接跳成为会员的界面
            case R.id.v_become_member:
                MemberActivity.start(view.getContext());
                dismiss();
                break;
        }
    }

}
