/*
 * Home screen with a horizontal tab strip above a ViewPager of HomeInsideFragment pages, one page
 * per tab type. addTab fills the tab list and the fragment list together, so tab i always matches
 * page i. The pager drives which tab is checked, and tapping a tab moves the pager. The online and
 * city filters are not handed to pages directly; they are posted on EventBus for every listening
 * page.
 */
package com.pellefen.red.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellefen.red.R;
import com.pellefen.red.api.bean.SubBean;
import com.pellefen.red.api.bean.TabBean;
import com.pellefen.red.base.parent.BaseFragment;
import com.pellefen.red.eventbean.HomeCityEvent;
import com.pellefen.red.eventbean.OnlineEvent;
import com.pellefen.red.module.home.adapter.MyPagerAdapter;
import com.pellefen.red.module.home.viewholder.TabHolder;
import com.pellefen.red.utils.WindowUtil;
import com.pellefen.red.widget.MyCityPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：顶部分类 tab + 城市、在线筛选 + 搜索，下面是各分类的 HomeInsideFragment
 */
public class TabHomeFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.v_home_tab_rv)
    RecyclerView vHomeTabRv;
    @BindView(R.id.v_home_search)
    TextView vHomeSearch;
    @BindView(R.id.v_home_select_view)
    LinearLayout vHomeSelectView;
    @BindView(R.id.v_home_city)
    TextView vHomeCity;
    @BindView(R.id.v_home_online)
    CheckBox vHomeOnline;
    @BindView(R.id.v_home_vp)
    ViewPager vHomeVp;

    /**
     * Set in onAttach and used for the layout manager and for each TabHolder.
     */
    private Context mContext;
    private List<TabBean> mTabList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private TabAdapter tabAdapter;

    public TabHomeFragment() {

    }

    public static TabHomeFragment newInstance() {
        return new TabHomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tab_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // 1 全部，2 推荐(level=9)，3 认证，4 会员
        addTab(1, "全部");
        addTab(2, "推荐");
        addTab(3, "认证");
        addTab(4, "会员");
        // Only the first tab starts checked, matching the pager's first page.
        mTabList.get(0).isChecked = true;

        vHomeTabRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter();
        vHomeTabRv.setAdapter(tabAdapter);

        vHomeVp.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments));
        // 四页都保留，城市、在线的筛选每页都能收到
        vHomeVp.setOffscreenPageLimit(mFragments.size() - 1);
        // Only this callback updates the tab marks: each tab is checked when its index equals the
        // page. For example, page 2 leaves only the third tab checked. The strip is then redrawn
        // and scrolled to that tab.
        vHomeVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mTabList.size(); i++) {
                    mTabList.get(i).isChecked = i == position;
                }
                tabAdapter.notifyDataSetChanged();
                vHomeTabRv.scrollToPosition(position);
            }
        });

        // Posts the new checked state on every toggle; this fragment keeps no filter state of its
        // own.
        vHomeOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventBus.getDefault().post(OnlineEvent.getInstance(isChecked));
            }
        });
    }

    /**
     * Creates the tab bean and its page with the same type, keeping list positions aligned.
     */
    private void addTab(int type, String name) {
        TabBean bean = new TabBean();
        bean.tabType = type;
        bean.itemName = name;
        mTabList.add(bean);
        mFragments.add(HomeInsideFragment.newInstance(type));
    }

    /**
     * Search opens SearchActivity. City opens a city popup anchored to the filter bar and, on
     * confirm, shows the chosen name and posts its region_id.
     */
    @OnClick({R.id.v_home_search, R.id.v_home_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_home_search:
                startActivity(new Intent(view.getContext(), SearchActivity.class));
                break;
            case R.id.v_home_city:
                WindowUtil.showCityNoAddress(view.getContext(), vHomeSelectView, null)
                        .setOnConfirmClickListener(new MyCityPopupWindow.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(SubBean bean) {
                                vHomeCity.setText(bean.name);
                                EventBus.getDefault().post(HomeCityEvent.getInstance(bean.region_id));
                            }
                        });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; unbinding a second time throws.
        unbinder.unbind();
    }

    /**
     * A non-static inner class, so it reads the fragment's mTabList, mContext and vHomeVp
     * directly.
     */
    public class TabAdapter extends RecyclerView.Adapter<TabHolder> {

        @NonNull
        @Override
        public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TabHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final TabHolder holder, int position) {
            holder.setItemData(mTabList.get(position), mTabList.get(position).isChecked, mContext);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the position at click time. Setting the pager item
                    // fires onPageSelected, which updates the check marks.
                    vHomeVp.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTabList.size();
        }
    }
}
