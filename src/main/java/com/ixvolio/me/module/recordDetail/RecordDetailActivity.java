/*
 * Shows one match record in two tabs, match detail and data comparison, under the route
 * "/me/record/detail". Router.inject copies domain and matchCode from the intent, and initView
 * then passes both to the two tab fragments in a shared bundle. The share button forwards a share
 * request to whichever tab is showing, and the close button hides the step hint and saves a
 * preference flag.
 */
package com.ixvolio.me.module.recordDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.utils.TabLayoutUtil;
import com.ixvolio.me.R;
import com.ixvolio.me.module.recordDetail.tab.dataContrast.DataContrastFragment;
import com.ixvolio.me.module.recordDetail.tab.matchDetail.MatchDetailFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/record/detail")
public class RecordDetailActivity extends BaseMvpActivity<RecordDetailPresenter> implements BaseView, View.OnClickListener {
    @Autowired
    public String domain;
    @Autowired
    public String matchCode;

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ImageView backImage;
    public ImageView shareImage;
    public RelativeLayout stepLayout;
    public ImageView closeImage;

    public MatchDetailFragment matchDetailFragment;
    public DataContrastFragment dataContrastFragment;

    @Override
    public int getContentView() {
        return R.layout.me_activity_record_detail;
    }

    @Override
    public void initView() {
        // Must run before the bundle is built, or domain and matchCode would be null when passed
        // to the tabs.
        Router.inject(this);

        viewPager=findViewById(R.id.viewpager);
        tabLayout=findViewById(R.id.tabLayout);

        backImage=findViewById(R.id.iv_return);
        shareImage=findViewById(R.id.iv_share);
        LinearLayout windowLayout=findViewById(R.id.ll_window);
        stepLayout=findViewById(R.id.rl_step);
        closeImage=findViewById(R.id.iv_close);

        setClickListeners();
        // The step hint starts hidden; the close button only hides it again.
        hideStepLayout();

        //--初始化Viewpager
        List<String> titles=new ArrayList<>();
        titles.add("比赛详情");
        titles.add("数据对比");
        List<BaseFragment> fragments=new ArrayList<>();
        // One Bundle instance is given to both fragments, so they read the same domain and
        // matchCode.
        Bundle bundle=new Bundle();
        bundle.putString("domain",domain);
        bundle.putString("matchCode",matchCode);

        matchDetailFragment=new MatchDetailFragment();
        dataContrastFragment=new DataContrastFragment();
        matchDetailFragment.setArguments(bundle);
        dataContrastFragment.setArguments(bundle);
        // The order here fixes the tab indices: 0 is match detail and 1 is data comparison, which
        // onClick relies on.
        fragments.add(matchDetailFragment);
        fragments.add(dataContrastFragment);
        TabLayoutUtil.reflex(tabLayout);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),this,fragments,titles));
        // Tab labels come from the adapter's titles list, in the same order as the fragments.
        tabLayout.setupWithViewPager(viewPager);


    }

    public final void setClickListeners(){
        // Back, share and close clicks are routed to onClick, and repeat taps within 500 ms are
        // dropped.
        ClickUtils.applyGlobalDebouncing(new View[]{backImage,shareImage,closeImage},500,this);
    }

    public final void hideStepLayout(){
        stepLayout.setVisibility(View.GONE);
    }

    /**
     * Loading and error callbacks do nothing here; each tab fragment handles its own state.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.iv_return){
            finish();
        }else if(id==R.id.iv_share){
            RxShareBean bean=new RxShareBean();
            bean.setTag("2");
            // Index 0 is the match detail tab; every other index goes to the data comparison tab.
            if(viewPager.getCurrentItem()==0){
                matchDetailFragment.handleShareRequest(bean);
            }else {
                dataContrastFragment.onShareEvent(bean);
            }
        }else if(id==R.id.iv_close){
            stepLayout.setVisibility(View.GONE);
            // Saves "1" under the "hintMatchTeam" key in the default SPUtils store.
            SPUtils.getInstance().put("hintMatchTeam","1");
        }
    }
}
