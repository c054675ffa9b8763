package com.jalrevo.tv.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.request.e;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    /**
     * Shared options built once per loader: memory caching is set by a(false), disk strategy h.d,
     * and decoding prefers ARGB_8888 for full colour at the cost of memory.
     */
    private e requestOptions = new e().a(false)
            .b(h.d).e().a(
                    DecodeFormat.PREFER_ARGB_8888);
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner passes a generic View; this cast throws ClassCastException if createImageView
        // is overridden to return something other than an ImageView.
        ImageView imgView = (ImageView) imageView;
        // path is appended to a fixed host prefix, so callers pass a relative path; a null path
        // becomes the literal text "null".
        c_2.b(context).a("http://images.example/" + path).a(requestOptions).a(imgView);
    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
