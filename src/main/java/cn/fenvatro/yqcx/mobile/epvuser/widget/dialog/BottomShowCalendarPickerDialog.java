/*
 * A bottom sheet with a month calendar for choosing a booking day and a time slot. initData turns
 * the booking dates into a list of bookable day-of-month strings and a map from day to bookable
 * time slots, and passes the list to the calendar. GeneralAdapter colours days from that list. The
 * change listener embeds a time picker in layoutTime when the selected day has slots, and shows
 * the notice layout otherwise. The month arrows clear the data and set isChangeMonth, so the next
 * change event asks the listener to load the new month; that data is expected back through
 * updateData. Because everything is keyed by day of month only, the data must describe the month
 * on screen.
 */
package cn.fenvatro.yqcx.mobile.epvuser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueDetailBean;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueOrderBookDateBean;
import cn.fenvatro.yqcx.mobile.epvuser.utils.PickerViewUtils;
import cn.fenvatro.yqcx.mobile.epvuser.utils.Utils;
import cn.fenvatro.yqcx.mobile.epvuser.widget.calendar.ICustomCalendar;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class BottomShowCalendarPickerDialog extends Dialog {
    private LinearLayout layoutTime;
    private LinearLayout layoutNotice;
    private List<BoutiqueOrderBookDateBean> dateList;
    private BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetail;
    private Context mContext;
    /**
     * Set either by the first bind of today's cell or by a date selection. Confirm reads it.
     */
    private LocalDate choiceDate;
    private OnDateClickListener
            mOnClickListener;
    private ICustomCalendar monthCalendar;
    /**
     * The time picker embedded in layoutTime. It is replaced each time a day with slots is
     * selected.
     */
    private OptionsPickerView pvOptions;
    private ImageView imageLastMonth;
    /**
     * Day-of-month strings without padding, such as "7". They are matched against getDayOfMonth()
     * + "".
     */
    private List<String> dateCanBookDateList;
    private int currentYear;
    private int currentMonth;
    /**
     * Set by the month arrows and cleared in the next change callback. It tells that callback to
     * request new data instead of treating the event as a date selection.
     */
    private boolean isChangeMonth = false;
    /**
     * Keys are the same day-of-month strings, and each value holds that day's flagged slots with
     * times already reformatted to HH:mm.
     */
    private Map<String,List<BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean>> stringListMap = new HashMap<>();
    /**
     * Lets only the first bind of today's cell auto-select today.
     */
    private boolean isInit = true;
    public BottomShowCalendarPickerDialog(Context mContext, List<BoutiqueOrderBookDateBean> dateList, BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetail) {
        super(mContext);
        this.mContext = mContext;
        this.dateList = dateList;
        this.boutiqueDetail = boutiqueDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);//左右上下顶满屏幕
        win.getDecorView().setBackgroundColor(Color.WHITE);//背景颜色
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));
        //绑定布局
        setContentView(R.layout.dialog_epvuser_boutique_bottom_date_picker);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//为全屏
        getWindow().setAttributes(lp);

        TextView textCurrentMonth = (TextView) findViewById(R.id.text_current_month);
        monthCalendar = (ICustomCalendar) findViewById(R.id.monthCalendar);

        TextView textTitle = (TextView) findViewById(R.id.text_title_bar_name);
        Utils.setTextBold(textTitle,true);
        // Runs after monthCalendar is looked up because it ends by calling setBookDate on it.
        initData();

        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        monthCalendar.setCalendarAdapter(new GeneralAdapter(mContext));
        monthCalendar.setLastNextMonthClickEnable(false);//上下月禁止点击
        monthCalendar.setScrollEnable(false);//用户禁止滚动

        layoutTime = (LinearLayout) findViewById(R.id.layout_time_picker);
        layoutNotice = (LinearLayout) findViewById(R.id.layout_notice);


        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // The month is treated as 1-based and is compared with Calendar.MONTH + 1 below.
                textCurrentMonth.setText(year + "年" + month + "月");

                // A non-null date while no month change is pending counts as a user selection. Any
                // other event records the shown year and month and sets the previous-month arrow.
                if(localDate != null && !isChangeMonth){
                    choiceDate = localDate;
                    // For example, selecting the 7th looks up the key "7".
                    List<BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean> list = stringListMap.get(localDate.getDayOfMonth() + "");
                    if (list != null && list.size() >0) {
                        layoutTime.setVisibility(View.VISIBLE);
                        layoutNotice.setVisibility(View.GONE);
                        pvOptions = PickerViewUtils.showTimeQuantumPickerView(mContext, layoutTime,list);
                    }else {
                        layoutTime.setVisibility(View.GONE);
                        layoutNotice.setVisibility(View.VISIBLE);
                    }
                }else {
                    currentYear= year;
                    currentMonth = month;
                    // 当前月份时隐藏上一月按钮
                    Calendar calendar = Calendar.getInstance();
                    int thisYear = calendar.get(Calendar.YEAR);
                    int thisMonth = calendar.get(Calendar.MONTH) + 1;
                    // The previous arrow is hidden on the current month, so the calendar cannot be
                    // paged back before it.
                    if (currentYear == thisYear && currentMonth == thisMonth) {
                        imageLastMonth.setVisibility(View.GONE);
                    } else {
                        imageLastMonth.setVisibility(View.VISIBLE);
                    }
                }
                // Only month turns started by the arrows ask the listener for data. The flag is
                // reset first so that later events count as selections again.
                if (isChangeMonth) {
                    isChangeMonth = false;
                    mOnClickListener.onMonthChangeListener(currentYear,currentMonth);
                }

            }
        });

        imageLastMonth = (ImageView) findViewById(R.id.image_last_month);
        imageLastMonth.setOnClickListener(view -> {

            // Emptying the lists and the map makes the new month show no bookable days until
            // updateData supplies them.
            dateCanBookDateList = new ArrayList<>();
            dateList = new ArrayList<>();
            monthCalendar.toLastPager();
            isChangeMonth = true;
            stringListMap.clear();
        });

        ImageView imageNewMonth = (ImageView) findViewById(R.id.image_next_month);
        imageNewMonth.setOnClickListener(view -> {

            dateCanBookDateList = new ArrayList<>();
            dateList = new ArrayList<>();
            monthCalendar.toNextPager();
            isChangeMonth = true;
            stringListMap.clear();
        });

        TextView textCancel= (TextView) findViewById(R.id.text_dialog_cancel);
        textCancel.setOnClickListener(view -> {
                dismiss();
        });

        TextView textConfrim = (TextView) findViewById(R.id.text_dialog_confrim);
        textConfrim.setOnClickListener(view -> {

            // returnData() makes the wheel picker report its current choice through the select
            // listener set up in PickerViewUtils before the picker is dismissed.
            if (pvOptions != null) {
                pvOptions.returnData();
                pvOptions.dismiss();
            }

            // A day outside the shown month or with no slots just closes the dialog. Otherwise the
            // date goes to the listener and the dialog stays open.
            if(choiceDate.getYear() != currentYear || choiceDate.getMonthOfYear() != currentMonth || stringListMap.get(choiceDate.getDayOfMonth()+"") == null || stringListMap.get(choiceDate.getDayOfMonth()+"").size() <=0){
                dismiss();
            }else {
                // The dialog stays open here; closing it is left to the listener.
                mOnClickListener.onSaveDateClickListener(choiceDate,boutiqueDetail);
            }

        });




    }

    /**
     * Rebuilds the day list and adds entries to the slot map without clearing it, then redraws the
     * calendar. Clearing is done only by the month arrows.
     */
    public void updateData(List<BoutiqueOrderBookDateBean> dateList) {
        this.dateList = dateList;
        initData();
        monthCalendar.notifyCalendar();
    }

    /**
     * Keeps only flagged dates and rewrites each bean's date in place to its day-of-month string,
     * so each bean list should go through this once. year and month end up as those of the last
     * flagged date that parsed, or -1 when there is none.
     */
    private void initData() {

        dateCanBookDateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = -1, month = -1,day = -1;
        for (BoutiqueOrderBookDateBean orderBookDateBean : dateList) {
            if (orderBookDateBean.isFlag()) {
                // Date strings are expected as full date-time text. Ones that fail to parse are
                // logged, add no day, and still have their slots read below.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str = orderBookDateBean.getDate();
                try {
                    Date date = format.parse(str);
                    // Date.getDate() is the day of the month. getYear() counts from 1900 and
                    // getMonth() from 0, which is why 1900 and 1 are added below.
                    dateCanBookDateList.add(date.getDate() + "");
                    orderBookDateBean.setDate(date.getDate()+"");
                    year = date.getYear() + 1900;
                    month = date.getMonth() + 1;
                    if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1){
                        day = date.getDate();
                        if (day < calendar.get(Calendar.DAY_OF_MONTH)) {

                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only flagged slots whose start and end both parse are kept. Each is parsed with
                // the full date-time format and rewritten as HH:mm.
                if (orderBookDateBean.getChildren() != null && orderBookDateBean.getChildren().size() > 0) {
                    List<BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean> list = new ArrayList<>();
                    for (BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean bookTimeBean : orderBookDateBean.getChildren()) {
                        if (bookTimeBean.isFlag()) {
                            SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                            String startTime = bookTimeBean.getPreInstallStartTime();
                            String endTime = bookTimeBean.getPreInstallEndTime();
                            try {
                                bookTimeBean.setPreInstallStartTime(format1.format(format.parse(startTime)));
                                bookTimeBean.setPreInstallEndTime(format1.format(format.parse(endTime)));
                                list.add(bookTimeBean);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // A day gets a map entry only if at least one slot survived, keyed by the day
                    // string written to the bean above.
                    if (list.size() > 0 ){
                        stringListMap.put(orderBookDateBean.getDate(),list);
                    }
                }
            }
        }
        // The calendar is given a single year and month along with the day strings.
        monthCalendar.setBookDate(year, month, dateCanBookDateList);
    }


    /**
     * Colours each day cell from dateCanBookDateList and the calendar's list of checked dates.
     */
    public class GeneralAdapter extends CalendarAdapter {
        private Context mContext;
        public GeneralAdapter(Context mContext) {
            this.mContext=mContext;
        }

        @Override
        public View getCalendarItemView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
            return view;
        }

        @Override
        public void onBindToadyView(View view, LocalDate localDate, List<LocalDate> dateList) {

            View video_color = view.findViewById(R.id.ll_content);
            TextView textView = (TextView) view.findViewById(R.id.tv_item);
            // White text suits the highlighted background. The unhighlighted branch replaces it
            // with a bookable or unbookable colour.
            textView.setTextColor(Color.WHITE);
            textView.setText(String.valueOf(localDate.getDayOfMonth()));


            if(dateList.contains(localDate) || isInit
                    || (choiceDate != null && choiceDate.equals(localDate))) {
                if (isInit) {
                    isInit =false;
                    List<BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean> list = stringListMap.get(localDate.getDayOfMonth() +"");
                    if (list != null && list.size() >0) {
                        layoutTime.setVisibility(View.VISIBLE);
                        layoutNotice.setVisibility(View.GONE);
                        pvOptions = PickerViewUtils.showTimeQuantumPickerView(mContext,layoutTime,list);
                    }else {
                        layoutTime.setVisibility(View.GONE);
                        layoutNotice.setVisibility(View.VISIBLE);
                    }
                    choiceDate = localDate;
                }
                    video_color.setBackgroundResource(R.drawable.bg_boder_corner6_blue_calendar_check);
            }else {
                video_color.setBackgroundResource(R.drawable.bg_boder_corner6_white_calendar_uncheck);
                // Bookable days get one text colour and all other days a muted one; the same match
                // is used in the current-month binding below.
                boolean flag = false;
                for (String  str : dateCanBookDateList) {
                    if (str.equals(localDate.getDayOfMonth() + "") ) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.band_proprietary));
                }else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.vCCD2EA));
                }
            }
        }

        @Override
        public void onBindCurrentMonthOrWeekView(View view, LocalDate localDate, List<LocalDate> dateList) {
            TextView textView = (TextView) view.findViewById(R.id.tv_item);
            View video_color = view.findViewById(R.id.ll_content);
            boolean flag = false;
            for (String  str : dateCanBookDateList) {
                if (str.equals(localDate.getDayOfMonth() + "") ) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                textView.setTextColor(mContext.getResources().getColor(R.color.band_proprietary));
            }else {
                textView.setTextColor(mContext.getResources().getColor(R.color.vCCD2EA));
            }
            if(dateList.contains(localDate)) {
                video_color.setBackgroundResource(R.drawable.bg_boder_corner6_blue_calendar_check);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                video_color.setBackgroundResource(R.drawable.bg_boder_corner6_white_calendar_uncheck);
                if (flag) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.band_proprietary));
                }else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.vCCD2EA));
                }
            }
            textView.setText(String.valueOf(localDate.getDayOfMonth()));
        }

        @Override
        public void onBindLastOrNextMonthView(View view, LocalDate localDate, List<LocalDate> dateList) {
            TextView textView = (TextView) view.findViewById(R.id.tv_item);
            textView.setTextColor(Color.WHITE);
        }
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.mOnClickListener = onDateClickListener;
    }

    /**
     * onMonthChangeListener receives the year and 1-based month after an arrow turn.
     * onSaveDateClickListener receives the chosen day only when it is in the shown month and has
     * slots.
     */
    public interface OnDateClickListener {
        void onMonthChangeListener(int year,int month);
        void onSaveDateClickListener(LocalDate localDate, BoutiqueDetailBean.BoutiqueDetailListBean boutiqueDetail);
    }

}
