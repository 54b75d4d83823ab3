/*
 * Shows a full-width list popup of match categories and forwards the chosen row to a
 * caller-supplied listener through MatchPopAdapter. The constructor injects presenterService,
 * builds the list and adapter, and then asks the service for initial match data. When the answer
 * has result code 0, five category rows are built from its event_type values and handed to the
 * adapter. The adapter holds row selection: clearData resets it and setOnSelect wires it to the
 * listener.
 */
package com.ixvolio.match.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import app.common.base.listener.DateSelectListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.MatchPopAdapter;
import com.ixvolio.match.bean.MatchInitBean;
import com.ixvolio.match.bean.MatchPopBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MatchPopupWindow extends PopupWindow {

    private RecyclerView recyclerView;
    private MatchPopAdapter adapter;
    private View contentView;
    private Context context;
    private List<MatchPopBean> matchPops;
    private DecimalFormat dateFormat;

    /**
     * Filled by injection from the "/presenter/service" route and read by loadMatchTypes, so
     * injection has to happen before that call.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public MatchPopupWindow(Context context){
        super(context);
        dateFormat = new DecimalFormat("00");
        matchPops = new ArrayList<>();
        // Must run before loadMatchTypes, which calls presenterService.
        Router.inject(this);
        this.context = context;
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.match_popuwindow_match, null);
        setContentView(contentView);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.library_shape_tran));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapter is created here, ahead of loadMatchTypes, because that method's callback
        // writes rows into it.
        initRecyclerView();
        loadMatchTypes();
    }

    private void loadMatchTypes(){
        presenterService.getMatchInitData(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean data) {
                // Any other result code leaves matchPops empty and the adapter untouched.
                if(data.getResultCode() == 0){
                    MatchInitBean initBean = (MatchInitBean) data.getData();
                    MatchPopBean matchPopBean1 = new MatchPopBean();
                    matchPopBean1.setMatchType("线上");
                    // Each row pairs a display label with its event_type id converted by
                    // String.valueOf. Rows are added as 线上, 线下, 重要, Major, 全部, and that list order
                    // is what setDatas receives.
                    matchPopBean1.setMatchId(String.valueOf(initBean.getEvent_type().get线上()));
                    matchPops.add(matchPopBean1);
                    MatchPopBean matchPopBean2 = new MatchPopBean();
                    matchPopBean2.setMatchType("线下");
                    matchPopBean2.setMatchId(String.valueOf(initBean.getEvent_type().get线下()));
                    matchPops.add(matchPopBean2);
                    MatchPopBean matchPopBean4 = new MatchPopBean();
                    matchPopBean4.setMatchType("重要");
                    matchPopBean4.setMatchId(String.valueOf(initBean.getEvent_type().get重要()));
                    matchPops.add(matchPopBean4);
                    MatchPopBean matchPopBean5 = new MatchPopBean();
                    matchPopBean5.setMatchType("Major");
                    matchPopBean5.setMatchId(String.valueOf(initBean.getEvent_type().getMajor()));
                    matchPops.add(matchPopBean5);
                    MatchPopBean matchPopBean3 = new MatchPopBean();
                    matchPopBean3.setMatchType("全部");
                    matchPopBean3.setMatchId(String.valueOf(initBean.getEvent_type().get全部()));
                    matchPops.add(matchPopBean3);
                    adapter.setDatas(matchPops);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Only the adapter's selection is reset; matchPops keeps the loaded rows.
     */
    public void clearData(){
        adapter.resetSelected();
    }

    public void setOnSelect(DateSelectListener selectListener){
        // The adapter exists once the constructor returns, so this can be called at any point
        // after construction.
        adapter.setOnclick(selectListener);
    }

    private void initRecyclerView(){
        recyclerView = (RecyclerView)contentView.findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new MatchPopAdapter(context);
        recyclerView.setAdapter(adapter);
    }



}
