/*
 * Holds a footer row inflated from the load-more layout into the given parent without attaching
 * it, and adds no behaviour.
 */
package com.pellefen.red.base.view.adapterwrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellefen.red.base.R;

class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public LoadMoreViewHolder(View v) {
        super(LayoutInflater.from(v.getContext()).inflate(R.layout.widget_loadmore_adapter, (ViewGroup) v, false));
    }
}
