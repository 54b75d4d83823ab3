/*
 * Static helpers that set up and launch the album library's screens. They cover a checkable
 * gallery preview over AlbumFile items, a read-only gallery over path strings that closes on tap,
 * and a multiple-choice image picker with a camera entry and a four-column grid. A small
 * conversion turns picked files into their paths. The two preview methods start their screen at
 * once, while the selectImages overloads return the configured wrapper without starting it, so the
 * caller must start it.
 */
package com.ixvolio.commonlibrary.view.album;

import android.content.Context;
import android.graphics.Color;

import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.ItemAction;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumUtils {

    /**
     * Keeps the input order, so an empty list gives an empty list. A null argument throws a
     * NullPointerException when the loop iterates over it.
     */
    public static List<String> getPathList(ArrayList<AlbumFile> albumFiles) {
        List<String> list = new ArrayList<>();
        for (AlbumFile albumFile : albumFiles) {
            list.add(albumFile.getPath());
        }
        return list;
    }

    /**
     * position picks which element of list is shown first, and the user can toggle check marks
     * while previewing. The light theme is overridden with white bars and green check indicators,
     * the same colours the picker uses apart from its black bars.
     */
    public static void previewAlbum(Context context, int position, ArrayList<AlbumFile> list) {
        Widget widget = Widget.newLightBuilder(context)
                .statusBarColor(Color.WHITE)
                .toolBarColor(Color.WHITE)
                .mediaItemCheckSelector(Color.WHITE, Color.GREEN)
                .bucketItemCheckSelector(Color.GRAY, Color.GREEN)
                .buttonStyle(Widget.ButtonStyle.newLightBuilder(context)
                        .setButtonSelector(Color.WHITE, Color.WHITE)
                        .build())
                .build();
        Album.galleryAlbum(context)
                .checkable(true)
                .checkedList(list) // 要预览的图片集合。
                .currentPosition(position) // 第几个被预览。
                .widget(widget)
                .start();
    }

    /**
     * Paths are shown without check boxes. Tapping any image finishes whichever activity
     * ActivityUtils reports as topmost, which closes the preview when the gallery is the screen in
     * front.
     */
    public static void previewImages(Context context,ArrayList<String> arrayList ,int position) {

        Album.gallery(context)
                .checkedList(arrayList)
                .checkable(false)
                .currentPosition(position)
                .itemClick(new ItemAction<String>() {
                    @Override
                    public void onAction(Context context, String data) {
                        ActivityUtils.finishActivity(ActivityUtils.getTopActivity());
                    }
                })
                .widget(Widget.newLightBuilder(context)
                        .title(R.string.library_images)
                        .build())
                .start();
    }

    /**
     * Picker capped at five selections, with camera capture and four columns. The entries in list
     * start out checked, so reopening the picker with the earlier result keeps those items
     * selected. The builder result is cast back to ImageMultipleWrapper and is not started here.
     */
    public static ImageMultipleWrapper selectImages(Context context,ArrayList<AlbumFile>list) {
        return (ImageMultipleWrapper) Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(5)
                .checkedList(list)
                .widget(Widget.newLightBuilder(context)
                        .title(R.string.library_select_phone)
                        .statusBarColor(Color.BLACK)
                        .toolBarColor(Color.BLACK)
                        .mediaItemCheckSelector(Color.WHITE, Color.GREEN)
                        .bucketItemCheckSelector(Color.GRAY, Color.GREEN)
                        .buttonStyle(Widget.ButtonStyle.newLightBuilder(context)
                        .setButtonSelector(Color.WHITE, Color.WHITE)
                        .build())
                        .build());
    }


    /**
     * Same picker as the five-image overload, except the cap comes from imageNum. For example,
     * passing 9 allows up to nine checked images.
     */
    public static ImageMultipleWrapper selectImages(Context context,ArrayList<AlbumFile>list,int imageNum) {
        return (ImageMultipleWrapper) Album.image(context)
                .multipleChoice()
                .camera(true)
                .columnCount(4)
                .selectCount(imageNum)
                .checkedList(list)
                .widget(Widget.newLightBuilder(context)
                        .title(R.string.library_select_phone)
                        .statusBarColor(Color.BLACK)
                        .toolBarColor(Color.BLACK)
                        .mediaItemCheckSelector(Color.WHITE, Color.GREEN)
                        .bucketItemCheckSelector(Color.GRAY, Color.GREEN)
                        .buttonStyle(Widget.ButtonStyle.newLightBuilder(context)
                                .setButtonSelector(Color.WHITE, Color.WHITE)
                                .build())
                        .build());
    }
}
