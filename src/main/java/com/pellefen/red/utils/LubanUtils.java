package com.pellefen.red.utils;

import android.content.Context;
import android.util.Log;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses each album image with Luban and notifies the listener once all of them have a
 * compressed copy.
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
        // Cloning an empty list gives another empty list that the callbacks fill.
        List<AlbumFile> newimageList = (List<AlbumFile>) new ArrayList<AlbumFile>().clone();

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
                            newimageList.add(index,albumFile);

                            ////** 压缩后的数据打印**////

                            //将照片的大小进行打印
                            Log.d("lubanLog","new/第"+index +"个图片的大小为："+iFile.length()/1024+"KB");
                            //将File的路径打印
                            Log.d("lubanLog","new/第"+index +"个图片的路径为："+newimageList.get(index).getPath());

                            Log.d("lubanLog",newimageList.size()+"///");
                            // finish is only called when every file has succeeded. A single error
                            // keeps the count below the total, so the listener is never called.
                            if (newimageList.size() == allFiles.size()){
                                if (listener == null) {
                                    return;
                                }
                                listener.finish(newimageList);
                            }

                        }

                        // Errors are dropped without being counted.
                        @Override
                        public void onError(Throwable throwable) {
                            //压缩报错
                        }
                    }).launch();
        }
    }

    public interface OnLubanFinishListener {
        void finish(List<AlbumFile> newList);
    }


}
