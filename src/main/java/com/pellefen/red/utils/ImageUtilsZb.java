/*
 * Static image helpers: turn a file or bitmap into JPEG bytes encoded as Base64, re-encode a
 * bitmap at falling JPEG quality until it is about 100 KB, write a bitmap into a zbImg folder on
 * external storage, build a timestamped path in a zbVideo folder, and open the album picker for
 * one or several images. The helpers share no state. The only call chain is saveBitmap running
 * deleteFile on its folder first, so after each save that folder holds just the newest JPEG.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;

import com.blankj.utilcode.util.EncodeUtils;
import com.pellefen.red.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageUtilsZb {


    /**
     * 图片转base64
     * @param imgPath
     * @return
     */
    public static String turnBase64(String imgPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        while (height > 4096 || width > 4096) {
            float scale;
            // Height is checked first, so when both sides are too large one pass fixes the height
            // and a later pass fixes the width. Example: 8000 wide by 5000 high scales by
            // 4095/5000, about 0.819, to about 6552 by 4095; the next pass scales by 4095/6552 to
            // about 4095 by 2559.
            if (height > 4096) {
                scale = 4095.0F / height;
            } else {
                scale = 4095.0F / width;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale,scale);
            // The matrix is applied to the whole current bitmap, since width and height were read
            // from it, and the scaled copy replaces it for the next check.
            bitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);
            height = bitmap.getHeight();
            width = bitmap.getWidth();
        }

        // 压缩完毕之后再转base64
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss lowest, so here only the 4096 side limit shrinks the data;
        // the blankj encoder is used here, not android.util.Base64 as in bitmapToBase64.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte[] bytes = baos.toByteArray();
        return EncodeUtils.base64Encode2String(bytes);
    }

    /**
     * 将Bitmap转换成base64
     * @param bitmap
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Stays null when bitmap is null or when an IOException is caught.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG,70,baos);

                // Closing a ByteArrayOutputStream keeps its buffer, so toByteArray below still
                // returns the compressed bytes.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT adds a line break after every 76 output characters.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 压缩图片
     * @param image
     * @return
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Only JPEG quality changes in this method; the decoded result keeps the pixel size of
        // image.
        image.compress(Bitmap.CompressFormat.JPEG,70,baos);
        // The first check uses the quality 70 output. The loop stops once length/1024 is 100 or
        // less, so up to 103423 bytes (101*1024-1) is accepted, or after the quality 0 pass.
        int options = 100;
        // 循环判断如果压缩后的图片是否仍大于100kb,大于继续压缩
        while ( (baos.toByteArray().length / 1024) > 100 && options >= 0) {
            // 重置baos即清空baos
            baos.reset();
            // Each pass compresses the original image again, not the last output, at qualities
            // 100, 90 and down to 0, so there are eleven passes at most; options reaching -10 ends
            // the loop.
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        // 把ByteArrayInputStream数据生成图片
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 保存图片
     * @param bit
     * @return
     */
    public static String saveBitmap(Bitmap bit) {
        // 先将文件夹删了
        deleteFile(new File(Environment.getExternalStorageDirectory(),"zbImg"));
        // The folder was just deleted, so mkdir creates it again, one level under the storage
        // root.
        File file = new File(Environment.getExternalStorageDirectory(),"zbImg");
        if(!file.exists()){
            file.mkdir();
        }
        //根据当前时间戳生成文件名字
        String fileName = System.currentTimeMillis()+".jpg";
        File mFile = new File(file,fileName);
        try{
            FileOutputStream outputStream = new FileOutputStream(mFile);
            bit.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
            outputStream.flush();
            outputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The path is returned even when writing failed, since any exception above is only
        // printed.
        return Environment.getExternalStorageDirectory()+"/zbImg/"+fileName;
    }

    // 关于视频
    /**
     * 保存视频
     * @param
     */
    public static String saveVideo() {
        // Only the folder is made here; no file is written, only the path is returned.
        File file = new File(Environment.getExternalStorageDirectory(),"zbVideo");
        if(!file.exists()){
            file.mkdir();
        }
        //根据当前时间戳生成文件名字
        String fileName = System.currentTimeMillis()+".mp4";
        // 重复录制不会覆盖
        // Unlike saveBitmap, this folder is never cleared, so each recording gets its own
        // timestamped file.
        return Environment.getExternalStorageDirectory()+"/zbVideo/"+fileName;
    }

    /**
     * 删除文件或文件夹
     * @param file
     */
    public static void deleteFile(File file) {
        // Children are deleted first, depth-first, because File.delete removes a directory only
        // when it is empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();

            // listFiles returns null when the directory can't be read; deleting the directory
            // itself is still tried.
            if (children != null) {
                for(int i = 0; i < children.length; ++i) {
                    deleteFile(children[i]);
                }
            }

            file.delete();
        } else if (file.exists()) {
            file.delete();
        }

    }
    public static void startAlbumBysingle(Context context, Action<ArrayList<AlbumFile>> action) {
        // Single choice with the camera tile shown; the picked file still arrives in a list
        // through action.
        Album.image(context)
                .singleChoice()
                .columnCount(3)
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(context)
                                .toolBarColor(context.getResources().getColor(R.color.colorAccent))
                                .statusBarColor(context.getResources().getColor(R.color.colorPrimary))
                                .title("图库")
                                .build()
                )
                .onResult(action)
                .start();
    }

    /**
     * 选取图片
     * @param context
     * @param size
     * @param action
     */
    public static void startAlbum(Context context,int size,Action<ArrayList<AlbumFile>> action) {
        // selectCount caps the number of picks at size; they come back as one list through action.
        Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(size)
                .widget(
                        Widget.newDarkBuilder(context)
                                .toolBarColor(context.getResources().getColor(R.color.colorAccent))
                                .statusBarColor(context.getResources().getColor(R.color.colorPrimary))
                                .title("图库")
                                .build()
                )
                .onResult(action)
                .start();
    }

}
