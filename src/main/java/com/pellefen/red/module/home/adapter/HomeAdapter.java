/*
 * Feeds a list to BaseRecyclerAdapter and renders every entry with HomeHolder, whatever the view
 * type.
 */
package com.pellefen.red.module.home.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.module.home.viewholder.HomeHolder;

import java.util.List;

public class HomeAdapter extends BaseRecyclerAdapter {

    public HomeAdapter(List datas) {
        super(datas);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A fresh holder is built per call; reusing holders is left to RecyclerView.
        return new HomeHolder(parent);
    }
}
