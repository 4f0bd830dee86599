/*
 * Wraps an image view, inflated from a layout, that opens an album picker through ImageUtilsZb
 * when tapped. The picker's callback stores the returned files for getResult and passes them to
 * the listener from setSuccessListener, if one is set. setImageRes and setIconRes only change what
 * the image view shows.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellefen.red.R;
import com.pellefen.red.utils.ImageLoaderZb;
import com.pellefen.red.utils.ImageUtilsZb;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class AddPicView extends LinearLayout {
    private ImageView v_add_pic_img;

    /**
     * Starts empty and is replaced, not added to, by each picker result.
     */
    List<AlbumFile> mResult = new ArrayList<>();
    AddPicSuccessListener mListener;

    public AddPicView(Context context) {
        super(context);
        init();
    }

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSuccessListener(AddPicSuccessListener l){
        mListener = l;
    }

    public interface AddPicSuccessListener {
        public void setViewOnclick(List<AlbumFile> list);
    }

    /**
     * All three constructors call this, so the inflated layout and click handler exist however the
     * view is created.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widgit_add_pic, this);
        v_add_pic_img = findViewById(R.id.v_add_pic_img);
        v_add_pic_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtilsZb.startAlbumBysingle(getContext(), albumFiles -> {
                    mResult = albumFiles;
                    if (mListener!=null){
                        // The listener gets the same list that was just stored, so it and
                        // getResult see one result.
                        mListener.setViewOnclick(albumFiles);
                    }
                });
            }
        });
    }

    public void setImageRes(String url) {
        ImageLoaderZb.load(url, v_add_pic_img);
        // Forces the view visible after loading, whatever visibility it had before.
        v_add_pic_img.setVisibility(VISIBLE);
    }

    public void setIconRes(int res) {
        v_add_pic_img.setImageResource(res);
    }

    public List<AlbumFile> getResult() {
        return mResult;
    }
}
