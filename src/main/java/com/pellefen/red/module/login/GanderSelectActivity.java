/*
 * Collects the user's gender and an age from 18 to 50, then sends them to the server after a
 * confirmation dialog. On create it fetches the user profile with a signed JSON request. Only a
 * successful response replaces the stored UserBean and builds the screen from it, preselecting
 * gender and age. Tapping an icon or label updates mGander and the highlight, and moving the age
 * picker updates mAge and saves it to the local user at once. Next is refused until a gender is
 * chosen; confirming stores the gender in shared preferences and passes it with the age to
 * UpdateUserInfo under the type given at start.
 */
package com.pellefen.red.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.DialogUtil;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.dialog.ConfirmDialog;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;
import com.pellefen.red.widget.HorizontalselectedView;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GanderSelectActivity extends BaseActivity {

    @BindView(R.id.v_gander_man)
    ImageView vGanderMan;
    @BindView(R.id.v_gander_female)
    ImageView vGanderFemale;
    @BindView(R.id.v_gander_man_text)
    TextView vGanderManText;
    @BindView(R.id.v_gander_female_text)
    TextView vGanderFemaleText;
    @BindView(R.id.v_hd_age)
    HorizontalselectedView vHdAge;
    /**
     * 0 means nothing is chosen yet; 1 and 2 are set by setFemale and setMan, the same values
     * initView compares as strings.
     */
    private int mGander = 0;
    /**
     * The default age used when the fetched user has none; it must parse as an int for the picker
     * position.
     */
    private String mAge = "30";
    private int mType;

    /**
     * The type travels as an intent extra; onCreate falls back to 1 when it is missing, and the
     * value is passed unchanged to UpdateUserInfo.
     */
    public static void start(int type, Activity activity) {
        Intent intent = new Intent(activity, GanderSelectActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gander_select);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", 1);
        // Nothing on the screen is set up until this request succeeds; on failure the picker stays
        // empty and no gender is preselected.
        getUserInfo();
    }

    /**
     * Runs only from the successful user-info callback, with the row that was just saved.
     */
    private void initView(UserBean userBean) {

        if ("1".equals(userBean.gender)) {  //女
            setFemale();
        } else if ("2".equals(userBean.gender)) { //男
            setMan();
        }

        // The picker data must be set before setPosition below, so the index refers to a loaded
        // entry.
        initdata();

        if (ValidateUtil.isNotEmpty(userBean.age)) {
            mAge = userBean.age;
        }
        // Picker index 0 is 18 years, so an age of 25 selects index 7.
        vHdAge.setPosition(Integer.parseInt(mAge) - 18);

        // Each selection writes straight to the local user row; position 0 stores "18" and
        // position 32 stores "50".
        vHdAge.setOnSelectListener(new HorizontalselectedView.OnSelectListener() {
            @Override
            public void setOnSelectListener(int position) {
                mAge = "" + (position + 18);
                userBean.age = mAge;
                userBean.update();
                Log.e("main", "直接获取值: " + position);
            }
        });
    }

    /**
     * Age labels backing the picker. initdata appends to this list, so index i holds age 18 + i.
     */
    List<String> strings = new ArrayList<>();

    private void initdata() {
        // 18 through 50 inclusive gives 33 entries, at indices 0 to 32.
        for (int i = 18; i <= 50; i++) {
            strings.add(i + "岁");
        }

        vHdAge.setData(strings);


    }


    @OnClick({R.id.v_gander_man, R.id.v_gander_man_text, R.id.v_gander_female, R.id.v_gander_female_text, R.id.v_gander_next, R.id.v_gander_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_gander_man:
            case R.id.v_gander_man_text:
                setMan();
                break;
            case R.id.v_gander_female:
            case R.id.v_gander_female_text:
                setFemale();
                break;
            case R.id.v_gander_next:
                // A gender preselected from the fetched profile also passes this check.
                if (mGander == 0) {
                    ToastUtil.toastCenter("请选择性别");
                    return;
                }
                showDialog();
                break;
            case R.id.v_gander_back:
                finish();
                break;
        }
    }

    /**
     * 设置为女性
     */
    private void setFemale() {
        // Each setter highlights one side and resets the other, so only the last tap counts.
        mGander = 1;
        vGanderFemale.setImageResource(R.mipmap.ic_r_female_select);
        vGanderFemaleText.setTextColor(getResources().getColor(R.color.colorAccent));
        vGanderFemaleText.setBackground(getResources().getDrawable(R.drawable.bg_r_gander_text_select));
        vGanderMan.setImageResource(R.mipmap.ic_r_man);
        vGanderManText.setTextColor(getResources().getColor(R.color.col_666));
        vGanderManText.setBackground(getResources().getDrawable(R.drawable.bg_r_gander_text));
    }

    /**
     * 设置为男性
     */
    private void setMan() {
        mGander = 2;
        vGanderMan.setImageResource(R.mipmap.ic_r_man_selected);
        vGanderManText.setTextColor(getResources().getColor(R.color.colorAccent));
        vGanderManText.setBackground(getResources().getDrawable(R.drawable.bg_r_gander_text_select));
        vGanderFemale.setImageResource(R.mipmap.ic_r_female);
        vGanderFemaleText.setTextColor(getResources().getColor(R.color.col_666));
        vGanderFemaleText.setBackground(getResources().getDrawable(R.drawable.bg_r_gander_text));
    }

    /**
     * 弹出确认性别的对话框，确认后保存性别和年龄
     */
    public void showDialog() {
        String title;
        // mGander can only be 1 or 2 here, so the else branch covers only the male case.
        if (mGander == 1) {
            title = "确定选择女士吗？选择性别后无法修改";
        } else {
            title = "确定选择男士吗？选择性别后无法修改";
        }
        DialogUtil.showConfirmDialog(title, "取消", "确认", getSupportFragmentManager(),
                new ConfirmDialog.OnDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The choice is saved locally before the update call, whatever that call's
                        // outcome.
                        SharedPrefUtils.getInstance(GanderSelectActivity.this)
                                .put("userGender", String.valueOf(mGander));
                        // The gender goes under the "gender" key with the age in the next slot;
                        // the remaining slots are empty strings.
                        UpdateUserInfo.updateUerInfo(mType, GanderSelectActivity.this, "gender",
                                String.valueOf(mGander), mAge, "", "", "", "", "");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

    }

    private String getCode; // 验证码
    private BaseUi mBaseUi;

    /**
     * 访问服务器获取用户信息
     */
    private void getUserInfo() {

        // The request is signed like the code request: timestamp, nonce and the stored token are
        // sorted and signed, then the sign is appended.
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate()); //时间戳；
        map.put("nonce", TimeUtils.getNonce());  //随机串；
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        LinkedHashMap<String, Object> sortingParams = SignUtils.getAfterSortingParams(map);
        String sign = SignUtils.getSign(sortingParams);
        sortingParams.put("sign", sign); //对排序后的参数签名；
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8"); // mdeia_type为json格式
        Gson gson = new Gson();
        String gsonstr = gson.toJson(sortingParams);
        RequestBody body = RequestBody.create(MEDIA_TYPE, gsonstr);  //将gson后的字符床转成请求体，同时设置mediatype为JSON；

        RetrofitManager.getInstance().getHttpService()
                .getUserInfo(body)
                .enqueue(new Callback<BaseModel<UserBean>>() {
                    @Override
                    public void onResponse(Call<BaseModel<UserBean>> call, Response<BaseModel<UserBean>> response) {

                        // A null body leads only to dismissing the loading dialog, with no
                        // message.
                        if (ValidateUtil.isNotEmpty(response.body())) {
                            if ("succeed".equals(response.body().code)) {
                                UserBean userBean = response.body().data;
                                // Only a fetched user replaces the local table, so the saved row
                                // is the one from this response.
                                Delete.table(UserBean.class);
                                userBean.save();
                                initView(userBean);
                            } else {
                                ToastUtil.toastCenter(response.body().message);
                            }
                        }


                        LoadingDialogUtils.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseModel<UserBean>> call, Throwable t) {
                        LoadingDialogUtils.dismiss();
                        ToastUtil.toastCenter("网络异常");
                    }
                });
    }


}
