package com.ixvolio.commonlibrary.view.album;

import android.content.Context;
import android.graphics.Color;

import c.o.a.b_2;
import c.o.a.f_2;
import c.o.a.g.h_2;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumUtils {

    /**
     * Paths come out in the same order as the input; an empty list gives an empty list, and a null
     * list throws NullPointerException in the loop.
     */
    public static List<String> getPathList(ArrayList<AlbumFile> albumFiles) {
        List<String> list = new ArrayList<>();
        for (AlbumFile albumFile : albumFiles) {
            list.add(albumFile.d());
        }
        return list;
    }

    /**
     * position is passed straight through with no check against the size of list.
     */
    public static void previewAlbum(Context context, int position, ArrayList<AlbumFile> list) {
        Widget widget = Widget.b(context)
                .b(Color.WHITE)
                .d(Color.WHITE)
                .b(Color.WHITE, Color.GREEN)
                .a(Color.GRAY, Color.GREEN)
                .a(Widget.ButtonStyle.b(context)
                        .a(Color.WHITE, Color.WHITE)
                        .a())
                .a();
        b_2.b(context)
                .a(true)
                .a(list) // 要预览的图片集合。
                .a(position) // 第几个被预览。
                .a(widget)
                .a();
    }

    public static void previewImages(Context context,ArrayList<String> arrayList ,int position) {

        b_2.a(context)
                .a(arrayList)
                .a(false)
                .a(position)
                .a(new f_2<String>() {
                    @Override
                    public void onAction(Context context, String data) {
                        ActivityUtils.a(ActivityUtils.a());
                    }
                })
                .a(Widget.b(context)
                        .c(R.string.library_images)
                        .a())
                .a();
    }

    /**
     * Same as the three-argument overload with imageNum set to 5; keep the two widget setups in
     * step when changing either.
     */
    public static h_2 selectImages(Context context,ArrayList<AlbumFile>list) {
        return (h_2) b_2.c(context)
                .a()
                .a(true)
                .a(4)
                .b(5)
                .a(list)
                .a(Widget.b(context)
                        .c(R.string.library_select_phone)
                        .b(Color.BLACK)
                        .d(Color.BLACK)
                        .b(Color.WHITE, Color.GREEN)
                        .a(Color.GRAY, Color.GREEN)
                        .a(Widget.ButtonStyle.b(context)
                        .a(Color.WHITE, Color.WHITE)
                        .a())
                        .a());
    }


    public static h_2 selectImages(Context context,ArrayList<AlbumFile>list,int imageNum) {
        return (h_2) b_2.c(context)
                .a()
                .a(true)
                .a(4)
                .b(imageNum)
                .a(list)
                .a(Widget.b(context)
                        .c(R.string.library_select_phone)
                        .b(Color.BLACK)
                        .d(Color.BLACK)
                        .b(Color.WHITE, Color.GREEN)
                        .a(Color.GRAY, Color.GREEN)
                        .a(Widget.ButtonStyle.b(context)
                                .a(Color.WHITE, Color.WHITE)
                                .a())
                        .a());
    }
}
