package com.ixvolio.commonlibrary.view.album;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.c.a.c_2;
import c.c.a.i_2;
import c.c.a.r.g_2;
import c.o.a.d_2;

import com.ixvolio.commonlibrary.R;
import com.yanzhenjie.album.AlbumFile;

public class MediaLoader implements d_2 {

  /**
   * Delegates to the String overload with albumFile.d(), so both entry points load with the same
   * placeholder options.
   */
  @Override public void load(ImageView imageView, AlbumFile albumFile) {
    load(imageView, albumFile.d());
  }

  @Override public void load(ImageView imageView, String url) {

    g_2 options = new g_2()
            .c(R.drawable.placeholder) // 占位图
            .a(R.drawable.placeholder); // 错误图

    i_2<Drawable> request = c_2.e(imageView.getContext())
            .a(url);

    request.a(options);
    request.a(imageView);
  }
}
