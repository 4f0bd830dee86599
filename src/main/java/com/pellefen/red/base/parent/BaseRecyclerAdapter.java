/*
 * Holds a raw list and binds element i to the holder at position i, while subclasses still supply
 * onCreateViewHolder.
 */
package com.pellefen.red.base.parent;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView的Adapter基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List datas;

    public BaseRecyclerAdapter(List datas){
        this.datas = datas;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The raw holder type lets any element reach bindData, so a mismatched element type
        // surfaces there as a ClassCastException.
        holder.bindData(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


}
