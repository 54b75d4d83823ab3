/*
 * Confirmation dialog that shows an account name in parentheses and passes the confirm tap to a
 * caller-supplied listener; cancel simply dismisses. onCreate must inflate the layout before
 * initView looks up the views. initView must run before initNameTxet and addListener, which both
 * use those views.
 */
package com.ixvolio.login.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvolio.login.R;

public class DeleteAccountDialog extends Dialog {

    public String accountName="";
    public TextView nameView;

    public TextView cancelView;
    public TextView affirmView;
    public View.OnClickListener affirmListener;



    public DeleteAccountDialog(@NonNull Context context, String accountName) {
        super(context, R.style.libraryCustomDialog);
        this.accountName=accountName;

    }

    public final void initNameTxet(){
        nameView.setText("("+accountName+")");
    }
    public final void addListener(){
        cancelView.setOnClickListener(v -> dismiss());
        // The listener is read at click time, so setAffirmListener works before or after show;
        // confirming does not dismiss the dialog itself.
        affirmView.setOnClickListener(v -> {
            if (affirmListener!=null){
                affirmListener.onClick(v);
            }

        });

    }

    public final void initView(){
        nameView=findViewById(R.id.tv_name);
        cancelView=findViewById(R.id.tv_cancel);
        affirmView=findViewById(R.id.tv_affirm);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_dialog_delete_account);


        // Outside taps are ignored, but back press still closes it because cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
        initView();
        initNameTxet();
        addListener();



    }
    public DeleteAccountDialog setAffirmListener(View.OnClickListener listener){
        this.affirmListener=listener;
        return this;
    }
}
