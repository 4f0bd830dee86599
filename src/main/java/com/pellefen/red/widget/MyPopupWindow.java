/*
 * Shows a full-width, single-choice list of SelecteBean entries in a popup. The constructor
 * inflates the content view and sets up the window, then initView attaches a vertical RecyclerView
 * to the inner adapter. Each row shows the entry's name, coloured by its isChecked flag. A tap
 * clears isChecked on every other entry, sets it on the tapped one and redraws the list. It then
 * hands the entry and its position to the confirm listener and dismisses. The inner classes are
 * non-static, so they read the popup's datas, mContext, windowAdapter and listener directly.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.SelecteBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow extends PopupWindow {
    Context mContext;
    private RecyclerView v_popupwindow_rv;
    private List<SelecteBean> datas = new ArrayList<>();
    private DefaultPopupWindowAdapter windowAdapter;
    private OnConfirmClickListener onConfirmClickListener;
    private LayoutInflater mInflater;
    private View mContentView;

    public MyPopupWindow(Context context, List<SelecteBean> datas) {
        super(context);
        mContext = context;
        // The click handler writes isChecked into the entries of this list, so the caller's
        // objects keep the last selection after the popup closes.
        this.datas = datas;

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.popupwindow_default_layout, null);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mContext.getResources().getDisplayMetrics();
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with no colour set draws as transparent, and giving the popup a
        // background lets older platform versions treat outside touches and back as dismissal.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        // The interceptor sees touches before the popup does. Returning true for ACTION_OUTSIDE
        // consumes that event, and every other action returns false and reaches the list as usual.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        // Must run last, because it needs mContentView inflated and datas assigned above.
        initView();
    }

    private void initView() {
        v_popupwindow_rv = mContentView.findViewById(R.id.v_popupwindow_rv);
        v_popupwindow_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        v_popupwindow_rv.addItemDecoration(ViewUtil.getRvItemDecVertical1dp());
        // The adapter is built from the constructor's list, and rows rebind from it whenever the
        // click handler calls notifyDataSetChanged.
        windowAdapter = new DefaultPopupWindowAdapter(datas);
        v_popupwindow_rv.setAdapter(windowAdapter);
    }

    /**
     * If no listener is set, a tap still moves the highlight, but the popup is not dismissed.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Overrides only holder creation and relies on BaseRecyclerAdapter for the data.
     */
    public class DefaultPopupWindowAdapter extends BaseRecyclerAdapter<SelecteBean> {
        public DefaultPopupWindowAdapter(List<SelecteBean> list) {
            super(list);
        }

        @NonNull
        @Override
        public DefaultPopupWindowVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent goes in as the view argument, and the base holder receives the item
            // layout separately.
            return new DefaultPopupWindowVH(parent);
        }
    }

    public class DefaultPopupWindowVH extends BaseViewHolder<SelecteBean> {

        private final TextView v_popupwindow_default_tv;

        public DefaultPopupWindowVH(@NonNull View itemView) {
            super(itemView, R.layout.widget_popupwindow_default_item);
            // Look up in the inflated item view, not in the parent passed in
            v_popupwindow_default_tv = this.itemView.findViewById(R.id.v_popupwindow_default_tv);
        }

        @Override
        public void bindData(final SelecteBean data) {
            v_popupwindow_default_tv.setText(data.name);
            // After a tap the whole list rebinds, so only the tapped row shows colorAccent and the
            // rest show col_000.
            v_popupwindow_default_tv.setTextColor(data.isChecked ?
                    mContext.getResources().getColor(R.color.colorAccent) : mContext.getResources().getColor(R.color.col_000));
            // A new listener is set on every bind, so a recycled row always acts on its current
            // entry.
            v_popupwindow_default_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-choice reset. With three entries and a tap on position 1, the flags
                    // become false, true, false.
                    for (int i = 0; i < datas.size(); i++) {
                        // The position is read when the click happens, not when the row was bound.
                        if (i == getLayoutPosition()) {
                            datas.get(i).isChecked = true;
                        } else {
                            datas.get(i).isChecked = false;
                        }
                    }
                    // Rebinds every row so that the old and new selection colours change together.
                    windowAdapter.notifyDataSetChanged();
                    if (onConfirmClickListener != null) {
                        // The same click-time position is reported, and dismiss happens only in
                        // this branch.
                        onConfirmClickListener.onConfirmClick(data, getLayoutPosition());
                        dismiss();
                    }
                }
            });
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(SelecteBean data, int checkedPosition);
    }
}
