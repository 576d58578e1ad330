/*
 * Reads the Image passed as a serializable extra and hands its two URLs to Glide. The full URL is
 * the main request, and the thumbnail URL is a parallel request shown until the full image
 * arrives. Without the extra the zoom view stays blank.
 */
package com.sydedex.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.sydedex.R;
import com.sydedex.model.Image;
import com.sydedex.utils.zoomview.ZoomageView;

/**
 * Shows one chat image (extra "image") full screen, zoomable; the thumbnail shows while the full
 * image loads.
 */
public class ImageDisplayActivityNew extends FuguBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZoomageView imageView = new ZoomageView(this);
        setContentView(imageView);
        Image image = (Image) getIntent().getSerializableExtra("image");
        if (image != null) {
            Glide.with(this).load(image.getImageUrl())
                    .thumbnail(Glide.with(this).load(image.getThumbnailUrl()))
                    .placeholder(R.drawable.hippo_placeholder)
                    .into(imageView);
        }
    }
}
