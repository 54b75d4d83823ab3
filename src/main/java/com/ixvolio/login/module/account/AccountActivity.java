/*
 * Manages the locally stored login accounts. initView binds the views, builds the list adapter,
 * fills it from the database and wires the clicks. The edit label switches the adapter into delete
 * mode. Deleting a row asks for confirmation in a dialog, and deleting the first row also signs
 * out and returns to login through presenterService. Taps on return, edit and add all go through
 * one debounced onClick.
 */
package com.ixvolio.login.module.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.loginBean.DomainBean;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.login.R;
import com.ixvolio.login.adapter.AccountAdapter;
import com.ixvolio.login.view.dialog.DeleteAccountDialog;

import java.util.Collections;
import java.util.List;

public class AccountActivity extends BaseMvpActivity<AccountPresenter> implements BaseView, View.OnClickListener {

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ImageView returnView, titleLogoView;
    public TextView titleView, editView;
    public RecyclerView recyclerView;
    public AccountAdapter adapter;
    public LinearLayout addAccountLayout;

    public boolean editMode = false;

    @Override
    public int getContentView() {
        return R.layout.login_activity_account;
    }

    @Override
    public void initView() {
        // Runs first so the @Autowired presenterService is injected before any click handler wired
        // below can use it.
        Router.inject(this);
        returnView = findViewById(R.id.iv_return);
        titleView = findViewById(R.id.tv_title);
        titleLogoView = findViewById(R.id.iv_title_logo);
        editView = findViewById(R.id.tv_title_edit);
        recyclerView = findViewById(R.id.rv);
        addAccountLayout = findViewById(R.id.ll_add_account);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText("账号管理");
        titleLogoView.setVisibility(View.GONE);
        editView.setVisibility(View.VISIBLE);
        editView.setText(getString(R.string.login_edit));

        // setupRecyclerView must run before loadAccounts and setupAdapterClicks, because it
        // creates the adapter that both of them dereference.
        setupRecyclerView();

        loadAccounts();

        setupAdapterClicks();
    }




    public final void loadAccounts() {
        // Rows are reversed after the query, so the row queryAll returns last is shown at position
        // 0. With stored rows A, B, C the list shows C, B, A.
        List<DomainBean> accounts = DaoUtilsStore.getInstance().getDomainBeanDaoUtils().queryAll();
        Collections.reverse(accounts);
        adapter.setDomains(accounts);
        adapter.notifyDataSetChanged();
    }

    public final void refreshEditMode() {
        // A false flag shows the edit label and a true flag shows the complete label. The
        // adapter's delete mode follows the same flag, and notifyDataSetChanged redraws every row.
        if (editMode) {
            editView.setText(getString(R.string.login_complete));
        } else {
            editView.setText(getString(R.string.login_edit));
        }
        adapter.setDeleteMode(editMode);
        adapter.notifyDataSetChanged();
    }

    public final void setupAdapterClicks() {
        // Clicks on these three views are debounced over a 500 ms window and routed to onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{returnView, editView, addAccountLayout}, 500, this);
        adapter.setOnClick((position, id) -> {
            DeleteAccountDialog dialog = new DeleteAccountDialog(this, id);
            dialog.setAffirmListener(v -> {
                adapter.removeAccount(position);
                dialog.dismiss();
                // Removing position 0 clears the secret, logs out, opens the login UI and closes
                // this screen, in that order. Any other position only drops the row.
                if (position == 0){
                    //退出登录
                    presenterService.clearSecret();
                    presenterService.loginOut();
                    presenterService.startToLoginUI();
                    finish();
                }
            });
            dialog.show();
        });
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AccountAdapter(this, this);
        recyclerView.setAdapter(adapter);
        refreshEditMode();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_title_edit) {
            editMode = !editMode;
            refreshEditMode();
        } else if (id == R.id.ll_add_account) {
            // Opens the login UI and clears the secret but does not finish this screen.
            presenterService.startToLoginUI();
            presenterService.clearSecret();
        }
    }
}
