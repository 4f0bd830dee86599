/*
 * Renders one user as a home list row with avatar, nickname coloured by membership, age, distance,
 * profession, online status and badges. On every bind, bindData reads the single stored UserBean
 * from the local database through DBFlow. The click listener compares that user's gender with the
 * row's. If they match it shows a centred toast; otherwise it opens HomePeopleInfoActivity with
 * the row's user_id.
 */
package com.pellefen.red.module.home.viewholder;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellefen.red.R;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.parent.BaseViewHolder;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.module.home.HomePeopleInfoActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class HomeHolder extends BaseViewHolder<UserBean> {

    @BindView(R.id.v_home_item_img)
    ImageView vHomeItemImg;
    @BindView(R.id.v_home_item_nikename)
    TextView vHomeItemNikename;
    @BindView(R.id.v_home_item_age)
    TextView vHomeItemAge;
    @BindView(R.id.v_distance)
    TextView vDistance;
    @BindView(R.id.v_online_text)
    TextView vOnlineText;
    @BindView(R.id.v_home_item_member)
    ImageView vHomeItemMember;
    @BindView(R.id.v_home_item_profession)
    TextView vHomeItemProfession;
    @BindView(R.id.v_home_item_real)
    LinearLayout vHomeItemReal;
    /**
     * Refreshed from the database on each bind and read later inside the click listener.
     */
    private UserBean mUserBean;

    public HomeHolder(@NonNull View parent) {
        super(parent, R.layout.home_item_fragment);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final UserBean data) {

        // querySingle returns one UserBean row, and this query runs on the calling thread every
        // time a row is bound.
        mUserBean = SQLite.select().from(UserBean.class).querySingle();

        //设置内容
        Resources resources = itemView.getContext().getResources();
        vHomeItemNikename.setText(data.user_name);
        //是否开通会员，需要修改昵称颜色
        boolean isNotVip = "0".equals(data.is_member);
        vHomeItemNikename.setTextColor(isNotVip
                ? resources.getColor(R.color.col_000)
                : resources.getColor(R.color.col_vip));
        // Age gets the 岁 suffix, so 25 shows as 25岁.
        vHomeItemAge.setText(data.age + "岁");
        vHomeItemMember.setVisibility(isNotVip ? View.GONE : View.VISIBLE);
        // The verified badge hides only when auth is exactly "0"; any other value shows it.
        vHomeItemReal.setVisibility("0".equals(data.auth) ? View.GONE : View.VISIBLE);
        ImageLoaderZb.loadRadiusImg(data.head_url, vHomeItemImg);

        // dist is appended as-is, so 3.2 shows as 3.2km.
        vDistance.setText(data.dist + "km");

        //查询是否有职业
        if (ValidateUtil.isNotEmpty(data.profession_name)) {
            vHomeItemProfession.setText(data.profession_name);
        } else {
            vHomeItemProfession.setText("无职业");
        }
        //在线状态显示
        vOnlineText.setText(data.online == 1 ? "· 在线" : "· 不在线");
        //1-在线
        vOnlineText.setTextColor(data.online == 1 ? resources.getColor(R.color.colorAccent)
                : resources.getColor(R.color.col_999));
        //item点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mUserBean was read at bind time, so the comparison uses the stored user as it
                // was when this row was last bound.
                if (mUserBean.gender.equals(data.gender)) {
                    ToastUtil.toastCenter("同性不可查看");
                } else {
                    HomePeopleInfoActivity.start(view.getContext(), data.user_id);
                }

            }
        });

    }
}
