/*
 * Full-screen pager over a list of UserViewInfo images, launched through start with the list, a
 * starting position and a type. initData reads the intent extras and builds one MyGpFragment per
 * image, and only then does onCreate inflate the layout, bind views and wire the pager, page
 * counter, back button and confirm button. The fragments list and imgUrls share indices: fragment
 * i was built from imgUrls.get(i), and confirm relies on that to copy each fragment's checked
 * state into the matching item. Type 3 shows the confirm button, which posts an
 * UploadPicSuccessEvent on EventBus and closes the screen.
 */
package com.pellefen.red.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.wight.PhotoViewPager;
import com.previewlibrary.wight.SmoothImageView;
import com.pellefen.red.R;
import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.eventbean.UploadPicSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPicGPActivity2 extends FragmentActivity {

    @BindView(R.id.v_my_gp_back)
    ImageView vMyGpBack;
    @BindView(R.id.v_my_gp_center)
    TextView vMyGpCenter;

    @BindView(R.id.v_my_gp_tool)
    RelativeLayout vMyGpTool;

    @BindView(R.id.v_my_gp_vp)
    PhotoViewPager vMyGpVp;

    @BindView(R.id.v_my_gp_confirm)
    TextView vMyGpConfirm;

    /**
     * Multi-graph list
     */
    private List<UserViewInfo> imgUrls;
    /**
     * Type 1、2:不进行选择状态返回 3:选择状态返回
     */
    private int mType;
    /**
     * Index of the current page
     */
    protected int currentIndex;
    /**
     * Whether leaving the preview has already started
     */
    protected boolean isTransformOut = false;

    /**
     * Show types in the same order as imgUrls, rebuilt on each confirm.
     */
    private List<String> imgType = new ArrayList<>();

    /**
     * Page fragments
     */
    private List<MyGpFragment> fragments = new ArrayList<>();

    /**
     * From the isShow extra; false with exactly one image hides the page counter.
     */
    private boolean isShow = true;

    /**
     * The list must be an ArrayList or the cast throws; extras such as duration or isFullscreen
     * are not set here, so initData uses their defaults.
     */
    public static void start(Context context, List<UserViewInfo> imageUrls, int position, int type) {
        Intent intent = new Intent(context, MyPicGPActivity2.class);
        intent.putParcelableArrayListExtra("imagePaths", (ArrayList<? extends Parcelable>) imageUrls);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before setContentView because it may call setTheme, which must precede
        // inflation, and because it builds the fragments the adapter serves.
        initData();
        // A missing image list has already finished the screen.
        if (imgUrls == null) {
            return;
        }
        // A return value of 0 selects the default layout; a subclass can return another id.
        if (setContentLayout() == 0) {
            setContentView(R.layout.weight_my_pic_gp2);
        } else {
            setContentView(setContentLayout());
        }
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Teardown detaches the adapter and listeners and empties both lists, so getCount returns
        // 0 if still asked.
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        if (vMyGpVp != null) {
            vMyGpVp.setAdapter(null);
            vMyGpVp.clearOnPageChangeListeners();
            vMyGpVp.removeAllViews();
            vMyGpVp = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (imgUrls != null) {
            imgUrls.clear();
            imgUrls = null;
        }
        super.onDestroy();
    }

    private void initData() {
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        // Without a position extra currentIndex is -1, and no fragment gets the selected flag in
        // iniFragment.
        currentIndex = getIntent().getIntExtra("position", -1);
        isShow = getIntent().getBooleanExtra("isShow", true);
        mType = getIntent().getIntExtra("type", 1);
        // Page transition duration in milliseconds, 300 by default, applied through
        // SmoothImageView.setDuration.
        int duration = getIntent().getIntExtra("duration", 300);
        boolean isFullscreen = getIntent().getBooleanExtra("isFullscreen", false);
        SmoothImageView.setFullscreen(isFullscreen);
        if (isFullscreen) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        }

        try {
            SmoothImageView.setDuration(duration);
            // An unchecked cast of the className extra; a missing extra passes null on, and only
            // an exception, such as a value that is not a Class, falls back to MyGpFragment.class.
            Class<? extends MyGpFragment> className = (Class<? extends MyGpFragment>) getIntent().getSerializableExtra("className");
            iniFragment(mType, imgUrls, currentIndex, className);
        } catch (Exception e) {
            iniFragment(mType, imgUrls, currentIndex, MyGpFragment.class);

        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press closes the screen before the base handling runs.
        finish();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds fragments in list order, flagging only the one at mCurrentIndex; drag, single fling
     * and sensitivity come from extras with defaults false, false and 0.5. A null list finishes
     * the activity instead.
     */
    protected void iniFragment(int mType, List<UserViewInfo> mUrls, int mCurrentIndex, Class<? extends MyGpFragment> className) {
        if (mUrls != null) {
            int count = mUrls.size();
            for (int i = 0; i < count; i++) {
                fragments.add(MyGpFragment.getInstance(mType, className,
                        mUrls.get(i), mCurrentIndex == i, getIntent().getBooleanExtra("isSingleFling", false),
                        getIntent().getBooleanExtra("isDrag", false), getIntent().getFloatExtra("sensitivity", 0.5f)));
            }
        } else {
            finish();
        }

    }

    @SuppressLint("StringFormatMatches")
    private void initView() {
        // Types 1 and 2 hide confirm and type 3 shows it; any other value leaves the layout's own
        // visibility.
        switch (mType) {
            case 1:
            case 2:
                vMyGpConfirm.setVisibility(View.GONE);
                break;
            case 3:
                vMyGpConfirm.setVisibility(View.VISIBLE);
                break;

        }


        vMyGpConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three images and only the second checked, the show types become
                // "1", "2", "1" and imgType becomes the same list.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i).getIsChecked()) {
                        imgUrls.get(i).setShowType("2");
                    } else {
                        imgUrls.get(i).setShowType("1");
                    }
                }
                imgType.clear();
                for (UserViewInfo userViewInfo : imgUrls) {
                    imgType.add(userViewInfo.getShowType());

                }

                // The event carries the updated list and the types; the screen closes right after
                // posting.
                EventBus.getDefault().post(UploadPicSuccessEvent.getInstance(imgUrls, imgType));

                finish();


            }
        });


        vMyGpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        vMyGpVp.setAdapter(adapter);
        vMyGpVp.setCurrentItem(currentIndex);
        // A limit equal to the image count keeps every page alive while the user swipes, rather
        // than destroying distant ones.
        vMyGpVp.setOffscreenPageLimit(imgUrls.size());
        // The counter is 1-based: index 0 of 4 images passes 1 and 4 to string_count.
        vMyGpCenter.setText(getString(R.string.string_count, (currentIndex + 1), imgUrls.size()));
        vMyGpVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                vMyGpCenter.setText(getString(R.string.string_count, (position + 1), imgUrls.size()));

                // currentIndex follows the visible page; the layout listener below reads it.
                currentIndex = position;

                vMyGpVp.setCurrentItem(currentIndex, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        if (fragments.size() == 1 && !isShow) {
            vMyGpCenter.setVisibility(View.GONE);
        }

        vMyGpVp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removing itself on the first call makes this run once; the get needs
                // currentIndex within range of fragments.
                vMyGpVp.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                MyGpFragment fragment = fragments.get(currentIndex);


            }

        });

    }


    @Override
    public void onBackPressed() {
        // Clearing the flag first means back always reaches exit, even if a previous exit had
        // started; the base back handling is not called.
        isTransformOut = false;
        transformOut();
        return;
    }

    /**
     * 返回时的处理
     */
    public void transformOut() {
        // Guards against running the exit twice once it has begun.
        if (isTransformOut) {
            return;
        }
        // Paging is disabled before closing so no swipe changes the page mid-exit.
        getViewPager().setEnabled(false);
        isTransformOut = true;
        // Both branches exit; the valid-index branch also hides the counter first.
        int index = vMyGpVp.getCurrentItem();
        // Paging stops and the counter hides, then the screen closes.
        if (index < imgUrls.size()) {
            MyGpFragment fragment = fragments.get(index);
            if (vMyGpCenter != null) {
                vMyGpCenter.setVisibility(View.GONE);
            }
            exit();

        } else {
            exit();

        }
    }

    @Override
    public void finish() {
        // MyGpFragment.listener is static, so it is cleared on every path that closes this screen:
        // back, key press, confirm and exit.
        MyGpFragment.listener = null;
        super.finish();
    }

    public List<MyGpFragment> getFragments() {
        return fragments;
    }


    private void exit() {
        finish();
        // Zero animations make the screen close without a transition.
        overridePendingTransition(0, 0);
    }


    public PhotoViewPager getViewPager() {

        return vMyGpVp;
    }


    public int setContentLayout() {
        return 0;
    }

    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the fragment built in iniFragment instead of creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            // After onDestroy the list is null, so the adapter reports no pages.
            return fragments == null ? 0 : fragments.size();
        }
    }

}
