/*
 * Extends the GPreviewActivity preview screen by overriding setContentLayout to return its own
 * layout, and after the base onCreate it binds the nine toolbar, counter, check mark, click area,
 * bottom bar, dot and banner fields with ButterKnife. It also holds a blur routine, setModel, that
 * shrinks the bitmap shown in old_image to one sixth per side, blurs it with FastBlur and shows
 * the result in blur_image. The overlay field keeps the last blurred bitmap between calls.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.wight.BezierBannerView;
import com.pellefen.red.R;
import com.pellefen.red.utils.FastBlur;

public class MyPicGPActivity extends GPreviewActivity {

    /**
     * Source image for setModel, whose drawable is read as a BitmapDrawable.
     */
    private ImageView old_image;
    /**
     * Shows the blurred overlay; setView stretches it to fill its parent.
     */
    private ImageView blur_image;

    private Bitmap mBitmap;
    @BindView(R.id.v_my_gp_back)
    ImageView vMyGpBack;

    @BindView(R.id.v_my_gp_center)
    TextView vMyGpCenter;
    @BindView(R.id.v_my_gp_right)
    TextView vMyGpRight;


    @BindView(R.id.ltAddDot)
    TextView mLtAddDot;
    @BindView(R.id.bezierBannerView)
    BezierBannerView mBezierBannerView;

    @BindView(R.id.v_my_gp_tool)
    RelativeLayout vMyGpTool;

    @BindView(R.id.v_my_gp_is_check)
    ImageView vMyGpIsCheck;
    @BindView(R.id.v_my_pg_onclick_layout)
    RelativeLayout vMyPgOnclickLayout;
    @BindView(R.id.v_bottom_view)
    LinearLayout mVBottomView;
    /**
     * The last blurred bitmap; when it is non-null, setModel shows it at once before building a
     * new one.
     */
    private Bitmap overlay;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPicGPActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.weight_my_pic_gp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate; every binding is required, so a layout without one
        // of the ids throws here.
        ButterKnife.bind(this);
        findViewById(R.id.blurView);
    }

    private void init() {
    }

    private void setView() {
        // Both dimensions become MATCH_PARENT, and the params are set back so the view applies
        // them.
        ViewGroup.LayoutParams lp = blur_image.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        blur_image.setLayoutParams(lp);
    }


    private void setModel() {
        //判断当前bitmap是否为空

        if (overlay != null) {
            blur_image.setImageBitmap(overlay);
        }

        //获取图片转变为Bitmap
        old_image.buildDrawingCache();
        mBitmap = old_image.getDrawingCache();
        // The cast needs a BitmapDrawable in old_image; any other drawable type throws
        // ClassCastException.
        mBitmap = ((BitmapDrawable) old_image.getDrawable()).getBitmap();
        //设置图片大小
        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / 6.0f), (int) (mBitmap.getHeight() / 6.0f), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(overlay);
        // The 1/6 scale makes the full-size bitmap, drawn at 0,0, land exactly inside the smaller
        // overlay.
        canvas.scale(1 / 6f, 1 / 6f);
        Paint paint = new Paint();
        //抗锯齿
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // Blurring the reduced copy with radius 6 covers a wider area of the original for far
        // fewer pixels.
        overlay = FastBlur.doBlur(overlay, 6, true);
        blur_image.setImageBitmap(overlay);

    }

}
