/*
 * Shows an exchange mall: a two-column grid of goods the user can redeem with ticket credit. The
 * goods are filtered and ordered by controls that appear twice, once in the scrolling header and
 * once in a toolbar shown when the app bar collapses. Loading runs as a fixed chain: initView asks
 * the presenter for the user's credit, onUserTicketLoaded stores it and asks for the mall, and
 * onMallDataLoaded stores the goods and calls reload. reload rebuilds the visible list from
 * mallBean and the shared filter state (isChecked, isDesc, mallTypeId, ticketCredit) each time a
 * control changes. A successful exchange restarts the chain from the credit request.
 */
package com.ixvolio.me.module.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;
import core.frame.common.listener.SelectListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserTicketBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.dialog.ExchangeFailDialog;
import com.ixvolio.commonlibrary.view.popupwindow.MallTypePopupWindow;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.ExchangeAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@Route(path = "/me/exchangeMall")
public class ExchangeMallActivity extends BaseMvpActivity<ExchangeMallPresenter> implements BaseView, View.OnClickListener {

    public RecyclerView rv;
    public ExchangeAdapter adapter;
    /**
     * Last mall response. It is null until onMallDataLoaded runs, and the category clicks and
     * reload return early while it or its lists are null.
     */
    public ExChangeMallBean mallBean;

    public AppBarLayout appBar;
    public Toolbar toolbar;
    public RelativeLayout titleLayout;

    /**
     * Each header control exists twice: the plain view sits in the scrolling header and the Bar
     * view in the toolbar. Their icons are always updated together.
     */
    public LinearLayout mallTypeLayout,mallTypeBarLayout;
    /**
     * Dim overlay shown while the category popup is open and hidden again by the popup's dismiss
     * listener.
     */
    public View vMask;

    public ImageView ivReturn;

    public LinearLayout exchangeLayout,exchangeBarLayout;
    public ImageView ivExchange,ivExchangeBar;

    public LinearLayout priceLayout,priceBarLayout;
    public ImageView ivPrice,ivPriceBar;

    public ImageView ivMallType,ivMallTypeBar;
    public TextView tvMallType,tvMallTypeBar;

    public SmartRefreshLayout refresh;
    public TextView tvTicket,tvTicketTitle;

    public MallTypePopupWindow popup;

    /**
     * When true, reload keeps only goods whose sell price is at most ticketCredit.
     */
    public boolean isChecked = false;

    /**
     * Switches reload between the sorted order and its reverse.
     */
    public boolean isDesc = false;

    @Override
    public int getContentView() {
        return R.layout.me_activity_exchange_mall;
    }

    @Override
    public void initView() {
        // The presenter must exist before loadUserTicket at the end of this method, and the views
        // must be found before initRecyclerView and bindListeners use them.
        mPresenter = new ExchangeMallPresenter(this);
        rv = (RecyclerView) findViewById(R.id.rv);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        mallTypeLayout = (LinearLayout) findViewById(R.id.ll_mall_type);
        mallTypeBarLayout = (LinearLayout) findViewById(R.id.ll_mall_type_bar);
        vMask = (View) findViewById(R.id.v_bg);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        exchangeLayout = (LinearLayout) findViewById(R.id.ll_exchange);
        ivExchange = (ImageView) findViewById(R.id.iv_exchange);
        exchangeBarLayout = (LinearLayout) findViewById(R.id.ll_exchange_bar);
        ivExchangeBar = (ImageView) findViewById(R.id.iv_exchange_bar);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        ivPrice = (ImageView) findViewById(R.id.iv_price);
        priceBarLayout = (LinearLayout) findViewById(R.id.ll_price_bar);
        ivPriceBar = (ImageView) findViewById(R.id.iv_price_bar);
        ivMallType = (ImageView) findViewById(R.id.iv_mall_type);
        ivMallTypeBar = (ImageView) findViewById(R.id.iv_mall_type_bar);
        tvMallType = (TextView) findViewById(R.id.tv_mall_type);
        tvMallTypeBar = (TextView) findViewById(R.id.tv_mall_type_bar);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        tvTicket = (TextView) findViewById(R.id.tv_ticket);
        tvTicketTitle = (TextView) findViewById(R.id.tv_ticket_title);

        popup = new MallTypePopupWindow(this);

        initRecyclerView();
        bindListeners();
        // Starts the load chain. The mall request is issued from onUserTicketLoaded, so
        // ticketCredit is set before the goods are filtered and the credit labels are filled.
        mPresenter.loadUserTicket();
    }

