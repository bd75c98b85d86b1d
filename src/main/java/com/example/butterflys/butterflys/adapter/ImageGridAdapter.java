/*
 * Runs a grid for picking up to three images. Each chosen path gets a thumbnail cell with a remove
 * badge, and an add cell follows while fewer than three are chosen. AddImageClickListener and
 * RemoveImageClickListener work directly on imagePaths and the activity held here, and picked
 * paths come back in through addImage. toFiles turns the current paths into File objects.
 */
package com.example.butterflys.butterflys.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.MediaUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter
        extends BaseAdapter {
    Activity activity;
    List<File> files = new ArrayList<>();
    /**
     * Shared with the click listeners in this package, which read its size and remove entries by
     * position.
     */
    List<String> imagePaths = new ArrayList<>();
    private int itemSize;

    public ImageGridAdapter(Activity activity) {
        this.activity = activity;
        // Cell side in pixels: the screen width minus 55dp, divided by four, minus the 7dp right
        // margin each cell gets. For example, a 1080px screen where dip2px gives 165 and 21 works
        // out to (1080 - 165) / 4 - 21 = 228 - 21 = 207.
        itemSize = ((MiscUtils.getScreenWidth(activity) - DensityUtils.dip2px(activity, 55.0F)) / 4 - DensityUtils.dip2px(activity, 7.0F));
    }

    /**
     * Appends the path and redraws the grid, so the add cell moves one position to the right or
     * disappears at three paths.
     */
    public void addImage(String path) {
        imagePaths.add(path);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra cell for the add button until three images are picked
        if (imagePaths.size() == 3) {
            return imagePaths.size();
        }
        return imagePaths.size() + 1;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call, so no state from convertView carries over between
        // positions.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_img, parent, false);
        ImageView gridImage = (ImageView) itemView.findViewById(R.id.img_grid);
        ImageView removeImage = (ImageView) itemView.findViewById(R.id.img_red_exit);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        layoutParams.setMargins(0, DensityUtils.dip2px(activity, 7.0F), DensityUtils.dip2px(activity, 7.0F), 0);
        gridImage.setLayoutParams(layoutParams);
        // The position right after the last path is the add cell. It hides the remove badge and
        // opens the picker when clicked.
        if (imagePaths.size() == position) {
            removeImage.setVisibility(8);
            gridImage.setImageResource(R.mipmap.img_shangchuan02);
            gridImage.setOnClickListener(new AddImageClickListener(this));
            return itemView;
        }
        removeImage.setVisibility(0);
        gridImage.setImageBitmap(MediaUtils.decodeSampledBitmap(imagePaths.get(position), 150, 1));
        // The remove listener holds this position. Positions shift after a removal, but the redraw
        // that follows builds new listeners with the updated positions.
        removeImage.setOnClickListener(new RemoveImageClickListener(this, position));
        return itemView;
    }

    /**
     * Clears and refills the same files list on every call, so a list returned earlier changes as
     * well.
     */
    public List<File> toFiles() {
        files.clear();
        for (int i = 0; ; i++) {
            if (i >= imagePaths.size()) {
                return files;
            }
            files.add(new File(imagePaths.get(i)));
        }
    }
}
