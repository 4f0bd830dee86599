/*
 * Shows picked image paths as thumbnails followed by one trailing add row, and the add row's icon
 * is hidden once nine or more images are present. Image rows use MyHolder, which loads an mList
 * entry with Glide and removes it when its delete icon is tapped. The last row uses MyTWOHolder:
 * its add icon requests camera and storage permissions, then opens the album picker for the slots
 * still free and passes the picked files to GetImgResultListener. addMoreItem appends new paths,
 * and every change triggers a full notifyDataSetChanged so the add row is rebound.
 */
package com.pellefen.red.module.dynamic.adapter;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellefen.red.R;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.base.utils.ValidateUtil;
import com.pellefen.red.utils.ImageUtilsZb;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class ReleaseMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ITEM_TYPE_ONE marks image rows and ITEM_TYPE_TWO marks the single trailing add row;
     * getItemViewType returns only these two values.
     */
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;
    private final LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list reference, so additions and deletions
     * here change the caller's list as well.
     */
    ArrayList<String> mList = new ArrayList<>();
    FragmentActivity context;
    /**
     * Count of images already in mList, recomputed each time permission is granted and used to cap
     * how many more the album may return.
     */
    int mSelecteCount;
    GetImgResultListener mListener;
    /**
     * The add row's icon, stored only when binding hides it at nine or more images, so that a
     * later delete can make it visible again.
     */
    private ImageView v_add_pic_img;

    public void setListener(GetImgResultListener mListener) {
        this.mListener = mListener;
    }

    public ReleaseMsgAdapter(FragmentActivity context, ArrayList<String> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_ONE:
                holder = new MyHolder(inflater.inflate(R.layout.release_message_item, parent, false));
                break;
            case ITEM_TYPE_TWO:
                holder = new MyTWOHolder(inflater.inflate(R.layout.release_message_two_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder)
            bindItemMyHolder((MyHolder) holder, position);
        else if (holder instanceof MyTWOHolder)
            bindItemTWOMyHolder((MyTWOHolder) holder, position);
    }

    private void bindItemTWOMyHolder(MyTWOHolder holder, int position) {
        // For example, with 9 images there are 10 rows; row 9 is the add row and its icon is
        // hidden.
        if (this.listSize() >= 9) {
            v_add_pic_img = holder.v_add_pic_img;
            v_add_pic_img.setVisibility(View.GONE);
        }
        holder.v_add_pic_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxPermissions emits one boolean, which is true only when all three permissions
                // are granted.
                new RxPermissions(context)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if (ValidateUtil.isEmpty(mList))
                                    mSelecteCount = 0;
                                else
                                    mSelecteCount = mList.size();
                                // The picker limit is the slots left out of nine; for example, 4
                                // images already present allow 5 more.
                                ImageUtilsZb.startAlbum(v.getContext(), 9 - mSelecteCount, new Action<ArrayList<AlbumFile>>() {
                                    @Override
                                    public void onAction(@NonNull ArrayList<AlbumFile> list) {
                                        // If no listener is set, the picked files are dropped.
                                        if (mListener != null)
                                            mListener.setReturnResult(list);
                                    }
                                });
                            } else {
                                // On denial, a centered toast is shown and the picker is not
                                // opened.
                                ToastUtil.toastCenter("需要授权后才能使用");
                            }
                        });
            }
        });
    }

    private void bindItemMyHolder(MyHolder holder, int position) {
        // The position equals the mList index because image rows come first and the add row is
        // last.
        Glide.with(context).load(mList.get(position)).into(holder.v_img);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add row. For example, 3 images give a count of 4, so
        // positions 0 to 2 are images and 3 is the add row; an empty list gives only position 0,
        // the add row.
        if ((position + 1) == getItemCount())
            return ITEM_TYPE_TWO;
        return ITEM_TYPE_ONE;
    }

    @Override
    public int getItemCount() {
        // When ValidateUtil reports the list empty, one row remains so the add button is still
        // shown.
        if (ValidateUtil.isEmpty(mList))
            return 1;
        return mList.size() + 1;
    }

    public void addMoreItem(ArrayList<String> list) {
        mList.addAll(list);
        // A full refresh rebinds the add row, so the nine-image hide check runs again after
        // appending.
        this.notifyDataSetChanged();
    }

    public int listSize() {
        // Counts images only; the add row is not included.
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView v_img;
        private final ImageView v_delete;

        public MyHolder(View itemView) {
            super(itemView);
            v_img = itemView.findViewById(R.id.v_img);
            v_delete = itemView.findViewById(R.id.v_delete);
            // The delete handler removes the entry at this row's layout position, which matches
            // its mList index because images precede the add row.
            v_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除数据
                    mList.remove(getLayoutPosition());
                    // For example, going from 9 images to 8 makes the cached add icon visible
                    // again; if it was never hidden, no icon is cached and nothing changes here.
                    if (mList.size() < 9)
                        if (ValidateUtil.isNotEmpty(v_add_pic_img))
                            v_add_pic_img.setVisibility(View.VISIBLE);
                    // The full refresh shifts the remaining rows into their new positions and
                    // rebinds the add row.
                    ReleaseMsgAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    class MyTWOHolder extends RecyclerView.ViewHolder {

        private final ImageView v_add_pic_img;

        public MyTWOHolder(View itemView) {
            super(itemView);
            v_add_pic_img = itemView.findViewById(R.id.v_add_pic_img);
        }
    }

    public interface GetImgResultListener {
        /**
         * Receives the AlbumFile list chosen in the picker; this adapter does not add those files
         * to mList itself.
         */
        void setReturnResult(List<AlbumFile> albumFiles);
    }
}