    /**
     * Last app bar state applied: 0 before any offset event, 1 fully expanded, 2 scrolled at least
     * the title height, 3 in between. The listener only touches the toolbar when this state
     * changes.
     */
    public int appBarState;

    /**
     * Selected category id. "0" matches the prepended all-categories entry and turns off the
     * category filter in reload.
     */
    public String mallTypeId = "0";

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        // Two goods per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(manager);
        adapter = new ExchangeAdapter(this);
        rv.setAdapter(adapter);
    }

    /**
     * 绑定监听
     */
    public final void bindListeners() {
        // Pull-to-refresh and load-more are both disabled, so the list changes only through
        // reload.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);
        // All these debounced clicks go to onClick, which tells the views apart by id.
        ClickUtils.applyGlobalDebouncing(new View[]{
                mallTypeLayout,
                mallTypeBarLayout,
                ivReturn,
                exchangeLayout,
                exchangeBarLayout,
                priceBarLayout,
                priceLayout
        },this);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and grows more negative as it
                // collapses. With a title 120 px tall, an offset of -130 gives state 2 and shows
                // the toolbar, while -60 gives state 3 and hides it.
                if (verticalOffset == 0) {
                    if (appBarState != 1) {
                        appBarState = 1;
                        toolbar.setVisibility(View.GONE);
                    }
                } else {
                    if (Math.abs(verticalOffset) >= titleLayout.getHeight()) {
                        if (appBarState != 2) {
                            appBarState = 2;
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (appBarState != 3) {
                            appBarState = 3;
                            toolbar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vMask.setVisibility(View.GONE);
                // The popup was opened from whichever header was visible, so the toolbar's
                // visibility decides which arrow and label to restore.
                if (toolbar.getVisibility() == View.VISIBLE){
                    RotateUtils.rotateArrow(ivMallTypeBar,true);
                    tvMallTypeBar.setTextColor(getResources().getColor(R.color.library_a1a0b5));
                }else{
                    RotateUtils.rotateArrow(ivMallType,true);
                    tvMallType.setTextColor(getResources().getColor(R.color.library_a1a0b5));
                }

            }
        });
        popup.setOnSelect(new SelectListener() {
            @Override
            public void onSelect(String id, String result, List<String> selectedList) {
                // Stores the chosen category and refilters the goods already loaded, without a new
                // request.
                mallTypeId = id;
                reload();
            }
        });
        adapter.setOnClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // Only goods items start an exchange; any other item object is ignored.
                if (object instanceof ExChangeMallBean.GoodsListBean) {
                    mPresenter.exchangeGoods(((ExChangeMallBean.GoodsListBean) object).getGoods_id());
                }
            }
        });
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        setStatusBarColor(this, R.color.library_f0f2f5);
        setAndroidNativeLightStatusBar(this,true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_mall_type){
            // Categories come from the mall response, so the popup cannot open before that
            // response has loaded.
            if (mallBean == null || mallBean.getGoods_ctg() == null){
                return;
            }
            popup.setData(mallBean.getGoods_ctg());
            // Anchors the dropdown under the scrolling header; the bar branch below anchors it
            // under the toolbar copy.
            popup.showAsDropDown(mallTypeLayout);
            vMask.setVisibility(View.VISIBLE);
            RotateUtils.rotateArrow(ivMallType,false);
            tvMallType.setTextColor(getResources().getColor(R.color.library_191919));
        }else if (v.getId() == R.id.ll_mall_type_bar){
            if (mallBean == null || mallBean.getGoods_ctg() == null){
                return;
            }
            popup.setData(mallBean.getGoods_ctg());
            popup.showAsDropDown(mallTypeBarLayout);
            vMask.setVisibility(View.VISIBLE);
            RotateUtils.rotateArrow(ivMallTypeBar,false);
            tvMallTypeBar.setTextColor(getResources().getColor(R.color.library_191919));
        }else if (v.getId() == R.id.iv_return){
            finish();
        }else if (v.getId() == R.id.ll_exchange || v.getId() == R.id.ll_exchange_bar){
            // Both toggles flip their state, sync both icon copies and refilter locally.
            isChecked = !isChecked;
            updateAgreementIcons();
            reload();
        }else if (v.getId() == R.id.ll_price || v.getId() == R.id.ll_price_bar){
            isDesc = !isDesc;
            updatePriceIcons();
            reload();
        }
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

    /**
     * 更新同意icon图标
     */
    public final void updateAgreementIcons(){
        if (isChecked){
            ivExchange.setImageResource(R.drawable.library_icon_agreement_true);
            ivExchangeBar.setImageResource(R.drawable.library_icon_agreement_true);
        }else{
            ivExchange.setImageResource(R.drawable.library_icon_agreement_false);
            ivExchangeBar.setImageResource(R.drawable.library_icon_agreement_false);
        }
    }

    /**
     * 更新价格icon图标
     */
    public final void updatePriceIcons(){
        if (isDesc){
            ivPrice.setImageResource(R.drawable.library_icon_price_desc);
            ivPriceBar.setImageResource(R.drawable.library_icon_price_desc);
        }else{
            ivPrice.setImageResource(R.drawable.library_icon_price_asc);
            ivPriceBar.setImageResource(R.drawable.library_icon_price_asc);
        }
    }

    /**
     * 重新加载商品
     */
    public final void reload(){
        if (mallBean == null || mallBean.getGoods_list() == null){
            return;
        }
        List<ExChangeMallBean.GoodsListBean> showList = new ArrayList<>();
        if (isChecked){
            for (int i = 0; i < mallBean.getGoods_list().size(); i++) {
                // Example: with ticketCredit 50 and goods priced 30 and 80, only the 30 item is
                // kept.
                if (mallBean.getGoods_list().get(i).getSell_price() <= ticketCredit){
                    showList.add(mallBean.getGoods_list().get(i));
                }
            }
        }else{
            showList.addAll(mallBean.getGoods_list());
        }
        // Iterator.remove lets items be dropped while walking the list. Goods with inventory "0"
        // are dropped, and when a category is chosen, so is any item whose ctg_status differs from
        // mallTypeId.
        Iterator<ExChangeMallBean.GoodsListBean> iterator = showList.iterator();
        while (iterator.hasNext()){
            ExChangeMallBean.GoodsListBean bean = iterator.next();
            if (bean.getInventory_num().equals("0")){
                iterator.remove();
                continue;
            }
            if (!mallTypeId.equals("0")){
                if (!bean.getCtg_status().equals(mallTypeId)){
                    iterator.remove();
                }
            }
        }
        // Uses the natural ordering of GoodsListBean; with isDesc the list shows that order
        // reversed.
        Collections.sort(showList);
        if (isDesc){
            Collections.reverse(showList);
        }
        // The adapter gets a fresh list on each reload and then redraws in full.
        adapter.setGoods(showList);
        adapter.notifyDataSetChanged();
    }

    /**
     * User's ticket credit. It stays 0 until the first ticket response and feeds both the
     * affordability filter and the two credit labels.
     */
    public int ticketCredit = 0;

    public void onUserTicketLoaded(UserTicketBean bean) {
        if (bean != null){
            // credit4 is parsed as a decimal integer; Integer.valueOf throws on any other text.
            ticketCredit = Integer.valueOf(bean.getCredit4());
        }
        // The mall is requested even when bean is null, in which case ticketCredit keeps its
        // previous value.
        mPresenter.loadMall();
    }

    public void onMallDataLoaded(ExChangeMallBean bean) {
        mallBean = bean;
        tvTicket.setText(ticketCredit + "");
        tvTicketTitle.setText(ticketCredit + "");
        // An entry named "全部" with id "0" is put first in the categories, so the popup offers a
        // way back to no category filter.
        if (mallBean != null && bean.getGoods_ctg() != null){
            mallBean.getGoods_ctg();
            ExChangeMallBean.GoodsCtgBean bean2 = new ExChangeMallBean.GoodsCtgBean();
            bean2.setId("0");
            bean2.setName("全部");
            mallBean.getGoods_ctg().add(0,bean2);
        }
        // When bean is null, reload returns at once and the list stays as it was.
        reload();
    }

    /**
     * 展示兑换失败的dialog
     */
    public void showExchangeFailDialog() {
        // Shown by the presenter when an exchange fails with error code 5.
        ExchangeFailDialog dialog = new ExchangeFailDialog(this);
        dialog.show();
    }

    public void reloadTicket() {
        // Refreshes the credit and, through onUserTicketLoaded, the mall as well.
        mPresenter.loadUserTicket();
    }
}
