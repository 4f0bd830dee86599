/*
 * Searches users by keyword and shows the results in a two-column grid. initView sets up the grid
 * and search box; submitting a non-empty query runs searchUser. searchUser clears the list, hides
 * the keyboard, shows a loading dialog, builds a signed JSON body from token, keyword and stored
 * location, and posts it asynchronously. The callback then fills mData and attaches the adapter,
 * shows the empty view, sends the user to login, or shows a toast. mKeyWord is shared state: the
 * text listener writes it and searchUser reads it.
 */
package com.pellefen.red.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.LogUtil;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.utils.ViewUtil;
import com.pellefen.red.eventbean.LoginExpireEvent;
import com.pellefen.red.module.home.adapter.HomeAdapter;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.v_search_back)
    ImageView vSearchBackImg;
    @BindView(R.id.v_search)
    SearchView vSearch;
    @BindView(R.id.v_search_rv)
    RecyclerView vSearchRv;
    @BindView(R.id.v_no_data)
    LinearLayout vNoData;

    /**
     * Adapter over mData; it is attached to the RecyclerView only when a response brings a
     * non-empty list.
     */
    private HomeAdapter adapter;

    /**
     * Updated on every text change and on submit, so it always holds the current query text.
     */
    private String mKeyWord = "";
    private List<UserBean> mData = new ArrayList<>();

    /**
     * Location strings read from shared preferences on each search; each is sent only when it is
     * non-empty.
     */
    private String mLat, mLong;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        vSearchRv.setLayoutManager(new GridLayoutManager(this, 2));
        vSearchRv.addItemDecoration(ViewUtil.getRecyclerViewItemDecorationGrid2Bottom());
        adapter = new HomeAdapter(mData);

        // Expands the search box and requests focus so the user can type without tapping it first.
        vSearch.setFocusable(true);
        vSearch.setIconified(false);
        vSearch.requestFocusFromTouch();

        // The inner text field is found by the support SearchView's own id, which is used to set
        // the text and hint colours.
        SearchView.SearchAutoComplete searchAutoComplete = vSearch.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.col_000));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.col_999));

        vSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled; an empty query only shows a toast
                // and sends nothing.
                mKeyWord = query;
                if (ValidateUtil.isEmpty(query)) {
                    ToastUtil.toastCenter("请输入搜索内容");
                } else {
                    searchUser();
                    LogUtil.i("query==================>" + query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mKeyWord = newText;
                return true;
            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists, since getCurrentFocus can return null.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @OnClick(R.id.v_search_back)
    public void onViewClicked() {
        finish();
    }

    private void searchUser() {
        // Clearing first means an empty or failed response leaves no old items; if the adapter is
        // attached from an earlier search, the notify empties the grid at once.
        mData.clear();
        adapter.notifyDataSetChanged();
        hintKbTwo();
        LoadingDialogUtils.show(SearchActivity.this);
        mLat = SharedPrefUtils.getInstance(SearchActivity.this).getString("location_lat");
        mLong = SharedPrefUtils.getInstance(SearchActivity.this).getString("location_long");

        // Timestamp, nonce, token and keyword are always sent, lat and lng only when stored.
        // SignUtils sorts the map, then the sign is computed over the sorted map before it is
        // added, so sign itself is not covered by the signature. Being put last, it also
        // serializes last.
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(SearchActivity.this).getString("userToken"));
        map.put("keyword", mKeyWord);
        if (ValidateUtil.isNotEmpty(mLat)) map.put("lat", mLat);
        if (ValidateUtil.isNotEmpty(mLong)) map.put("lng", mLong);
        LinkedHashMap<String, Object> linkedHashMap = SignUtils.getAfterSortingParams(map);
        linkedHashMap.put("sign", SignUtils.getSign(linkedHashMap));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(linkedHashMap));
        RetrofitManager.getInstance().getHttpService().userSearch(body).enqueue(new Callback<BaseModel<List<UserBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<UserBean>>> call, Response<BaseModel<List<UserBean>>> response) {
                LoadingDialogUtils.dismiss();
                // When ValidateUtil.isNotEmpty rejects the body, the callback only dismisses the
                // dialog and shows nothing.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        if (ValidateUtil.isNotEmpty(response.body().data)) {
                            vNoData.setVisibility(View.GONE);
                            // setAdapter runs on each successful search; because mData was cleared
                            // at the start, the list holds only this response's users.
                            mData.addAll(response.body().data);
                            vSearchRv.setAdapter(adapter);
                        } else {
                            vNoData.setVisibility(View.VISIBLE);
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(SearchActivity.this);
                        EventBus.getDefault().post(new LoginExpireEvent());
                    } else ToastUtil.toastCenter(response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<UserBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }
}
