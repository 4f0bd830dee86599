/*
 * Shows a popup half the screen tall with two vertical lists: provinces taken from a
 * caller-supplied LinkedHashMap, and the cities of the selected province. Tapping a province makes
 * it the only checked row and refills the shared city list in place, which the city adapter then
 * redraws. Tapping a city hands that SubBean to the registered OnConfirmClickListener and closes
 * the popup. Both lists are built once in the constructor, so the listener and toolbar setting can
 * be applied at any time after construction.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.SubBean;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.utils.ViewUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyCityPopupWindow  extends PopupWindow {
    Context mContext;
    RecyclerView vCityProvince,vCity;
    private RelativeLayout rl;

    private View mContentView;
    private CityAdapter cityAdapter;
    private CityProvinceAdapter cityProvinceAdapter;
    private List<CityBean> mCityProvinceData = new ArrayList<>();
    private List<SubBean> mCityList = new ArrayList<>();
    private TextView v_city_confirm;
    private OnConfirmClickListener onConfirmClickListener;
    private LinearLayout ll;
    private LayoutInflater mInflater;
    /**
     * Holds the caller's map; its values are the objects listed and whose isChecked flags are
     * changed, so those changes show up in the caller's beans.
     */
    private LinkedHashMap<String, CityBean> mCityMap;

    public MyCityPopupWindow(Context context , LinkedHashMap<String, CityBean> cityMap) {
        super (context);
        this.mContext = context;
        this.mCityMap = cityMap;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate (R.layout.popupwindow_city_layout, null);
        setContentView (mContentView);
        setWidth (ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is half the screen's pixel height, for example 1920 px gives 960 px; width fills
        // the parent.
        setHeight (context.getResources().getDisplayMetrics().heightPixels/2);
        setBackgroundDrawable (new ColorDrawable());
        setFocusable (true);
        setOutsideTouchable (true);
        setTouchable (true);
        // Returning true marks an ACTION_OUTSIDE event as handled so it goes no further; every
        // other event returns false and is delivered as usual.
        setTouchInterceptor (new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v , MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        initView();
    }

    /**
     * Shows or hides the bar with id rl, which initView looks up during construction, so this
     * works on any built instance.
     */
    public void setToolBar(boolean showToolBar){
        rl.setVisibility(showToolBar ? View.VISIBLE : View.GONE);
    }
    /**
     * Must run after setContentView, since every lookup searches mContentView.
     */
    private void initView() {
        vCityProvince = mContentView.findViewById (R.id.v_city_province);
        vCity = mContentView.findViewById (R.id.v_city);
        rl = mContentView.findViewById (R.id.rl);
        v_city_confirm = mContentView.findViewById (R.id.v_city_confirm);

        // Clears every province's checked flag and copies the values in the map's insertion order,
        // so list positions follow that order.
        for (String key : mCityMap.keySet()) {
            mCityMap.get (key).isChecked = false;
            mCityProvinceData.add (mCityMap.get (key));
        }
        vCityProvince.setLayoutManager (new LinearLayoutManager (mContext , LinearLayoutManager.VERTICAL , false));
        vCityProvince.addItemDecoration (ViewUtil.getRvItemDecVertical1dp());
        cityProvinceAdapter = new CityProvinceAdapter (mCityProvinceData);
        vCityProvince.setAdapter (cityProvinceAdapter);

        vCity.setLayoutManager (new LinearLayoutManager (mContext , LinearLayoutManager.VERTICAL , false));
        vCity.addItemDecoration (ViewUtil.getRvItemDecVertical1dp());
        // The first province's cities are shown before any tap, though no province row is checked
        // yet; an empty map makes get(0) throw, so at least one province is required.
        mCityList.addAll (mCityProvinceData.get (0).sub);
        // mCityList is the list object this adapter holds, which is why the province click clears
        // and refills it instead of replacing it.
        cityAdapter = new CityAdapter (mCityList);
        vCity.setAdapter (cityAdapter);
    }

    public class CityProvinceAdapter extends BaseRecyclerAdapter {

        public CityProvinceAdapter(List list) {
            super (list);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
            return new CityProvinceViewHolder (parent);
        }
    }

    public class CityProvinceViewHolder extends BaseViewHolder<CityBean> {
        /**
         * Field initializers run after the super constructor, so itemView is already set when this
         * lookup happens.
         */
        TextView vCityProvinceItemText = itemView.findViewById (R.id.v_city_item_text);

        public CityProvinceViewHolder(@NonNull View itemView) {
            super (itemView , R.layout.layout_city_item);
            this.itemView.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps exactly one row checked: the tapped position is set and every other
                    // row is cleared. The flags live on the caller's CityBean objects, and a new
                    // popup built from the same map clears them.
                    for (int i = 0; i < mCityProvinceData.size(); i++) {
                        if (i == getLayoutPosition()) {
                            mCityProvinceData.get (i).isChecked = true;
                            continue;
                        }
                        mCityProvinceData.get (i).isChecked = false;
                    }
                    // Example: tapping row 2 of 4 leaves only index 2 checked, then every row is
                    // redrawn with its new colours.
                    cityProvinceAdapter.notifyDataSetChanged();
                    mCityList.clear();
                    // A province whose sub is empty by ValidateUtil leaves the city list empty
                    // instead of keeping the previous province's cities.
                    List<SubBean> subBean = mCityProvinceData.get (getLayoutPosition()).sub;
                    if (ValidateUtil.isNotEmpty (subBean)) {
                        mCityList.addAll (subBean);
                    }
                    cityAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bindData(CityBean data) {
            vCityProvinceItemText.setText (data.name);
            // Checked rows get col_fff text on a colorAccent background; unchecked rows get
            // col_000 text on col_fff.
            vCityProvinceItemText.setTextColor (data.isChecked ? mContext.getResources().getColor (R.color.col_fff) : mContext.getResources().getColor (R.color.col_000));
            vCityProvinceItemText.setBackgroundResource(data.isChecked ? R.color.colorAccent : R.color.col_fff);
        }
    }

    public class CityAdapter extends BaseRecyclerAdapter {

        public CityAdapter(List list) {
            super (list);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent , int viewType) {
            return new CityViewHolder (parent);
        }
    }

    public class CityViewHolder extends BaseViewHolder<SubBean> {
        TextView vCityItemText = itemView.findViewById (R.id.v_city_item_text);

        public CityViewHolder(@NonNull View itemView) {
            super (itemView , R.layout.layout_city_item);
        }

        @Override
        public void bindData(final SubBean data) {
            vCityItemText.setText (data.name);
            // Set on every bind, so a recycled row reports the SubBean it currently shows, not one
            // bound earlier.
            itemView.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a tap neither reports the city nor dismisses
                    // the popup.
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirmClick (data);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Receives the chosen city's SubBean just before the popup dismisses.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(SubBean bean);
    }
    public void setOnConfirmClickListener(OnConfirmClickListener listener){
        this.onConfirmClickListener = listener;
    }
}
