/*
 * Lists saved login accounts, one row per DomainBean, with each row resolved to a stored UserBean
 * through the DAO by its domain. Tapping a row shows a "switching account" loading dialog and logs
 * in again through the injected PresenterService with that account's stored credentials. The
 * delete text and the delete icon both report the row's position and username to the
 * ItemClickListener. removeAccount deletes an entry from both storage and the list. All rows share
 * one SlideManager for swipe state, and delete mode turns swiping off and shows the delete icon
 * instead.
 */
package com.ixvolio.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.login.callback.ImplicitLoginCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.Utils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.loginBean.DomainBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.recyclerview.SlideLayout;
import com.ixvolio.commonlibrary.view.recyclerview.SlideManager;
import com.ixvolio.login.R;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ViewHolder> {

    public Context context;
    public List<DomainBean> domains;

    public ItemClickListener<String> onClickListener;
    public SlideManager slideManager;

    public AlertDialog loadingDialog;

    public LifecycleOwner lifecycleOwner;

    /**
     * Read only in onBindViewHolder, so a change made through setDeleteMode shows only once rows
     * are rebound, because the setter sends no notify.
     */
    public boolean deleteMode;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public AccountAdapter(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        // Injects the @Autowired fields
        Router.inject(this);

        slideManager = new SlideManager();

        // The dialog is built once and reused for every switch; the icon turns once every 1000 ms
        // at a steady speed around its own centre and repeats forever.
        View loadView = View.inflate(Utils.getApp(), com.ixvolio.commonlibrary.R.layout.library_toast_loading, null);
        loadingDialog = new AlertDialog.Builder(context).setView(loadView).create();
        ImageView loadingImage = loadView.findViewById(com.ixvolio.commonlibrary.R.id.iv_loading);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingImage.setAnimation(rotateAnimation);
        TextView hintText = loadView.findViewById(com.ixvolio.commonlibrary.R.id.tv_hint);
        hintText.setText("正在切换账号");
        // Touching outside does not close the dialog, so it stays until it is dismissed in code.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getItemCount() {
        return domains == null ? 0 : domains.size();
    }

    public void setOnClick(ItemClickListener<String> onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.login_item_account, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (domains == null) {
            return;
        }

        // Only the first row shows headerImage, which the ViewHolder binds to the iv_select view.
        if (position == 0) {
            holder.headerImage.setVisibility(View.VISIBLE);
        } else {
            holder.headerImage.setVisibility(View.GONE);
        }
        DomainBean domainBean = domains.get(position);
        // Each bind does one DAO lookup, and a stored user must exist for every domain in the
        // list.
        UserBean user = DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(domainBean.getDomain());
        MyGlideUtils.loadCircleImage(context, user.getAvatar_url(), holder.selectIcon);
        holder.nameText.setText(user.getUsername());

        // An empty mobile number falls back to the email.
        if (user.getMobile().isEmpty()) {
            holder.accountText.setText(user.getEmail());
        } else {
            holder.accountText.setText(user.getMobile());
        }

        // Closing on bind resets a recycled holder that an earlier row left open.
        holder.slideLayout.close();
        holder.slideLayout.setEnable(!deleteMode);
        if (deleteMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        holder.slideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public boolean closeAll(SlideLayout layout) {
                return slideManager.closeAll(layout);
            }

            @Override
            public void onChange(SlideLayout layout, boolean isOpen) {
                slideManager.onChange(layout, isOpen);
            }
        });

        holder.deleteText.setOnClickListener(v -> {
            // The position is read at click time instead of taken from the bind, because removals
            // shift rows; NO_POSITION means the holder currently has no known adapter position.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (onClickListener != null) {
                String name = DaoUtilsStore.getInstance().getUserBeanDaoUtils()
                        .queryByDomain(domains.get(pos).getDomain()).getUsername();
                onClickListener.onItemClick(pos, name);
            }
        });

        // Uses the same callback and arguments as the delete text, so the listener cannot tell
        // which of the two was tapped.
        holder.deleteIcon.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (onClickListener != null) {
                String name = DaoUtilsStore.getInstance().getUserBeanDaoUtils()
                        .queryByDomain(domains.get(pos).getDomain()).getUsername();
                onClickListener.onItemClick(pos, name);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The dialog is shown before the login call, and the adapter never dismisses it
            // itself; instead it passes itself to ImplicitLoginCallback.
            loadingDialog.show();

            UserBean accountUser = DaoUtilsStore.getInstance().getUserBeanDaoUtils()
                    .queryByDomain(domains.get(pos).getDomain());
            presenterService.implicitLogin(accountUser.getAccount(), accountUser.getPassword(),
                    lifecycleOwner, new ImplicitLoginCallback(this));
        });
    }

    /**
     * Stores the caller's list reference without notifying, and removeAccount later removes from
     * this same list.
     */
    public void setDomains(List<DomainBean> domains) {
        this.domains = domains;
    }

    /**
     * The entry is deleted from the DAO before the list; remove(Object) drops the first element
     * equal to it. position must be in range.
     */
    public void removeAccount(int position) {
        DaoUtilsStore.getInstance().getDomainBeanDaoUtils().delete(domains.get(position));
        domains.remove(domains.get(position));
        notifyItemRemoved(position);
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectIcon, headerImage, deleteIcon;
        public TextView nameText, accountText, deleteText;
        public SlideLayout slideLayout;

        /**
         * selectIcon is bound to iv_header and shows the avatar, while headerImage is bound to
         * iv_select.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_header);
            headerImage = itemView.findViewById(R.id.iv_select);
            nameText = itemView.findViewById(R.id.tv_name);
            accountText = itemView.findViewById(R.id.tv_account);
            slideLayout = itemView.findViewById(R.id.slide);
            deleteText = itemView.findViewById(R.id.tv_delete);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }

}
