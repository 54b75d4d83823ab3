/*
 * Screen for renaming the current account by spending a rename card. On setup it injects the
 * routed PresenterService, shows the current username fetched through that service, and asks
 * ChangeNamePresenter to load the card list. That list comes back through showCardList, which sets
 * card_num and cardListBean. Confirming checks that a card is owned and a name was typed, then
 * passes the first card's id and the trimmed name to the presenter. The presenter calls closePage
 * once the rename and a follow-up login both succeed.
 */
package com.ixvolio.login.module.changeName;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;
import com.ixvolio.login.bean.ChangeNameCardListBean;

public class ChangeNameActivity extends BaseMvpActivity<ChangeNamePresenter> implements BaseView, View.OnClickListener {

    public ImageView iv_return, iv_title_logo;
    public TextView tv_title, tv_name, tv_card_num, tv_affirm;
    public EditText et_name;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Last list handed to showCardList; null until the load finishes, or when the server returned
     * no data.
     */
    public ChangeNameCardListBean cardListBean;
    /**
     * Card count from the last non-null card list; affirmClick refuses to submit while it is 0.
     */
    public int card_num = 0;

    @Override
    public int getContentView() {
        return R.layout.login_activity_change_name;
    }

    @Override
    public void initView() {
        // Must run before getCurrentUser below, because that call goes through presenterService,
        // which this injection assigns.
        Router.inject(this);
        // Created before loadCardList is called at the end of this method; the presenter keeps
        // this activity to deliver its results.
        mPresenter = new ChangeNamePresenter(this);

        iv_return = (ImageView) findViewById(R.id.iv_return);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_title_logo = (ImageView) findViewById(R.id.iv_title_logo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_card_num = (TextView) findViewById(R.id.tv_card_num);
        tv_affirm = (TextView) findViewById(R.id.tv_affirm);
        et_name = (EditText) findViewById(R.id.et_name);

        tv_title.setText("修改昵称");
        tv_title.setVisibility(View.VISIBLE);
        iv_title_logo.setVisibility(View.GONE);

        // A click on either view within 500 ms of the last debounced click is ignored, so a double
        // tap on confirm does not submit twice.
        ClickUtils.applyGlobalDebouncing(new View[]{iv_return, tv_affirm}, 500, this);
        //设置当前名字
        getCurrentUser();
        //获取改名卡
        mPresenter.loadCardList();
    }

    //提交
    public final void affirmClick() {
        // Only showCardList raises card_num, so this also blocks submitting before the card list
        // has arrived.
        if (card_num == 0) {
            MyToastUtils.showError("请先购买改名卡");
            return;
        }
        if (et_name.getText().toString().trim().isEmpty()) {
            MyToastUtils.showError("请输入新的用户名");
            return;
        }

        // Spends the first card in the list; the name is trimmed here again, so surrounding spaces
        // never reach the server.
        mPresenter.changeName(cardListBean.getList().get(0).getId(), et_name.getText().toString().trim());
    }

    //获取当前账户用户名
    public final void getCurrentUser() {
        presenterService.getCurrentUserBean(bean -> {
            // Result code 0 is treated as success; on any other code the username label keeps
            // whatever text it already had.
            if (bean.getResultCode() == 0) {
                UserBean userBean = (UserBean) bean.getData();
                tv_name.setText(userBean.getUsername());
            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_affirm) {
            affirmClick();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Called by ChangeNamePresenter after the rename and the follow-up login both succeed.
     */
    public void closePage() {
        finish();
    }

    /**
     * Called by the presenter on the main thread. A null list shows a count of 0 but leaves
     * card_num unchanged, so it stays 0 unless an earlier call set it. A list with total 2 sets
     * card_num to 2 and shows two cards.
     */
    public void showCardList(ChangeNameCardListBean changeNameCardListBean) {
        cardListBean = changeNameCardListBean;
        if (changeNameCardListBean == null) {
            tv_card_num.setText("您拥有的改名卡：0张");
        } else {
            card_num = changeNameCardListBean.getTotal();
            tv_card_num.setText("您拥有的改名卡：" + changeNameCardListBean.getTotal() + "张");
        }
    }
}
