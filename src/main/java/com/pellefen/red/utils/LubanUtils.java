package com.pellefen.red.utils;

import android.content.Context;
import android.util.Log;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses each album image with Luban and notifies the listener once each of them is
 * compressed or has failed, with the compressed copies in the album order.
 */
public class LubanUtils {

    private OnLubanFinishListener listener;

    private Context mContext;

    public LubanUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void setListener(OnLubanFinishListener listener) {
        this.listener = listener;
    }

    public void lubanImageList(List<AlbumFile> imageList) {

        //记录所有的File
        List<AlbumFile> allFiles = (List<AlbumFile>) ((ArrayList<AlbumFile>) imageList).clone();
        // One empty slot per file, filled by index as each compression ends, so the order is kept.
        List<AlbumFile> newimageList = new ArrayList<AlbumFile>(Collections.<AlbumFile>nCopies(allFiles.size(), null));
        // How many files have ended, compressed or failed.
        int[] done = {0};

        Log.d("lubanLog","SIZE"+imageList.size());
        for (int i = 0; i < allFiles.size(); i++) {

            //把照片转换为file
            File file = new File(allFiles.get(i).getPath());

            ////** 压缩前打印**////

            //将照片的大小进行打印
            {
                Log.d("lubanLog","old／第"+i+"个图片的大小为："+file.length()/1024+"KB");

                //将File的路径打印
                Log.d("lubanLog","old/第"+i+"个图片的路径为："+allFiles.get(i).getPath());
            }

            // A copy of the loop index, effectively final so the callback below can use it as the
            // result slot.
            int index = i;
            //将File压缩 并 存到新的集合newimageList中
            Luban.with(mContext)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始
                        }

                        @Override
                        public void onSuccess(File iFile) {
                            //压缩成功
                            //将成功压缩的文件 转换为 AlbumFile对象 并且存储到 newimageList集合中
                            String path = iFile.getAbsolutePath();
                            //直接将地址存到集合中
                            AlbumFile albumFile = new AlbumFile();
                            albumFile.setPath(path);
                            newimageList.set(index,albumFile);

                            ////** 压缩后的数据打印**////

                            //将照片的大小进行打印
                            Log.d("lubanLog","new/第"+index +"个图片的大小为："+iFile.length()/1024+"KB");
                            //将File的路径打印
                            Log.d("lubanLog","new/第"+index +"个图片的路径为："+newimageList.get(index).getPath());

                            Log.d("lubanLog",newimageList.size()+"///");
                            // finish is called once every file has ended; failed files are left out.
                            if (++done[0] == allFiles.size()){
                                if (listener == null) {
                                    return;
                                }
                                newimageList.removeAll(Collections.singleton(null));
                                listener.finish(newimageList);
                            }

                        }

                        // A failed file is counted as ended and left out of the result.
                        @Override
                        public void onError(Throwable throwable) {
                            //压缩报错
                            if (++done[0] == allFiles.size() && listener != null) {
                                newimageList.removeAll(Collections.singleton(null));
                                listener.finish(newimageList);
                            }
                        }
                    }).launch();
        }
    }

    public interface OnLubanFinishListener {
        void finish(List<AlbumFile> newList);
    }


}
