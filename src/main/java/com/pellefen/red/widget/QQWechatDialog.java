/*
 * Shows a dialog that lists a WeChat value and a QQ value in a vertical RecyclerView, each row
 * with an icon and a copy button. The constructor fills dataList, onCreate inflates the layout and
 * binds the dialog's views with ButterKnife, and initData then attaches an adapter whose rows are
 * QqWechatHolder instances. Row order matters: the holder picks its icon from its layout position,
 * so index 0 must be WeChat and index 1 QQ. The copy button puts the row's shown text on the
 * clipboard and shows a centred toast.
 */
package com.pellefen.red.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class QQWechatDialog extends Dialog{

    @BindView(R.id.v_cancel)
    ImageView mVCancel;
    @BindView(R.id.v_trip_text)
    TextView mVTripText;
    @BindView(R.id.v_rv)
    RecyclerView mVRv;
    @BindView(R.id.v_not_member_layout)
    RelativeLayout mVNotMemberLayout;

    /**
     * The Activity is used both to inflate the dialog layout and, from the inner holder, to reach
     * the clipboard service.
     */
    private final Activity mContext;
    private List<String> dataList = new ArrayList<>();

    public QQWechatDialog(Activity context, String QQ, String wechat) {
        super(context, R.style.VipTipDialog);
        mContext = context;

        // WeChat is added first so it lands at position 0, which bindData maps to ic_wh; QQ at
        // position 1 maps to ic_qq.
        dataList.add(wechat);
        dataList.add(QQ);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(mContext, R.layout.dialog_qq_wechat_layout, null);
        getWindow().setContentView(v);
        // Binding must follow setContentView, so the ids resolve in the inflated view, and precede
        // initData, which uses mVRv.
        ButterKnife.bind(this, v);
        setCanceledOnTouchOutside(false);
        initData();
    }

    private void initData() {
        mVRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mVRv.setAdapter(new BaseRecyclerAdapter(dataList) {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new QqWechatHolder(parent);
            }
        });
    }


    /**
     * The cancel icon is the only control in the shown code that closes the dialog, since outside
     * touches are disabled in onCreate.
     */
    @OnClick(R.id.v_cancel)
    public void onViewClicked() {
        dismiss();
    }

    public class QqWechatHolder extends BaseViewHolder<String> {
        @BindView(R.id.v_icon)
        ImageView mVIcon;
        @BindView(R.id.v_text)
        TextView mVText;
        @BindView(R.id.v_copy)
        TextView mVCopy;
        private String mData;

        public QqWechatHolder(@NonNull View itemView) {
            super(itemView, R.layout.item_qq_wechat);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindData(String data) {
            mData = data;
            // When ValidateUtil.isNotEmpty reports false for data, the row shows the placeholder
            // text instead of the value.
            mVText.setText(!ValidateUtil.isNotEmpty(data) ? "未填写" : data);

            // Any position other than 0 or 1 leaves the icon as it was set in the layout or by an
            // earlier bind.
            switch (getLayoutPosition()) {
                case 0:
                    mVIcon.setImageResource(R.mipmap.ic_wh);
                    break;
                case 1:
                    mVIcon.setImageResource(R.mipmap.ic_qq);
                    break;
            }
        }

        @OnClick(R.id.v_copy)
        public void onViewClicked() {
            // The check uses mData, not the label, so a row showing the placeholder copies
            // nothing; otherwise the label holds the same text as mData.
            if (ValidateUtil.isNotEmpty(mData)) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mVText.getText().toString()); //设置剪贴板内容
                ToastUtil.toastCenter("已复制");
            }
        }
    }
}
