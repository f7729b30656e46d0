/*
 * Shows picked images in a RecyclerView grid and, while fewer than maxCount images are held,
 * appends a blank ImageItem as a trailing add tile. setImages rebuilds the backing list and the
 * hasAddButton flag, getItemCount and bind read both, and getImages strips the placeholder before
 * handing images back. Taps go to optional listeners: the add tile reports position -1, an image
 * tile reports its index, and its delete icon reports the index captured at bind time.
 */
package com.dx.ybb_driver_android.me;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dx.ybb_driver_android.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private Context context;
    private OnDeleteListener deleteListener;
    private OnItemClickListener itemClickListener;
    private List<ImageItem> images;
    private int maxCount;
    /**
     * True exactly when the last entry of images is the blank placeholder; only setImages changes
     * it.
     */
    private boolean hasAddButton;//是否展示了添加按钮

    private LayoutInflater inflater;

    /**
     * context must be an Activity, because bind casts it to one when loading each image.
     */
    public ImageGridAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    public List<ImageItem> getImages() {
        // Example: with maxCount 3 and two real images the list holds three entries, so a copy of
        // the first two is returned; without the placeholder the backing list itself is returned.
        if (hasAddButton) {
            return new ArrayList<>(images.subList(0, images.size() - 1));
        } else {
            return images;
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_item_image, parent, false);
        return new ImageViewHolder(v);
    }

    public void setImages(List<ImageItem> list) {
        // The caller's list is copied so the appended placeholder never lands in it. Example:
        // maxCount 3 with 2 images gives 3 entries and an add tile; 3 images give 3 entries and
        // none.
        images = new ArrayList<>(list);
        if (getItemCount() < maxCount) {
            images.add(new ImageItem());//添加到最后一个,用来展示添加按钮
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();//更新数据源
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView deleteButton;
        private int position;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            final ImageItem item = images.get(position);
            // Only the final slot can be the add tile, and only when the placeholder was appended.
            if (hasAddButton && position == getItemCount() - 1) {
                //最后一项显示添加按钮，点击位置记为-1
                imageView.setImageResource(R.mipmap.icon_image_add);
                deleteButton.setVisibility(View.GONE);
                // Reassigns the parameter, so the position stored below for item clicks becomes -1
                // for the add tile.
                position = -1;
            } else {
                // Captured now, so a delete tap reports the index this holder was bound to.
                final int currentPosition = position;
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteListener != null) deleteListener.onDelete(v, currentPosition);
                    }
                });
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
            }
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) itemClickListener.onItemClick(v, position);
        }
    }

    public interface OnDeleteListener {
        void onDelete(View v, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
