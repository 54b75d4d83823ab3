/*
 * Handles the reply to a highlight-video generation request for one adapter and list index. Status
 * 1 shows a success dialog on the top activity. Status -1 shows a dialog whose retry button sends
 * the request again. Anything else shows an error dialog.
 */
package com.ixvolio.me.adapter;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.dialog.CreateLightError1Dialog;
import com.ixvolio.commonlibrary.view.dialog.CreateLightErrorDialog;
import com.ixvolio.commonlibrary.view.dialog.CreateLightSuccessDialog;
import com.ixvolio.me.bean.CreateLightVideoBean;

public class CreateLightCallback implements ResultCallback<BaseResultModel<CreateLightVideoBean>> {

    public final VideoGeneralAdapter adapter;
    public final int position;

    public CreateLightCallback(VideoGeneralAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void callBack(BaseResultModel<CreateLightVideoBean> result) {
        // A null reply, a failed one, missing data or any status other than 1 and -1 all fall to
        // the final error dialog.
        if (result!=null&&result.isSuccess()&&result.getData()!=null&&result.getData().getStatus()==1){
            CreateLightSuccessDialog dialog=new CreateLightSuccessDialog(ActivityUtils.getTopActivity());
            dialog.show();

        }else if (result!=null&&result.isSuccess()&&result.getData()!=null&&result.getData().getStatus()==-1){
            CreateLightError1Dialog dialog=new CreateLightError1Dialog(ActivityUtils.getTopActivity(),new RetryClickListener(this));
            dialog.show();
        }else{
            CreateLightErrorDialog dialog =new CreateLightErrorDialog(ActivityUtils.getTopActivity());
            dialog.show();
        }
        // Runs after every branch, so refresh follows success and failure alike; it passes the
        // list index and a null view.
        ItemClickListener refreshClick = adapter.refreshClick;
        if (refreshClick!=null){
            refreshClick.onItemClick(position,null);
        }
    }
}
