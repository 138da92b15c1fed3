/*
 * Shows an array of image files as a clickable list: each row loads its file into an image view
 * with Glide and, when tapped, hands that file to the listener the caller supplied. The
 * constructor or MyCreationAdapterUpdate sets the files, context and listener, and the recycler
 * view then creates, binds and counts rows from that array.
 */
package com.dalvobex.blurbackground.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.blurbackground.R;
import com.bumptech.glide.Glide;

import java.io.File;

public class RvMyCreationAdapter extends RecyclerView.Adapter<RvMyCreationAdapter.MyViewHolder> {
    private File[] imageFiles;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(File item);
    }

    public RvMyCreationAdapter(Context ctx, File[] imageFiles, OnItemClickListener listener) {
        inflater = LayoutInflater.from(ctx);
        this.imageFiles = imageFiles;
        context = ctx;
        this.listener = listener;
    }

    /**
     * Replaces all four values at once, then redraws every row, since notifyDataSetChanged does
     * not track which items changed.
     */
    public void MyCreationAdapterUpdate(Context ctx, File[] imageFiles, OnItemClickListener listener){
        inflater = LayoutInflater.from(ctx);
        this.imageFiles = imageFiles;
        context = ctx;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public RvMyCreationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_creation_item, parent, false);
        return new RvMyCreationAdapter.MyViewHolder(view);
    }

    @SuppressLint({"RecyclerView"})
    @Override
    public void onBindViewHolder(RvMyCreationAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Glide decodes the file off the main thread and fills the image view when done, tied to
        // the lifecycle of the stored context.
        Glide.with(context)
                .asBitmap()
                .load(imageFiles[position])
                .into(holder.imgMySavedImage);


        // Each bind sets a fresh click handler that reports the file at the position captured
        // during this bind.
        holder.imgMySavedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(imageFiles[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array must not be null; an empty array shows no rows.
        return imageFiles.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgMySavedImage;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Looks up the image view once per holder, so binding reuses it without further
            // lookups.
            imgMySavedImage = itemView.findViewById(R.id.imgMySavedImage);
        }
    }
}
