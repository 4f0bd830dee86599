/*
 * Shows one tab of the personal center tab list. The constructor inflates the item layout itself
 * and binds its label. setItemData writes the tab name and picks the colorAccent colour for the
 * selected tab, or the col_999 colour otherwise.
 */
package com.pellefen.red.module.mine.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.TabBean;

/**
 * @desc 个人中心tab
 */

public class MyPrivateTabHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.v_private_tab_item_name)
    TextView vPrivateTabItemName;

    public MyPrivateTabHolder(@NonNull View itemView) {
        // The passed view is treated as the parent ViewGroup, which supplies the context and
        // layout params. The inflated layout is not attached to it and becomes this holder's
        // itemView. A view that is not a ViewGroup fails with ClassCastException.
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.my_private_tab_item, (ViewGroup) itemView, false));
        ButterKnife.bind(this, this.itemView);
    }

    public void setItemData(TabBean bean ,boolean isSelect, Context context) {
        vPrivateTabItemName.setText(bean.itemName);
        vPrivateTabItemName.setTextColor(isSelect ? context.getResources().getColor(R.color.colorAccent) : context.getResources().getColor(R.color.col_999));
    }
}
