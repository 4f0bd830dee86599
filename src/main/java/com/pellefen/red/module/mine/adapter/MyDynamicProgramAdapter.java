/*
 * Plain list adapter that wraps the given data and builds a MyDynamicProgramViewHolder for every
 * row, whatever its view type. Binding each row is left to that holder.
 */
package com.pellefen.red.module.mine.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.module.mine.viewholder.MyDynamicProgramViewHolder;

import java.util.List;

public class MyDynamicProgramAdapter extends BaseRecyclerAdapter {


    public MyDynamicProgramAdapter(List datas) {
        super(datas);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyDynamicProgramViewHolder(parent);
    }


}
