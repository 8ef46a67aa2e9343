/*
 * Lists saved photos from an array of file paths, each cell showing the image with share and
 * delete buttons. Binding loads the file with Glide and wires both buttons to that cell's path.
 * Share sends the file to a chooser as a FileProvider content URI. Delete asks for confirmation,
 * removes the file and restarts the screen. Every dialog, intent and toast goes through the static
 * StartActivity.activity, which must be set before a button is pressed. Taps on the cell itself go
 * to the listener from setClickListener.
 */
package com.eldezo.galaxyoverlayphotoeditor.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eldezo.galaxyoverlayphotoeditor.MainActivity;
import com.eldezo.galaxyoverlayphotoeditor.R;
import com.eldezo.galaxyoverlayphotoeditor.StartActivity;
import com.eldezo.galaxyoverlayphotoeditor.Utility.CustomGalleryImageView;

import java.io.File;

public class GalleryPhotoAdapter extends RecyclerView.Adapter<GalleryPhotoAdapter.MyViewHolder> {
    private String[] albumList;
    private Context mContext;
    private GalleryPhotoAdapter.GalleryPhotoItemClickListener clickListener;

    public void setClickListener(GalleryPhotoAdapter.GalleryPhotoItemClickListener listener) {
        this.clickListener = listener;
    }

    public GalleryPhotoAdapter(Activity activity, String[] photos) {
        this.mContext = activity;
        this.albumList = photos;
    }

    public GalleryPhotoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryPhotoAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item, parent, false));
    }

    public void onBindViewHolder(GalleryPhotoAdapter.MyViewHolder holder, final int position) {
        // New listeners are attached on every bind and replace those left by the holder's previous
        // position, so each button acts on the path bound last.
        final String photoPath = this.albumList[position];
        System.out.println("photoPath......................" + photoPath.toString());
        holder.share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                File img_path = new File(photoPath);
                // The authority must match a FileProvider declared in the manifest, and the file
                // must sit under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException. The content URI lets the receiving app read the file
                // without direct storage access.
                Uri uri = FileProvider.getUriForFile(StartActivity.activity,
                        "com.eldezo.galaxyoverlayphotoeditor.provider", img_path);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                StartActivity.activity.startActivity(Intent.createChooser(intent, ""));

            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                AlertDialog.Builder dialog_delete = new AlertDialog.Builder(StartActivity.activity);
                dialog_delete.setTitle("Deleting...");
                dialog_delete.setMessage("Do You Really Want to Delete This Image ?.");
                dialog_delete.setPositiveButton("Yes",new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog, int which) {

                        File img_path = new File(albumList[position]);

                        // After the file is deleted, the gallery is rebuilt by starting
                        // MainActivity and finishing StartActivity. albumList itself is not
                        // changed here.
                        if (img_path.exists()) {
                            img_path.delete();
                            StartActivity.activity.startActivity(new Intent(StartActivity.activity, MainActivity.class));
                            StartActivity.activity.finish();
                        } else {
                            // If the path no longer exists, the only result is a toast, and the
                            // screen stays as it is.
                            Toast.makeText(StartActivity.activity, "No Files Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The No button adds nothing beyond the dialog's default dismissal.
                dialog_delete.setNegativeButton("No", new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                dialog_delete.show();
            }
        });

        Glide.with(this.mContext).load(Uri.parse("file:///" + photoPath)).into(holder.imageview);
    }

    public int getItemCount() {
        return this.albumList.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomGalleryImageView imageview;
        public ImageView share,delete;

        public MyViewHolder(View view) {
            super(view);
            this.imageview = view.findViewById(R.id.grid_image);
            this.share = view.findViewById(R.id.share_img);
            this.delete = view.findViewById(R.id.delete);
            view.setTag(view);
            // Only the row and the image report to clickListener; share and delete get their own
            // listeners in onBindViewHolder.
            view.setOnClickListener(this);
            this.imageview.setOnClickListener(this);
        }

        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface GalleryPhotoItemClickListener {
        void onItemClick(View view,
                         int position);
    }
}
