/*
 * Backs a grid with a list of files, one cell per file, with a Glide-loaded thumbnail and the file
 * name. The adapter keeps the caller's list itself rather than a copy, so later changes to that
 * list are what it reads on the next refresh.
 */
package com.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vuong.slide.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid cells for My Design: a video frame as thumbnail (the placeholder when no frame can be
 * read) and the file name.
 */
public class GalleryAdapter extends BaseAdapter {
    private ArrayList<File> files;
    private Context context;

    public GalleryAdapter(ArrayList<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with a file when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is. A new one is inflated with attach set to false, so it
        // gets the parent's layout params but the adapter view adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        }
        File file = files.get(position);
        ImageView imgThumb = convertView.findViewById(R.id.img_thumb);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        // Loading into a reused ImageView replaces Glide's earlier request for it, so a fast
        // scroll doesn't show an older file's frame.
        Glide.with(context).load(file).placeholder(R.drawable.ic_video_placeholder).into(imgThumb);
        tvName.setText(file.getName());
        return convertView;
    }
}
