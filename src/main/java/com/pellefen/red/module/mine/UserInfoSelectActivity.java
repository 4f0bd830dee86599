/*
 * Shows a two-column picker for either regions or jobs, parsed from a JSON map passed in the
 * launching intent. The left list holds the top-level entries and the right list holds the
 * children of whichever entry is checked. On start the first entry is checked and its children
 * fill the right list. Clicking a left row moves the single checked flag and refills the shared
 * child list in place before both adapters are notified. Clicking a right row posts an
 * InFoSelectEvent on the default EventBus and closes the screen; mType picks both the parsing
 * branch and the view holders.
 */
package com.pellefen.red.module.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.JobBean;
import com.pellefen.red.api.bean.SubBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseRecyclerAdapter;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.utils.ViewUtil;
import com.pellefen.red.eventbean.InFoSelectEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoSelectActivity extends BaseActivity {

    @BindView(R.id.v_job_first)
    RecyclerView vFirstRv;

    @BindView(R.id.v_job_second)
    RecyclerView vSecondRv;

    private BaseUi baseUi;

    private FirstAdapter firstAdapter;
    private SecondAdapter secondAdapter;

    //1-地区  2-职业
    private int mType;

    /**
     * Raw JSON from the intent, parsed once in initView; it must be an object whose values fit
     * CityBean when mType is 1 and JobBean otherwise.
     */
    private String mDataJson;
    /**
     * 地区解析数据
     */
    private LinkedHashMap<String, CityBean> mCityDataMap;
    /**
     * Filled from mCityDataMap in key order, so list index i is left-row position i, which the
     * click handler relies on.
     */
    private List<CityBean> mCityData = new ArrayList<>();
    /**
     * 职业解析数据
     */
    private LinkedHashMap<String, JobBean> mJobDataMap;
    /**
     * Job counterpart of mCityData, filled in the same key order from mJobDataMap.
     */
    private List<JobBean> mJobData = new ArrayList<>();

    /**
     * 第二级data
     */
    private List<SubBean> mCityList = new ArrayList<>();
    /**
     * The right adapter gets this list (or mCityList) once in initView, and clicks clear and
     * refill it in place; assigning a new list would leave the adapter showing stale children.
     */
    private List<JobBean.SubBean> mJobList = new ArrayList<>();

    /**
     * @param type 1-地区 2-职业
     * @param json json数据
     */
    public static void start(Context context,int type,String json) {
        // The "type" and "json" keys must match the ones read in onCreate; a type of 1 selects
        // regions and any other value selects jobs.
        Intent intent = new Intent(context, UserInfoSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("json",json);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_info_select);
        // Must follow setContentView so the two RecyclerView ids exist in the inflated layout.
        ButterKnife.bind(this);
        // Relies on the extras bundle that start puts on the intent.
        mType = getIntent().getExtras().getInt("type");
        mDataJson = getIntent().getExtras().getString("json");
        initView();
    }

    private void initView() {
        baseUi = new BaseUi(this);
        baseUi.setBackAction(true);
        if (mType == 1){
            baseUi.setTitle("所在地");
        } else {
            baseUi.setTitle("职业");
        }

        vFirstRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        vFirstRv.addItemDecoration(ViewUtil.getRvItemDecVertical1dp());

        vSecondRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        vSecondRv.addItemDecoration(ViewUtil.getRvItemDecVertical1dp());

        if (mType == 1){
            // The TypeToken keeps the generic value type, so Gson builds CityBean values instead
            // of generic maps; LinkedHashMap keeps the JSON object's key order for the left list.
            mCityDataMap = new Gson().fromJson(mDataJson,new TypeToken<LinkedHashMap<String,CityBean>>(){}.getType());

            for (String key: mCityDataMap.keySet()){
                mCityData.add(mCityDataMap.get(key));
            }
            firstAdapter = new FirstAdapter(mCityData);
            vFirstRv.setAdapter(firstAdapter);

            // The parsed map needs at least one entry, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            mCityData.get(0).isChecked = true;
            // A null or empty sub leaves the right list empty until a left row is clicked.
            if (ValidateUtil.isNotEmpty(mCityData.get(0).sub)){
                mCityList.addAll(mCityData.get(0).sub);
            }
            secondAdapter = new SecondAdapter(mCityList);
            vSecondRv.setAdapter(secondAdapter);
        } else {
            // Same steps as the region branch, using JobBean values and their JobBean.SubBean
            // children.
            mJobDataMap = new Gson().fromJson(mDataJson,new TypeToken<LinkedHashMap<String,JobBean>>(){}.getType());

            for (String key: mJobDataMap.keySet()){
                mJobData.add(mJobDataMap.get(key));
            }
            firstAdapter = new FirstAdapter(mJobData);
            vFirstRv.setAdapter(firstAdapter);

            mJobData.get(0).isChecked = true;
            if (ValidateUtil.isNotEmpty(mJobData.get(0).sub)){
                mJobList.addAll(mJobData.get(0).sub);
            }
            secondAdapter = new SecondAdapter(mJobList);
            vSecondRv.setAdapter(secondAdapter);
        }

    }

    /**
     * Left column adapter; mType decides the holder class when a row is created, so one screen
     * only ever uses one holder class for this column.
     */
    public class FirstAdapter extends BaseRecyclerAdapter {

        public FirstAdapter(List data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mType == 1){
                return new CityProvinceViewHolder(parent);
            } else {
                return new JobViewHolder(parent);
            }
        }
    }

    /**
     * Right column adapter over the shared child list, with the holder class chosen by mType in
     * the same way.
     */
    public class SecondAdapter extends BaseRecyclerAdapter {

        public SecondAdapter(List data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mType == 1){
                return new CityViewHolder(parent);
            } else {
                return new JobSecondeViewHolder(parent);
            }
        }
    }

    /**
     * Left region row. A checked row shows white text on the accent colour and an unchecked row
     * shows black on white.
     */
    public class CityProvinceViewHolder extends BaseViewHolder<CityBean> {

        TextView vCityProvinceItemText;

        public CityProvinceViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.layout_city_item);
            vCityProvinceItemText = this.itemView.findViewById(R.id.v_city_item_text);
        }

        @Override
        public void bindData(CityBean bean) {
            vCityProvinceItemText.setText(bean.name);
            vCityProvinceItemText.setTextColor(bean.isChecked ? getResources().getColor(R.color.col_fff) : getResources().getColor(R.color.col_000));
            vCityProvinceItemText.setBackgroundResource(bean.isChecked ? R.color.colorAccent : R.color.col_fff);
            // The listener is set again on each bind, and it reads getLayoutPosition when the
            // click happens, so it matches the row's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves exactly one entry checked. For example, with three provinces,
                    // clicking row 2 sets the flags to false, false, true.
                    for (int i = 0; i < mCityData.size(); i ++){
                        if (i == getLayoutPosition()){
                            mCityData.get(i).isChecked = true;
                        } else {
                            mCityData.get(i).isChecked = false;
                        }
                    }
                    // The whole list is refreshed because the row that was checked before also has
                    // to be redrawn with the unchecked colours.
                    firstAdapter.notifyDataSetChanged();

                    // Clears and refills the same list object that secondAdapter holds; null or
                    // empty children leave the right column blank.
                    mCityList.clear();
                    List<SubBean> subs = mCityData.get(getLayoutPosition()).sub;
                    if (ValidateUtil.isNotEmpty(subs)){
                        mCityList.addAll(subs);
                    }
                    secondAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Right region row; a click ends the selection.
     */
    public class CityViewHolder extends BaseViewHolder<SubBean> {

        TextView vCityItemText;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.layout_city_item);
            vCityItemText = this.itemView.findViewById(R.id.v_city_item_text);
        }

        @Override
        public void bindData(SubBean data) {
            vCityItemText.setText(data.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the name, region_id and mType, so a receiver can tell a
                    // region pick from a job pick. finish then returns to the screen that launched
                    // this one.
                    EventBus.getDefault().post(InFoSelectEvent.getInstance(data.name,data.region_id,mType));
                    finish();
                }
            });
        }
    }

    /**
     * Left job row; same colouring and single-check logic as CityProvinceViewHolder, but over
     * mJobData.
     */
    public class JobViewHolder extends BaseViewHolder<JobBean> {

        TextView vCityProvinceItemText;

        public JobViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.layout_city_item);
            vCityProvinceItemText = this.itemView.findViewById(R.id.v_city_item_text);
        }

        @Override
        public void bindData(JobBean bean) {
            vCityProvinceItemText.setText(bean.name);
            vCityProvinceItemText.setTextColor(bean.isChecked ? getResources().getColor(R.color.col_fff) : getResources().getColor(R.color.col_000));
            vCityProvinceItemText.setBackgroundResource(bean.isChecked ? R.color.colorAccent : R.color.col_fff);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same single-check loop as the region row. Clicking row 0 of two jobs leaves
                    // the flags true, false.
                    for (int i = 0; i < mJobData.size(); i ++){
                        if (i == getLayoutPosition()){
                            mJobData.get(i).isChecked = true;
                        } else {
                            mJobData.get(i).isChecked = false;
                        }
                    }
                    firstAdapter.notifyDataSetChanged();

                    // Refills the job child list in place so secondAdapter sees the new children.
                    mJobList.clear();
                    List<JobBean.SubBean> subs = mJobData.get(getLayoutPosition()).sub;
                    if (ValidateUtil.isNotEmpty(subs)){
                        mJobList.addAll(subs);
                    }
                    secondAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Right job row; a click ends the selection.
     */
    public class JobSecondeViewHolder extends BaseViewHolder<JobBean.SubBean> {

        TextView vCityItemText;

        public JobSecondeViewHolder(@NonNull View itemView) {
            super(itemView, R.layout.layout_city_item);
            vCityItemText = this.itemView.findViewById(R.id.v_city_item_text);
        }

        @Override
        public void bindData(JobBean.SubBean data) {
            vCityItemText.setText(data.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends job_id as the id, where the region row sends region_id; mType tells
                    // the two apart.
                    EventBus.getDefault().post(InFoSelectEvent.getInstance(data.name,data.job_id,mType));
                    finish();
                }
            });
        }
    }

}
