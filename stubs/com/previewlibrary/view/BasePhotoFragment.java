// Stand-in for previewlibrary's view.BasePhotoFragment: one preview page, its image shown through ZoomMediaLoader.
package com.previewlibrary.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.entity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.wight.SmoothImageView;

public class BasePhotoFragment extends Fragment {

    private static final String KEY_ITEM = "key_item";

    /** The page's SmoothImageView (the first one in the view a subclass inflates). */
    protected SmoothImageView imageView;
    private View mLoading;

    public static BasePhotoFragment getInstance(IThumbViewInfo item) {
        BasePhotoFragment fragment = new BasePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page is built in code from a SmoothImageView and a centred ProgressBar, without the
        // library's tap-to-close, drag-to-close or video button handling.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(new SmoothImageView(inflater.getContext()));
        root.addView(new ProgressBar(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = find(view, SmoothImageView.class);
        mLoading = find(view, ProgressBar.class);
        IThumbViewInfo item = getArguments().getParcelable(KEY_ITEM);
        showLoading(true);
        ZoomMediaLoader.getInstance().getLoader().displayImage(this, item.getUrl(), imageView, new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                showLoading(false);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                showLoading(false);
                if (errorDrawable != null && imageView != null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }
        });
    }

    @Override
    public void onStop() {
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        imageView = null;
        mLoading = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZoomMediaLoader.getInstance().getLoader().clearMemory(getActivity());
    }

    private void showLoading(boolean show) {
        if (mLoading != null) {
            mLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
