// Stand-in for ImagePicker's ui.ImageGridActivity: a grid of the phone's images (each view id android:id/icon); tapping one returns it.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int RESULT_CODE_ITEMS = 1004;
    private static final int THUMB_SIZE = 240;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> paths = queryImages();

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setVerticalSpacing(4);
        grid.setHorizontalSpacing(4);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A tap always returns that one image, as the library does only in single-select
                // mode without cropping; multi-select, cropping, the camera tile and the folder
                // list are absent here.
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setId(android.R.id.icon);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(paths.get(position));
                    }
                });
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDisplayMetrics().widthPixels / 3));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Thumbnails are decoded from the file here, ignoring the ImageLoader that the
                // library requires to be set on ImagePicker and draws every thumbnail through.
                image.setImageBitmap(thumbnail(getItem(position)));
                return image;
            }
        });

        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        FrameLayout root = new FrameLayout(this);
        root.addView(grid);
        root.addView(empty);
        grid.setEmptyView(empty);
        setContentView(root);
    }

    private void pick(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** File paths of the media store's images, newest first. */
    private List<String> queryImages() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    private static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= THUMB_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
