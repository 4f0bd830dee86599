// Stand-in for previewlibrary's GPreviewActivity: pages of the intent's images in a PhotoViewPager, counted in ltAddDot.
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.previewlibrary.entity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The subclass's layout (setContentLayout) holds a PhotoViewPager with id viewPager and a TextView
 * with id ltAddDot; a view with id bezierBannerView is hidden. The counter text is the string
 * string_count with the page number and the page count.
 */
public abstract class GPreviewActivity extends FragmentActivity {

    static final String KEY_IMAGES = "imagePaths";
    static final String KEY_POSITION = "position";

    private List<IThumbViewInfo> mImages;
    private TextView mCounter;

    public abstract int setContentLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentLayout());
        mImages = getIntent().getParcelableArrayListExtra(KEY_IMAGES);
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        PhotoViewPager viewPager = findViewById(id("viewPager"));
        mCounter = findViewById(id("ltAddDot"));
        View dots = findViewById(id("bezierBannerView"));
        if (dots != null) {
            dots.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BasePhotoFragment.getInstance(mImages.get(position));
            }

            @Override
            public int getCount() {
                return mImages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        viewPager.setCurrentItem(position);
        showCount(viewPager.getCurrentItem());
    }

    private void showCount(int position) {
        if (mCounter != null) {
            mCounter.setText(getString(getResources().getIdentifier("string_count", "string", getPackageName()),
                    position + 1, mImages.size()));
        }
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }
}
