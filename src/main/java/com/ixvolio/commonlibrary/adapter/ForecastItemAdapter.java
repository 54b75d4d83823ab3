/*
 * Shows one forecast's options as progress bars, followed by a final submit row. setForecast loads
 * the options, rebuilds chosenIds from the forecast's comma-separated chosen ids and formats each
 * option's percent text. The mode set by the parent decides how option rows look: 0 lets the user
 * pick, 1 shows vote shares and the user's pick, and 2 also marks the correct answer. In mode 0,
 * tapping an option changes chosenIds and rebinds every row, so the submit row's colour follows
 * the selection. Tapping submit passes chosenIds to itemClickListener, but only while the button
 * status is "0".
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.view.PercentRectangleView;

import java.util.ArrayList;
import java.util.List;

public class ForecastItemAdapter extends RecyclerView.Adapter{

   public Context context;


   /**
    * Never reassigned, only changed in place. The same list object is passed to
    * forecast.setMyVoteList and to the submit listener.
    */
   public List<String> chosenIds=new ArrayList<>();
   public ForecastBean forecast;
   public List<ForecastBean.OptionsBean> options;
   /**
    * 0 = choosing, 1 = showing percentages, 2 = settled with answers marked. Any other value
    * leaves the option's progress view unconfigured.
    */
   public int mode;
   public int typeItem=0;
   public int typePost=1;
   public ItemClickListener itemClickListener;

   /**
    * Passed to the progress view's setAnimator on every option bind. Changing it does not refresh
    * the list.
    */
   public boolean showSelect=false;


   public ForecastItemAdapter(Context context) {
      this.context = context;
   }

   @Override
   public int getItemCount() {
      // Adds one row for the submit button, so 3 options give 4 rows. With no options there are no
      // rows at all, not even a submit button.
      return options==null||options.size()==0?0:options.size()+1;
   }

   @Override
   public int getItemViewType(int position) {
      if(options==null||options.size()==0){
         return typePost;
      }
      // Rows 0 to size-1 are options and row `size` is the submit row; for example, with 3
      // options, position 3 is the post type.
      if(position<options.size()){
         return typeItem;
      }
      return typePost;
   }




   public class ViewHolder extends RecyclerView.ViewHolder {

      public PercentRectangleView progressView;

      public ViewHolder(@NonNull View itemView) {
         super(itemView);
         this.progressView=itemView.findViewById(R.id.pv);

      }
   }

   public class PostViewHolder extends RecyclerView.ViewHolder{
      public TextView actionButton;

      public PostViewHolder(@NonNull View itemView) {
         super(itemView);
         this.actionButton=itemView.findViewById(R.id.tv_post);
      }
   }

   public final void bindOptionItem(int position, ViewHolder holder){

      if(options==null) return;
      ForecastBean.OptionsBean option=options.get(position);

      // Because of the early return above, options must be non-null from here on, and position
      // must be below options.size().
      holder.progressView.setAnimator(showSelect);

      //stroke边框 strokeColor_其它项左边框颜色
      int strokeColor=context.getResources().getColor(R.color.library_d4d3e2);
      //chosenStrokeColor已选中项左边框颜色
      int chosenStrokeColor=context.getResources().getColor(R.color.library_ccb7ff);
      //correctStrokeColor正确项左边框颜色
      int correctStrokeColor=context.getResources().getColor(R.color.library_abd7c6);
      //unChosenTextColor其它项文字颜色
      int unChosenTextColor=context.getResources().getColor(R.color.library_a1a0b5);
      //chosenTextColor已选中项文字颜色
      int chosenTextColor=context.getResources().getColor(R.color.library_987dd9);
      //correctTextColor正确项文字颜色
      int correctTextColor=context.getResources().getColor(R.color.library_white);
      //unChosenUsedColor其它项百分比颜色
      int unChosenUsedColor=context.getResources().getColor(R.color.library_ebebf1);
      //chosenUsedColor已选中项百分比颜色
      int chosenUsedColor=context.getResources().getColor(R.color.library_e3dafb);
      //correctUsedColor正确项百分比颜色
      int correctUsedColor=context.getResources().getColor(R.color.library_5ab391);
      //correctTotalColor正确项总颜色
      int correctTotalColor=context.getResources().getColor(R.color.library_d6f0e5);

      // All three cases set the stroke width to 0.5dp by 3dp. They differ in percent, colours and
      // which text setter is used.
      switch (mode){
         case 0:

            //是否已选中
            boolean isChosen=false;

            //判断选中的选项列表包含
            if(chosenIds.contains(options.get(position).getOption_id())){
               isChosen=true;
            }



            //选中时open为true
            boolean open=false;

            // Here `open` equals isChosen. It only decides whether the total area gets
            // unChosenUsedColor or -1.
            if(isChosen){

               open=true;

            }



            // The percent is forced to 0 so no results show while the user is choosing. The option
            // text goes in setTips, and the select mark follows isChosen.
            holder.progressView.setPercent(0)
                    .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                    .setStrokeColor(strokeColor)
                    .setTotalTextColor(chosenTextColor)
                    .setTotalColor(open?unChosenUsedColor:-1)
                    .setTestSizePercent(0.5f)
                    .setTips(option.getOption())
                    .isShowSelect(isChosen)
                    .update();
            break;
         case 1:
            String itemLeftText=null;
            //open为true是选中效果
            boolean sOpen=false;
            //判断选中的选项列表包含
            if(chosenIds.contains(options.get(position).getOption_id())){
               sOpen=true;
               itemLeftText=option.getOption()+"(我的预测)";
            }else {
               itemLeftText=option.getOption();
            }



            // The bar length comes from chose_percentage and the right-hand text from chose_per,
            // which updateOptionPercents formatted. setTips(null) clears the mode-0 label so that
            // setTipArray's pair is used.
            holder.progressView.setPercent(option.getChose_percentage())
                    .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                    .setStrokeColor(sOpen?chosenStrokeColor:strokeColor)
                    .setTestSizePercent(0.4f)
                    .setTotalColor(-1)
                    .setUsedColor(sOpen?chosenUsedColor:unChosenUsedColor)
                    .setUsedTextColor(sOpen?chosenTextColor:unChosenTextColor)
                    .setTips(null)
                    .setTipArray(itemLeftText,option.getChose_per())
                    .setSurplusTextColor(sOpen? chosenTextColor:unChosenTextColor)
                    .isShowSelect(false)
                    .update();
            break;
         case 2:

            String result="";
            //判断选中的选项列表包含
            boolean chosen=chosenIds.contains(options.get(position).getOption_id());
            if(chosen){
               result=option.getOption()+"(我的预测)";
            }else {
               result=option.getOption();
            }

            //correct表示是否为正确答案
            boolean correct=false;

            // Only an is_answer of exactly "1" marks the option as correct; an empty or any other
            // value leaves it false.
            if(!StringUtils.isEmpty(option.getIs_answer())) {
               if(option.getIs_answer().equals("1")){
                  correct=true;
               }else {
                  correct=false;
               }
            }

            //正确项全部选中时剩余部分文字用白色
            int surplusTextColor=unChosenTextColor;
            // A correct option chosen by everyone (percentage exactly 1) fills the whole bar, so
            // its remaining text switches to white; below 1 it uses the correct fill colour.
            if(correct){
               surplusTextColor=option.getChose_percentage()==1?correctTextColor:correctUsedColor;
            }




            holder.progressView.setPercent(option.getChose_percentage())
                    .setStroke(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3))
                    .setStrokeColor(correct?correctStrokeColor:strokeColor)
                    .setTestSizePercent(0.4f)
                    .setTotalColor(correct?correctTotalColor:-1)
                    .setUsedColor(correct?correctUsedColor:unChosenUsedColor)
                    .setUsedTextColor(correct?correctTextColor:(chosen?chosenTextColor:unChosenTextColor))
                    .setTips(null)
                    .setTipArray(result,option.getChose_per())
                    .setSurplusTextColor(surplusTextColor)
                    .isShowSelect(false)
                    .update();
            break;
      }


      holder.itemView.setOnClickListener(v -> {
         // Taps count only in mode 0; results and settled views ignore them.
         if(mode!=0) return;

         // Tapping a chosen option removes it. Otherwise, forecasts_type "1" is single choice:
         // with [a] chosen, tapping b gives [b], while other types give [a, b].
         if(chosenIds.contains(options.get(position).getOption_id())){
            chosenIds.remove(options.get(position).getOption_id());
         }else {


            if(TextUtils.equals(forecast.getForecasts_type(),"1")){
               chosenIds.clear();
            }

            chosenIds.add(options.get(position).getOption_id());
         }

         // Keeps the bean's vote list in step with the selection, so the pick survives as long as
         // this bean is not rebound through setForecast.
         forecast.setMyVoteList(chosenIds);

         // Rebinds every row, including the submit row, so its background switches between the
         // grey and active shapes as the selection becomes empty or non-empty.
         notifyDataSetChanged();
      });
   }

   /**
    * Requires setForecast to have run, because forecast is read without a null check.
    */
   public final void bindPostItem(int position,PostViewHolder holder){
      String buttonStatus=forecast.getButton_status();
      //0:操作 1:已操作 2已结束 3已结算

      if(!StringUtils.isEmpty(buttonStatus)){
         if(buttonStatus.equals("0")){
            holder.actionButton.setText("提交");

            // In status "0" the background is grey with nothing chosen and active once at least
            // one option is picked. The other statuses are always grey.
            if(chosenIds.isEmpty()){
               holder.actionButton.setBackgroundResource(R.drawable.library_shape_d9d8e5_3);
            }else {
               holder.actionButton.setBackgroundResource(R.drawable.library_shape_7c8aff_3);
            }

         }else if(buttonStatus.equals("1")){
            holder.actionButton.setText("已提交");
            holder.actionButton.setBackgroundResource(R.drawable.library_shape_d9d8e5_3);
         }else if(buttonStatus.equals("2")){
            holder.actionButton.setText("已结束");
            holder.actionButton.setBackgroundResource(R.drawable.library_shape_d9d8e5_3);
         }else if(buttonStatus.equals("3")){
            holder.actionButton.setText("已结算");
            holder.actionButton.setBackgroundResource(R.drawable.library_shape_d9d8e5_3);
         }
      }

      holder.itemView.setOnClickListener(v -> {

         // The listener fires only when something is chosen and the status is exactly "0"; an
         // empty status, or any other status, ignores the tap.
         if(chosenIds==null||chosenIds.isEmpty()) return;
         if(StringUtils.isEmpty(forecast.getButton_status())) return;
         if(!forecast.getButton_status().equals("0")) return;

         // Passes the submit row's own position (equal to options.size()) and the chosenIds list
         // itself.
         if(itemClickListener!=null) itemClickListener.onItemClick(position,chosenIds);

      });
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // Any holder that is not an option ViewHolder is treated as a PostViewHolder, in line with
      // the two types that onCreateViewHolder creates.
      if(holder instanceof ViewHolder){
         bindOptionItem(position,(ViewHolder) holder);
      }else {
         bindPostItem(position,(PostViewHolder) holder);
      }
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if(viewType==typeItem){
         return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.library_item_vote,parent,false));
      }else {
         return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.library_item_vote_post,parent,false));
      }

   }

   public void setOnRVItemClickListener(ItemClickListener itemClickListener){
      this.itemClickListener=itemClickListener;
   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   /**
    * Does nothing before setForecast or once the forecast is marked done (is_did). A null or empty
    * argument still clears the current selection, because clear runs before that check.
    */
   public void setChosenIds(List<String> chosenIds) {
      if(forecast==null) return;
      if(forecast.isIs_did()) return;
      this.chosenIds.clear();
      if(chosenIds==null||chosenIds.isEmpty()) return;

      this.chosenIds.addAll(chosenIds);
   }

   public List<String> getChosenIds(){
      return chosenIds;
   }

   /**
    * Needs options to be non-null. The share is cut down, not rounded: 0.456 becomes 45.6, then
    * 45, then "45%", and 0.999 becomes "99%".
    */
   public void updateOptionPercents(){

      for(int i = 0; i< options.size(); i++){
         options.get(i).getChose_num();
      }


      for(int i = 0; i< options.size(); i++){
         ForecastBean.OptionsBean option= options.get(i);

         int p=(int)(option.getChose_percentage()*100);

         option.setChose_per(p+"%");
      }
   }

   public void setForecast(ForecastBean forecast) {

      // Order matters here. options and forecast are set first, then chosenIds is rebuilt from the
      // string (so "a,b" gives [a, b], and null or empty gives []), and the percent texts are
      // formatted last.
      options=forecast.getOptions();

      this.forecast = forecast;

      String chosenOptionIds=forecast.getMy_chosen_option_ids();
      chosenIds.clear();
      if(!StringUtils.isEmpty(chosenOptionIds)){
         String[] chosenId=chosenOptionIds.split(",");
         for(int i=0;i<chosenId.length;i++){
            chosenIds.add(chosenId[i]);
         }
      }

      updateOptionPercents();
   }

   /**
    * Only stores the flag; it takes effect on the next bind.
    */
   public void setShowSelect(boolean showSelect) {
      this.showSelect = showSelect;
   }
}
