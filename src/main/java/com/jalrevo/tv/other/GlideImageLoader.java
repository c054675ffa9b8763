package com.jalrevo.tv.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    /**
     * Shared options built once per loader: memory caching stays on, disk strategy RESOURCE,
     * and decoding prefers ARGB_8888 for full colour at the cost of memory.
     */
    private RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().format(
                    DecodeFormat.PREFER_ARGB_8888);
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner passes a generic View; this cast throws ClassCastException if createImageView
        // is overridden to return something other than an ImageView.
        ImageView imgView = (ImageView) imageView;
        // path is appended to a fixed host prefix, so callers pass a relative path; a null path
        // becomes the literal text "null".
        Glide.with(context).load("http://images.example/" + path).apply(requestOptions).into(imgView);
    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
