/*
 * Shows the same beginner guide in an ExpandableListView, where each section title is a group and
 * its text-and-image entries are the children. initView creates ExpandableAdapter over the shared
 * data list, hides the group indicator and sends the signed request. The adapter is attached only
 * after a successful response adds at least one section. Every group is then expanded and group
 * clicks are consumed, so the list acts as a flat list that is always open.
 */
package com.pellefen.red.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.GuideBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.parent.BaseActivity;
import com.pellefen.red.base.parent.BaseUi;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.base.view.MyToolbar;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 新手指引-嵌套列表
 * </pre>
 */
public class UserGuideActivityList extends BaseActivity {
    @BindView(R.id.toolbar)
    MyToolbar mToolbar;
    @BindView(R.id.v_guide_list)
    ExpandableListView mVGuideList;

    /**
     * Raw list of GuideBean sections shared with ExpandableAdapter. It is appended to on success
     * and never cleared.
     */
    private List data = new ArrayList();
    private BaseUi mBaseUi;
    private ExpandableAdapter mAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserGuideActivityList.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle("新手指引");
        // The adapter is built here but attached only once data arrives, so an empty or failed
        // load leaves the list without an adapter.
        mAdapter = new ExpandableAdapter(UserGuideActivityList.this, data);
        // Passing null removes the default expand and collapse arrow, because groups never
        // collapse on this screen.
        mVGuideList.setGroupIndicator(null);
        getGuide();
    }

    private void getGuide() {
        LoadingDialogUtils.show(this);
        //组装公共请求参数
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(this).getString("userToken"));
        // The sign is computed over the sorted timestamp, nonce and token and added last, so it is
        // not included in its own input.
        LinkedHashMap<String, Object> linkedHashMap = SignUtils.getAfterSortingParams(map);
        linkedHashMap.put("sign", SignUtils.getSign(linkedHashMap));
        //将所有参数json格式化
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(linkedHashMap));
        Call<BaseModel<List<GuideBean>>> call = RetrofitManager.getInstance().getHttpService().legalGuide(postBody);
        call.enqueue(new Callback<BaseModel<List<GuideBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<GuideBean>>> call, Response<BaseModel<List<GuideBean>>> response) {
                LoadingDialogUtils.dismiss();
                // Without a body that passes this check, only the dialog closes.
                if (ValidateUtil.isNotEmpty(response.body())) {
                    if ("succeed".equals(response.body().code)) {
                        data.addAll(response.body().data);
                        // A successful but empty result leaves the adapter unattached and the list
                        // blank.
                        if (data.size() > 0) {
                            mVGuideList.setAdapter(mAdapter);
                            // expandGroup works on the adapter's groups, so it has to follow
                            // setAdapter. With three sections, groups 0, 1 and 2 are expanded.
                            for (int i = 0; i < data.size(); i++) {
                                mVGuideList.expandGroup(i);
                            }
                            // 消费分组点击，分组保持展开
                            mVGuideList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                    return true;
                                }
                            });
                        }
                    } else if ("tokenValidateFailed".equals(response.body().msg)) {
                        ToastUtil.toastCenter("登录过期，请重新登录");
                        NewLoginActivity.start(UserGuideActivityList.this);
                        UserGuideActivityList.this.finish();
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            // A failed request only closes the dialog. No message is shown, and the list stays
            // without an adapter.
            @Override
            public void onFailure(Call<BaseModel<List<GuideBean>>> call, Throwable t) {
                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * 使用内部类继承即可：BaseExpandableListAdapter
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {
        /**
         * Used only to get a LayoutInflater for group and child rows.
         */
        Context context;
        /**
         * The same list object as the activity's data field, so sections appended there are seen
         * here without copying.
         */
        List<GuideBean> groupString;

        public ExpandableAdapter(Context context, List<GuideBean> groupString) {
            this.context = context;
            this.groupString = groupString;
            Log.i("shujua", groupString + "");
        }

        //获取组的个数
        @Override
        public int getGroupCount() {
            Log.i("groupcount", " " + groupString.size());
            return groupString.size();
        }

        //获取指定分组中的子选项的个数
        @Override
        public int getChildrenCount(int groupPosition) {
            Log.i("fenzu", " " + groupString.size());
            // A group's children are the entries in its content list, so every section needs a
            // non-null content list. For example, a section with four entries reports 4.
            return groupString.get(groupPosition).content.size();
        }

        //获取指定组位置处的组数据
        @Override
        public Object getGroup(int groupPosition) {
            Log.i("getGruop", " " + groupString.size());
            return groupString.get(groupPosition);
        }

        //获取指定组中的指定子选项数据
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupString.get(groupPosition).content.get(childPosition);
        }

        //获取指定组的ID，这个组ID必须是唯一的
        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are the positions themselves, so the group at position 2 has id 2.
            return groupPosition;
        }

        //获取子选项的ID，这个ID必须是唯一的
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are the child's position inside its own group.
            return childPosition;
        }

        //指示组和组id是否是跨基础数据的更改稳定。
        @Override
        public boolean hasStableIds() {
            return true;
        }

        //获取显示给定分组的视图
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            //复用和缓存机制，提升获取对应的layout效率
            if (convertView == null) {
                //取得对应的layout资源文件
                convertView = LayoutInflater.from(context).inflate(R.layout.guide_parent_item, null);
                holder = new GroupViewHolder();
                //初始化对应layout上的各控件,不缓存每次都要findViewById去初始化
                holder.tvTitle = convertView.findViewById(R.id.v_item_title);
                //将ViewHolder和convertView进行绑定
                convertView.setTag(holder);   //存入
            } else {
                // A recycled row already carries its holder, so the only thing that changes is the
                // title text.
                holder = (GroupViewHolder) convertView.getTag();
            }
            //给对应的组名进行赋值
            holder.tvTitle.setText(groupString.get(groupPosition).title);
            Log.i("didijiuwo", groupString.get(groupPosition).title + "");

            return convertView;
        }

        //获取显示指定组中指定子选项的视图
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            //取得对应的layout资源文件
            convertView = LayoutInflater.from(context).inflate(R.layout.guide_childitem, null);

            // The row inflated above is new on every call whatever convertView holds, so child
            // rows get fresh views and a fresh holder each time.
            ChildViewHolder holder = new ChildViewHolder();
            //初始化子条目中的控件
            holder.vTxt = convertView.findViewById(R.id.v_guide_item_txt);
            holder.vImg = convertView.findViewById(R.id.v_guide_item_img);
            convertView.setTag(holder);

            Log.i("teammess", groupPosition + "分割" + childPosition);

            String txt = groupString.get(groupPosition).content.get(childPosition).txt;
            // Empty text hides the TextView completely, so an entry with only an image shows no
            // blank text line. The image is loaded either way.
            holder.vTxt.setVisibility(ValidateUtil.isNotEmpty(txt) ? View.VISIBLE : View.GONE);
            holder.vTxt.setText(txt);
            ImageLoaderZb.loadImg(groupString.get(groupPosition).content.get(childPosition).img, holder.vImg);
            return convertView;

        }

        //设定子选项是否可以选择
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets the list deliver clicks on child rows.
            return true;
        }

        /**
         * Caches the title view of a group row through the row's tag.
         */
        private class GroupViewHolder {
            TextView tvTitle; // 组名
        }

        /**
         * Holds the text and image views of one child row, and is rebuilt on each getChildView
         * call.
         */
        private class ChildViewHolder {
            TextView vTxt;
            ImageView vImg;
        }
    }
}
