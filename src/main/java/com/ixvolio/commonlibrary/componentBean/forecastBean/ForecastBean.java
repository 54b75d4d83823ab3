/*
 * Holds one forecast item as plain data: its identity, category, timing, scoring and settlement
 * state, its options with their vote counts, optional chest rewards and share data. The outer
 * class and all four nested beans implement Serializable, so a forecast with its options and
 * chests can pass through Java serialization as one object graph. No method computes or checks
 * anything. Each getter returns its field and each setter overwrites it.
 */
package com.ixvolio.commonlibrary.componentBean.forecastBean;

import com.ixvolio.commonlibrary.componentBean.shareBean.ShareBean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is public and also has a getter and setter over the same storage, so direct field
 * writes and setter calls are interchangeable, and nothing validates, copies or normalises values.
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it and stops previously serialized instances from being read.
 */
public class ForecastBean implements Serializable {

    public String id;                                     //预测Id
    public String title;                                 //预测标题
    public String category_name;                     //预测分类
    public String category_id;                          //分类Id
    /**
     * The only primitive flag here. It starts false when never set, whereas the String flags below
     * start null.
     */
    public boolean is_did;                              //是否预测过
    public String dateline;                            //发布时间
    /**
     * Numeric values such as score are kept as String, so any arithmetic on them needs a parse
     * that copes with null or non-numeric text.
     */
    public String score;                                //积分
    public String has_threshold;                    //是否加成
    /**
     * The setter stores the caller's list reference and the getter hands back that same instance,
     * so edits made through either side change this bean.
     */
    public List<String> myVoteList;                   //我的投票列表
    public String settlement;                       //开奖猜中的人数
    public String settlement_time;                  //开奖时间
    public String is_correct;                       //是否猜对
    public String button_status;                    //按钮状态
    public String settlement_status;               //开奖状态

    public String publish_time;                    //发布日期
    /**
     * Held as String, unlike the int chose_num on each option, and nothing here ties it to the sum
     * of the options' counts.
     */
    public String participate_num;              //参与人数
    public String forecasts_type;                //预测类型
    /**
     * 选项
     */
    public List<OptionsBean> options;

    public List<String> getMyVoteList() {

        return myVoteList;
    }

    public void setMyVoteList(List<String> myVoteList) {

        this.myVoteList = myVoteList;
    }

    /**
     * 宝箱
     */
    public List<ChestInfoBean> chest_info;

    /**
     * Display status and order are Strings, so sorting by display_order compares text unless it is
     * parsed first: "10" sorts before "9" in String order.
     */
    public String display_status;                        //显示隐藏
    public String display_order;                        //排序
    public String option_required;                       //猜中是否需要猜对
    public String box_id;                                 //宝箱ID

    /**
     * For Java serialization of a ForecastBean to succeed, the ShareBean instance held here must
     * itself be serializable at runtime; otherwise writeObject throws NotSerializableException.
     */
    public ShareBean share_data;      //分享数据

    /**
     * A primitive long, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    public long end_time;      //结束时间

    /**
     * A single String kept beside the myVoteList list. No code here keeps the two in agreement, so
     * each is set on its own.
     */
    public String my_chosen_option_ids;      //我选择的选项ID

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getMy_chosen_option_ids() {
        return my_chosen_option_ids;
    }

