package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Stand-in of the banner library's image loader (the library is not served here): the Banner asks
 * it for a view per image and has it show the image there.
 */
public abstract class ImageLoader implements Serializable {

    public abstract void displayImage(Context context, Object path, View imageView);

    public View createImageView(Context context) {
        return new ImageView(context);
    }
}
