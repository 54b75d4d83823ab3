/*
 * Supplies the album library's image-loading hook by handing each request to Glide. A file's path
 * or a URL string is loaded into the given ImageView, with one placeholder drawable shown both
 * while loading and when the load fails.
 */
package com.ixvolio.commonlibrary.view.album;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.album.AlbumLoader;

import com.ixvolio.commonlibrary.R;
import com.yanzhenjie.album.AlbumFile;

public class MediaLoader implements AlbumLoader {

  /**
   * Delegates to the String overload with albumFile.getPath(), so both entry points load with the same
   * placeholder options.
   */
  @Override public void load(ImageView imageView, AlbumFile albumFile) {
    load(imageView, albumFile.getPath());
  }

  @Override public void load(ImageView imageView, String url) {

    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.placeholder) // 占位图
            .error(R.drawable.placeholder); // 错误图

    RequestBuilder<Drawable> request = Glide.with(imageView.getContext())
            .load(url);

    // The options are applied before into() starts the load, so the placeholder and error
    // drawables take effect for this request.
    request.apply(options);
    request.into(imageView);
  }
}
