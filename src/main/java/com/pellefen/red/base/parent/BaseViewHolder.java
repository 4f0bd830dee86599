/*
 * Wraps a given item view or inflates one from a layout id, and leaves binding of a single data
 * item to subclasses through bindData.
 */
package com.pellefen.red.base.parent;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter的ViewHolder基类
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 传入ItemView的根布局，和布局文件id填充ViewHolder
     * @param parent item的根布局
     * @param layoutID itemView的布局文件id
     */
    public BaseViewHolder(@NonNull View parent, @LayoutRes int layoutID) {
        // Inflates against parent so the root view gets its layout params, but with attachToRoot
        // false because RecyclerView attaches item views itself; parent must be a ViewGroup or the
        // cast throws.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutID, (ViewGroup) parent, false));
    }

    @Nullable
    public final <V extends View> V findViewById(@IdRes int id) {
        // NO_ID returns null without a lookup, and other ids are searched only within this
        // holder's itemView.
        if (id == View.NO_ID) {
            return null;
        } else {
            return this.itemView.findViewById(id);
        }
    }

    /**
     * 绑定数据
     * @param data 数据
     */
    public abstract void bindData(T data);

}
