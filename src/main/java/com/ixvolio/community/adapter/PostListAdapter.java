/*
 * Binds a community post feed from a single CommunityBean.ListBean. When the list has "top"
 * entries, position 0 is a header whose nested vertical list uses PostTopListAdapter, and every
 * later position maps back one slot into the common posts; otherwise every position is a common
 * post. Each post row fills author, text, badge icons and a nested horizontal PostImagesRVAdapter.
 * Its taps open the post after a login check, open the author's profile, or show a share dialog
 * whose Weibo action loads a thumbnail on a background thread and passes a web-page message to
 * WbShareHandler.
 */
package com.ixvolio.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.shareBean.ShareBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.community.R;
import com.ixvolio.community.bean.CommonBean;
import com.ixvolio.community.bean.CommunityBean;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    /**
     * Created lazily on the first Weibo share from the activity on top at that moment, then reused
     * for later shares.
     */
    private WbShareHandler shareHandler;

    /**
     * View-type codes: 0 marks the header row and 1 a normal post row. onCreateViewHolder compares
     * only against headerViewType, so any other type produces a normal row.
     */
    private int headerViewType = 0;
    private int normalViewType = 1;

    /**
     * Holds the whole feed. setListBean stores it without calling any notify method.
     */
    private CommunityBean.ListBean listBean;

    @Autowired(name = "/presenter/service")
    PresenterService presenterService;

    public PostListAdapter(Context ctx) {
        Router.inject(this);
        this.ctx = ctx;
    }

    /**
     * Adds one slot for the header only when the top list is non-null and non-empty: 10 common
     * posts plus 2 top entries give 11 rows. A null listBean gives an empty list; otherwise
     * getCommon must be non-null.
     */
    @Override
    public int getItemCount() {
        if (null == listBean) {
            return 0;
        }
        if (null != listBean.getTop() && !listBean.getTop().isEmpty()) {
            return listBean.getCommon().size() + 1;
        }
        return listBean.getCommon().size();
    }

    /**
     * Uses the same header rule as getItemCount, so position 0 is a header exactly when a slot was
     * added for it.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != listBean) {
            if (null != listBean.getTop() && !listBean.getTop().isEmpty()) {
                if (position == 0) {
                    return headerViewType;
                }
            }
        }
        return normalViewType;
    }

    /**
     * Turns an adapter position into an index into getCommon. With a header, position 3 becomes 2;
     * without one, it stays unchanged. Returns 0 when no listBean is set.
     */
    private int getRealPosition(int position) {
        if (null != listBean) {
            if (null != listBean.getTop() && !listBean.getTop().isEmpty()) {
                return position - 1;
            } else {
                return position;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Chooses the branch by holder class rather than view type. Only normal rows have the
        // header offset removed.
        if (viewHolder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) viewHolder;
            bindHeader(headerHolder);
        } else {
            i = getRealPosition(i);
            NormalHolder holder = (NormalHolder) viewHolder;
            bindNormal(holder, i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (headerViewType == i) {
            View view = LayoutInflater.from(ctx).inflate(R.layout.community_item_post_list_header, viewGroup, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(ctx).inflate(R.layout.community_item_post_list_normal, viewGroup, false);
            return new NormalHolder(view);
        }
    }

    public void setOnRVItemClickListener(ItemClickListener listener) {

    }

    public void setListBean(CommunityBean.ListBean listBean) {
        this.listBean = listBean;
    }

    /**
     * Builds a new vertical layout manager and PostTopListAdapter on each bind, so the nested list
     * shows the current top entries. It relies on listBean being set, which holds whenever
     * getItemViewType returns the header type.
     */
    private void bindHeader(HeaderHolder holder) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        PostTopListAdapter adapter = new PostTopListAdapter(ctx);
        adapter.setTopBeans(listBean.getTop());
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * Fills one post row from getCommon().get(pos), where pos has already been shifted past the
     * header. The cast assumes every common entry is a CommonBean.
     */
    private void bindNormal(NormalHolder holder, final int pos) {
        if (null == listBean) {
            return;
        }

        final CommonBean bean = (CommonBean) listBean.getCommon().get(pos);
        // The layout manager stays with the holder across recycling, so it is created once per
        // holder. The images adapter below is replaced on every bind.
        if (null == holder.imageList.getLayoutManager()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            holder.imageList.setLayoutManager(layoutManager);
        }

        PostImagesRVAdapter imagesAdapter = new PostImagesRVAdapter(ctx);
        imagesAdapter.setDatas(bean.getAttachment());
        holder.imageList.setAdapter(imagesAdapter);

        MyGlideUtils.loadCircleImage(ctx, bean.getAvatar_url(), holder.headerImage);
        holder.nameText.setText(bean.getUsername());
        holder.timeText.setText(bean.getTime());
        holder.titleText.setText(bean.getTitle());
        holder.contentText.setText(bean.getQuote());
        holder.postText.setText(bean.getReplies());

        // The share icon appears only when the post has share data, which the share click handler
        // reads later.
        if (bean.getShare_data() == null) {
            holder.shareImage.setVisibility(View.GONE);
        } else {
            holder.shareImage.setVisibility(View.VISIBLE);
        }

        // Identity badge: "0" and "1" hide it, "2" shows the blue anchor icon, and any other value
        // shows the red star. The status must be non-null.
        String advanced_identity_status = bean.getAdvanced_identity_status();
        if (advanced_identity_status.equals("0")) {
            holder.identityImage.setVisibility(View.GONE);

        } else if (advanced_identity_status.equals("1")) {
            holder.identityImage.setVisibility(View.GONE);
        } else if (advanced_identity_status.equals("2")) {
            holder.identityImage.setVisibility(View.VISIBLE);
            holder.identityImage.setImageResource(R.drawable.library_icon_anchor_blue);
        } else {
            holder.identityImage.setVisibility(View.VISIBLE);
            holder.identityImage.setImageResource(R.drawable.library_icon_star_red);
        }

        // VIP badge: 0 hides it, 1 to 3 share one icon, and 4, 5 and 6 each have their own. A
        // level outside 0 to 6 leaves the recycled view's earlier visibility and image as they
        // were.
        int vip_level = bean.getVip_level();
        if (vip_level == 0) {
            holder.vipImage.setVisibility(View.GONE);
        } else if (vip_level == 1) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.library_icon_vip_out);
        } else if (vip_level == 2) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.library_icon_vip_out);
        } else if (vip_level == 3) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.library_icon_vip_out);
        } else if (vip_level == 4) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.library_icon_vip_exper);
        } else if (vip_level == 5) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.library_icon_vip);
        } else if (vip_level == 6) {
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.vipImage.setImageResource(R.drawable.library_icon_vip_year);
        }

        // The picked marker shows when pick equals "0" and hides otherwise. getPick must be
        // non-null.
        if (bean.getPick().equals("0")) {
            holder.pickedImage.setVisibility(View.VISIBLE);
        } else {
            holder.pickedImage.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // Open the post only for a logged-in user
            presenterService.getLoginStatus((ResultCallback<ResultBean>) result -> {
                int resultCode = result.getResultCode();
                // Result code 0 or 30002 goes on to open the post, passing its tid as the "alias"
                // parameter of a scheme intent of type "2". Any other code shows the no-login
                // dialog.
                if (resultCode == 0 || resultCode == 30002) {
                    Map<String, String> params = new HashMap<>();
                    // The bean is read again from listBean at callback time using the captured
                    // pos, so it reflects whatever list is set when the tap happens.
                    params.put("alias", ((CommonBean) listBean.getCommon().get(pos)).getTid());
                    Intent intent = MyIntentUtils.createSchemeIntent(ctx, "2", params);
                    ActivityUtils.startActivity(intent);
                } else {
                    NoLoginDialog.show(ctx);
                }
            });

        });

        holder.userInfoLayout.setOnClickListener(v -> {
            // Opens the author's profile through presenterService, using the post's domain value.
            presenterService.startToUserInfoUI(((CommonBean) listBean.getCommon().get(pos)).getDomain());
        });

        holder.shareImage.setOnClickListener(v -> {
            // The share dialog gets the URL, title, text and image from the post's share data.
            // Only the listener's onClick does any work: it builds a ShareBean from the same four
            // fields and passes it to shareWeibo.
            ShareDialog.show(ActivityUtils.getTopActivity(), "0", ((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_url(), ((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_title(), ((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_text(), ((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_image(), null, new View.OnClickListener() {
                public void onWeChatFriend() {

                }

                public void onWeChatCircle() {

                }

                @Override
                public void onClick(View v) {

                    ShareBean bean = new ShareBean();
                    bean.setShare_url(((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_url());
                    bean.setShare_text(((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_text());
                    bean.setShare_title(((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_title());
                    bean.setShare_image(((CommonBean) listBean.getCommon().get(pos)).getShare_data().getShare_image());
                    shareWeibo(bean);
                }

                public void onEmission() {

                }
            });

        });
    }

    /**
     * Registers the Weibo handler once against the current top activity. The image load then runs
     * on a new thread because Glide's submit().get() blocks until the bitmap is ready.
     */
    private void shareWeibo(ShareBean bean) {
        if (null == shareHandler) {
            shareHandler = new WbShareHandler(ActivityUtils.getTopActivity());
            shareHandler.registerApp();
        }

        new Thread() {
            @Override
            public void run() {
                try {
                    // Requests the share image at 100 by 100 and waits for it. A failed load lands
                    // in the catch below, and no share is sent.
                    Bitmap bitmap = Glide
                            .with(ActivityUtils.getTopActivity())
                            .asBitmap()
                            .load(bean.getShare_image())
                            .submit(100, 100)
                            .get();

                    // Copies the loaded bitmap at full size to serve as the web page's thumbnail.
                    Bitmap thumb = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    WeiboMultiMessage multiMessage = new WeiboMultiMessage();//初始化微博的分享消息

                    WebpageObject mediaObject = new WebpageObject();
                    // Each message gets a new GUID as its identifier. The action URL goes through
                    // MyStringUtils.spendHttp, and the title is also used as the default text.
                    mediaObject.identify = Utility.generateGUID();
                    mediaObject.title = bean.getShare_title();
                    mediaObject.description = bean.getShare_text();
                    mediaObject.setThumbImage(thumb);
                    mediaObject.actionUrl = MyStringUtils.spendHttp(bean.getShare_url());
                    mediaObject.defaultText = bean.getShare_title();
                    multiMessage.mediaObject = mediaObject;
                    shareHandler.shareMessage(multiMessage, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Caches the child views of one post row once, when the layout is inflated, so each bind only
     * updates them.
     */
    public class NormalHolder extends RecyclerView.ViewHolder {

        private RecyclerView imageList;
        private ImageView headerImage;
        private TextView nameText;
        private TextView timeText;
        private TextView titleText;
        private TextView contentText;
        private TextView goodText;
        private TextView postText;
        private RelativeLayout userInfoLayout;

        private ImageView identityImage;
        private ImageView vipImage;
        private ImageView shareImage;
        private ImageView pickedImage;

        public NormalHolder(@NonNull View itemView) {
            super(itemView);
            imageList = itemView.findViewById(R.id.rv_images);
            headerImage = itemView.findViewById(R.id.iv_header);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            titleText = itemView.findViewById(R.id.tv_title);
            contentText = itemView.findViewById(R.id.tv_content);
            postText = itemView.findViewById(R.id.tv_post);
            goodText = itemView.findViewById(R.id.tv_num_is_good);
            userInfoLayout = itemView.findViewById(R.id.rl_user_info);

            identityImage = itemView.findViewById(R.id.iv_identity);
            vipImage = itemView.findViewById(R.id.iv_vip);
            shareImage = itemView.findViewById(R.id.iv_share);
            pickedImage = itemView.findViewById(R.id.iv_picked);
        }
    }

    /**
     * Holds the nested list that bindHeader fills with the top entries.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

}