    public void setMy_chosen_option_ids(String my_chosen_option_ids) {
        this.my_chosen_option_ids = my_chosen_option_ids;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    /**
     * 显示隐藏
     * @return
     */
    public String getDisplay_status() {
        return display_status;
    }
    public void setDisplay_status(String display_status) {
        this.display_status = display_status;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(String display_order) {
        this.display_order = display_order;
    }

    /**
     * 猜中是否需要猜对
     * @return
     */
    public String getOption_required() {
        return option_required;
    }
    public void setOption_required(String option_required) {
        this.option_required = option_required;
    }
    public String getBox_id() {
        return box_id;
    }
    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }


    public String getParticipate_num() {
        return participate_num;
    }

    public void setParticipate_num(String participate_num) {
        this.participate_num = participate_num;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getForecasts_type() {
        return forecasts_type;
    }

    public void setForecasts_type(String forecasts_type) {
        this.forecasts_type = forecasts_type;
    }

    public String getSettlement() {
        return settlement;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public String getSettlement_time() {
        return settlement_time;
    }

    public void setSettlement_time(String settlement_time) {
        this.settlement_time = settlement_time;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public String getButton_status() {
        return button_status;
    }

    public void setButton_status(String button_status) {
        this.button_status = button_status;
    }

    public String getSettlement_status() {
        return settlement_status;
    }

    public void setSettlement_status(String settlement_status) {
        this.settlement_status = settlement_status;
    }

    /**
     * Named isIs_did because boolean getters take the is prefix, so bean introspection reports the
     * property as is_did.
     */
    public boolean isIs_did() {
        return is_did;
    }

    public void setIs_did(boolean is_did) {
        this.is_did = is_did;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHas_threshold() {
        return has_threshold;
    }

    public void setHas_threshold(String has_threshold) {
        this.has_threshold = has_threshold;
    }


    public List<ChestInfoBean> getChest_info() {
        return chest_info;
    }

    public void setChest_info(List<ChestInfoBean> chest_info) {
        this.chest_info = chest_info;
    }
    /**
     * Returns the live options list, whose elements are OptionsBean, or null when no list was ever
     * set.
     */
    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * Static nested, so instances need no enclosing ForecastBean. It holds a single icon URL.
     */
    public static class DisplayStyleBean implements Serializable {
        /**
         * icon_url : 图标地址
         */

        public String icon_url;

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }


    /**
     * Element type of chest_info. Its three String fields are null until set.
     */
    public static class ChestInfoBean implements Serializable {
        /**
         * chest_id : 宝箱ID
         * chest_name : 宝箱名称
         * chest_image : 宝箱图片
         */

        public String chest_id;
        public String chest_name;
        public String chest_image;

        public String getChest_id() {
            return chest_id;
        }

        public void setChest_id(String chest_id) {
            this.chest_id = chest_id;
        }

        public String getChest_name() {
            return chest_name;
        }

        public void setChest_name(String chest_name) {
            this.chest_name = chest_name;
        }

        public String getChest_image() {
            return chest_image;
        }

        public void setChest_image(String chest_image) {
            this.chest_image = chest_image;
        }
    }

    /**
     * Element type of options. Vote share is stored twice, as the String chose_per and as the
     * float chose_percentage, and nothing derives one from the other, so the two can disagree if
     * set separately.
     */
    public static class OptionsBean implements Serializable {
        /**
         * option_id : 选项ID
         * option : 预测选项
         * chose_num : 选择人数
         * chose_per : 比例
         * is_answer : 是否为正确答案
         * chose_percentage :  百分比
         */

        public String option;
        public String option_id;
        public String chose_per;
        public String is_answer;
        public String option_image_url;
        /**
         * Primitive int, so an option with no recorded choices reads 0, while the String fields
         * above read null.
         */
        public int chose_num;
        public float chose_percentage;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getOption_id() {
            return option_id;
        }

        public void setOption_id(String option_id) {
            this.option_id = option_id;
        }

        public String getChose_per() {
            return chose_per;
        }

        public void setChose_per(String chose_per) {
            this.chose_per = chose_per;
        }

        public String getIs_answer() {
            return is_answer;
        }

        public void setIs_answer(String is_answer) {
            this.is_answer = is_answer;
        }

        public String getOption_image_url() {
            return option_image_url;
        }

        public void setOption_image_url(String option_image_url) {
            this.option_image_url = option_image_url;
        }

        public int getChose_num() {
            return chose_num;
        }

        public void setChose_num(int chose_num) {
            this.chose_num = chose_num;
        }

        public float getChose_percentage() {
            return chose_percentage;
        }

        public void setChose_percentage(float chose_percentage) {
            this.chose_percentage = chose_percentage;
        }
    }

    /**
     * Pairs a level with the points it adds, both as Strings, so adding plus to a score needs
     * parsing first.
     */
    public static class ThresholdBean implements Serializable {
        /**
         * level : 等级ID
         * plus : 增加的积分
         */

        public String level;
        public String plus;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPlus() {
            return plus;
        }

        public void setPlus(String plus) {
            this.plus = plus;
        }
    }
}
