/*
 * Holds one tab label row and colours it to show whether that tab is selected.
 */
package com.pellefen.red.module.home.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.TabBean;

public class TabHolder extends RecyclerView.ViewHolder {
    private TextView v_tab_item_name;

    public TabHolder(@NonNull View viewRoot) {
        // viewRoot is used as parent only for layout parameters and is not attached, leaving
        // RecyclerView to attach the row; viewRoot must be a ViewGroup or the cast fails.
        super(LayoutInflater.from(viewRoot.getContext()).inflate(R.layout.default_tan_item,
                (ViewGroup) viewRoot, false));
        v_tab_item_name = itemView.findViewById(R.id.v_tab_item_name);
    }

    public void setItemData(TabBean tabBean, boolean isCheck, Context context) {
        v_tab_item_name.setText(tabBean.itemName);
        Resources resources = context.getResources();
        // Selected tabs use colorAccent and others col_999; the colour is set on every call, so a
        // tab rebound with false loses the accent.
        v_tab_item_name.setTextColor(isCheck
                ? resources.getColor(R.color.colorAccent)
                : resources.getColor(R.color.col_999));
    }
}
