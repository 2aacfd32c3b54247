/*
 * Builds and shows bottom picker dialogs from the bigkoo pickerview library: date and date-time
 * wheels, single-column lists, province/city cascades and a booking time-slot wheel. A selection
 * is written into the caller's TextView, posted on the default EventBus as an EventBusMsgBean with
 * a string key, or passed to a PickerSelectCallback. The date pickers share the static
 * timePickerView field. Each show method assigns its new picker there so the custom layout's
 * confirm and cancel buttons can reach it, and releaseOnDetach clears the field when that picker's
 * container detaches. Address pickers without caller lists first call getJson on the assets file
 * and then parseJson, which refills three static lists that share one index scheme, so the
 * listener's option positions index them directly.
 */
package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvatro.yqcx.mobile.epvuser.R;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.AddressProvinceCityAreaBean;
import cn.fenvatro.yqcx.mobile.epvuser.buycars.model.ConfirmOrderBean;
import cn.fenvatro.yqcx.mobile.epvuser.event.EventBusMsgBean;
import cn.fenvatro.yqcx.mobile.epvuser.global.MyApplication;
import cn.fenvatro.yqcx.mobile.epvuser.myorder.model.BoutiqueOrderBookDateBean;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickerViewUtils {
    /**
     * Asset file name read by getJson through the application's AssetManager; its JSON is a list
     * of provinces, each with cities, each with areas, as parseJson expects.
     */
    private static final String FILE_ADDREESS = "areas.json";//省市区数据源
    private static final String TAG = "PickerViewUtils";

    /**
     * The date picker most recently built by one of the four date methods. The confirm and cancel
     * handlers read this field when tapped, which is after build has assigned it, rather than
     * capturing a local. releaseOnDetach nulls it once the picker leaves the window.
     */
    private static TimePickerView timePickerView;

    /**
     * Filled only by parseJson. Entry i is a province copied into an Areas object, and index i
     * also selects that province's cities in cityList and its per-city area lists in thirdList.
     */
    public static List<AddressProvinceCityAreaBean.Citys.Areas> provinceList = new ArrayList<>();
    /**
     * cityList.get(i).get(j) is city j of province i, and thirdList.get(i).get(j) holds that
     * city's areas.
     */
    public static List<List<AddressProvinceCityAreaBean.Citys>> cityList = new ArrayList<>();
    /**
     * Third level of the cascade. An inner list can be null when a city has no areas in the JSON,
     * which the three-level callback picker checks for.
     */
    public static List<List<List<AddressProvinceCityAreaBean.Citys.Areas>>> thirdList = new ArrayList<>();

    /**
     * 时间选择
     * @param activity
     * @param text_day
     * @param title
     */
    public static void showDayPickerByCurrent(final Activity activity, final TextView text_day, String maxTime, final String title) {

        // Hides the soft keyboard before the picker opens.
        KeyboardUtils.hideSoftInput(activity);
        Calendar currentDate = null;
        // Only an exact empty string opens the wheels at now. Any other string is parsed by
        // DateUtils.strToCalendar with its default format.
        if ("".equals(maxTime)) {
            currentDate = Calendar.getInstance();
        } else {
            currentDate = DateUtils.strToCalendar(maxTime);
        }
        // Selectable range runs from 1970-01-01 to today. set keeps the current time-of-day
        // fields, and month 0 is January because Calendar months are 0-based. The upper bound is
        // now, so future days cannot be picked here, unlike showDayPicker.
        Calendar minDate = Calendar.getInstance();
        minDate.set(1970, 0, 1);//最小生效日期一九七零年一月一号
        Calendar maxDate = Calendar.getInstance();//当前日期

        // On confirm, the chosen date is formatted with DateUtils.sdfDay into text_day, and a
        // "data_picker" message with no payload is posted so listeners can react to the change.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                text_day.setText(DateUtils.dateToStr(DateUtils.sdfDay, date));
                EventBus.getDefault().post(new EventBusMsgBean("data_picker"));
            }
        }).setDate(currentDate).setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout supplies its own title, confirm and cancel views in place
                    // of the library's, so they must be wired here.
                    final TextView text_time_confirm = (TextView) v.findViewById(R.id.text_time_confirm);
                    final TextView text_time_cancle = (TextView) v.findViewById(R.id.text_time_cancle);
                    TextView text_time_title = (TextView) v.findViewById(R.id.text_time_title);
                    text_time_title.setText(title);
                    text_time_confirm.setOnClickListener(view -> {
                        // returnData delivers the wheels' current date to onTimeSelect above. The
                        // picker closes only after the text has been set.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    // Cancel closes without returnData, so text_day keeps its old value and no
                    // event is posted.
                    text_time_cancle.setOnClickListener(view -> timePickerView.dismiss());
                })
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xffd1d1d1);

        // Assigned before show so the button handlers find this picker. It replaces any earlier
        // picker in the shared field.
        timePickerView = timePickerBuilder.build();
        // Registers the detach hook that clears the shared field when this picker's container
        // leaves the window.
        releaseOnDetach(timePickerView);
        timePickerView.show();
    }

    /**
     * 时间选择
     * @param activity
     * @param text_day
     * @param title
     */
    public static void showDayPicker(final Activity activity, final TextView text_day, String maxTime, final String title) {

        // Same flow as showDayPickerByCurrent, except the latest selectable date is thirty years
        // ahead instead of today.
        KeyboardUtils.hideSoftInput(activity);
        Calendar currentDate = null;
        if ("".equals(maxTime)) {
            currentDate = Calendar.getInstance();
        } else {
            currentDate = DateUtils.strToCalendar(maxTime);
        }
        Calendar minDate = Calendar.getInstance();
        minDate.set(1970, 0, 1);//最小生效日期一九七零年一月一号
        Calendar maxDate = Calendar.getInstance();//当前日期
        // Upper bound example: if today is in year Y, the last selectable year is Y+30, with the
        // same month, day and time as now.
        maxDate.add(Calendar.YEAR, 30);//加三十年

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores only the day part, formatted with sdfDay, and notifies listeners with
                // "data_picker".
                text_day.setText(DateUtils.dateToStr(DateUtils.sdfDay, date));
                EventBus.getDefault().post(new EventBusMsgBean("data_picker"));
            }
        }).setDate(currentDate).setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView text_time_confirm = (TextView) v.findViewById(R.id.text_time_confirm);
                    final TextView text_time_cancle = (TextView) v.findViewById(R.id.text_time_cancle);
                    TextView text_time_title = (TextView) v.findViewById(R.id.text_time_title);
                    text_time_title.setText(title);
                    text_time_confirm.setOnClickListener(view -> {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    text_time_cancle.setOnClickListener(view -> timePickerView.dismiss());
                })
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xffd1d1d1);

        timePickerView = timePickerBuilder.build();
        releaseOnDetach(timePickerView);
        timePickerView.show();
    }


    /**
     * 时间选择整个时间
     * @param activity
     * @param text_day
     * @param title
     */
    public static void showDayPickerAllTime(final Activity activity, final TextView text_day, String maxTime, final String title) {

        // Like showDayPicker, but all six columns (year to second) are shown and the result is
        // formatted with DateUtils.sdf.
        KeyboardUtils.hideSoftInput(activity);
        Calendar currentDate = null;
        if ("".equals(maxTime)) {
            currentDate = Calendar.getInstance();
        } else {
            // The initial value is parsed with strToCalendar's default format, while the result is
            // written with sdf, so the displayed format can differ from the parsed one.
            currentDate = DateUtils.strToCalendar(maxTime);
        }
        Calendar minDate = Calendar.getInstance();
        minDate.set(1970, 0, 1);//最小生效日期一九七零年一月一号
        Calendar maxDate = Calendar.getInstance();//当前日期
        maxDate.add(Calendar.YEAR, 30);//加三十年

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Full date-time text from the sdf format, followed by the same "data_picker"
                // notification as the day pickers.
                text_day.setText(DateUtils.dateToStr(DateUtils.sdf, date));
                EventBus.getDefault().post(new EventBusMsgBean("data_picker"));
            }
        }).setDate(currentDate).setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView text_time_confirm = (TextView) v.findViewById(R.id.text_time_confirm);
                    final TextView text_time_cancle = (TextView) v.findViewById(R.id.text_time_cancle);
                    TextView text_time_title = (TextView) v.findViewById(R.id.text_time_title);
                    text_time_title.setText(title);
                    text_time_confirm.setOnClickListener(view -> {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    text_time_cancle.setOnClickListener(view -> timePickerView.dismiss());
                })
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, true})// 全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xffd1d1d1);

        timePickerView = timePickerBuilder.build();
        releaseOnDetach(timePickerView);
        timePickerView.show();
    }


    /**
     * 时间选择
     * @param activity
     * @param text_day
     * @param title
     */
    public static void showDayTimePicker(final Activity activity, final TextView text_day, String maxTime, final String title) {

        // Date-time picker that allows no past moment: its range runs from now to thirty years
        // ahead. It writes the result without posting any EventBus message.
        KeyboardUtils.hideSoftInput(activity);
        Calendar currentDate = null;
        if ("".equals(maxTime)) {
            currentDate = Calendar.getInstance();
        } else {
            // Here a non-empty maxTime is parsed with the sdf pattern, the same pattern used for
            // the result, so a value this picker wrote can be fed back in.
            currentDate = DateUtils.strToCalendar(DateUtils.sdf, maxTime);
        }
        // minDate is now, so past dates and times are out of range.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();//当前日期
        maxDate.add(Calendar.YEAR, 30);//加三十年

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only updates text_day. Callers watching for "data_picker" are not told about
                // this picker.
                text_day.setText(DateUtils.dateToStr(DateUtils.sdf, date));
            }
        }).setDate(currentDate).setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView text_time_confirm = (TextView) v.findViewById(R.id.text_time_confirm);
                    final TextView text_time_cancle = (TextView) v.findViewById(R.id.text_time_cancle);
                    TextView text_time_title = (TextView) v.findViewById(R.id.text_time_title);
                    text_time_title.setText(title);
                    text_time_confirm.setOnClickListener(view -> {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    text_time_cancle.setOnClickListener(view -> timePickerView.dismiss());
                })
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, true})// 全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xffd1d1d1);

        timePickerView = timePickerBuilder.build();
        releaseOnDetach(timePickerView);
        timePickerView.show();
    }

    /**
     * 分期类型
     * @param term
     * @param title
     */
    public static void showOptionsPickerView(final Activity activity, final TextView term, String title, String value, final List<String> listDict) {
        // Single-column term picker. The preselected row is found by matching value plus the "期"
        // suffix against the list entries.
        KeyboardUtils.hideSoftInput(activity);

        // The loop does not break, so the last matching entry wins. No match leaves row 0.
        // Example: value "12" with list ["6期","12期","24期"] selects index 1.
        int selectDety = 0;//默认选中的期限位置
        if (listDict.size() > 0) {
            for (int i = 0; i < listDict.size(); i++) {
                if (listDict.get(i).equals(value + "期")) {
                    selectDety = i;
                }
            }
        }

        // Writes the chosen entry as both text and tag, then posts "loan_term" with the 1-based
        // position (row 0 posts 1, row 2 posts 3).
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            term.setText(listDict.get(options1));
            term.setTag(listDict.get(options1));
            EventBus.getDefault().post(new EventBusMsgBean("loan_term", options1 + 1));
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(selectDety)
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setCancelColor(activity.getResources().getColor(R.color.primary_blue))
                .setSubmitColor(activity.getResources().getColor(R.color.primary_blue))
                .setTitleColor(activity.getResources().getColor(R.color.ts_main))
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .setDividerColor(0xffd1d1d1)
                .build();

        // One-level picker, so only options1 is meaningful in the listener above.
        optionsPickerView.setPicker(listDict);
        optionsPickerView.show();
    }


    /**
     * 金融机构名字
     * @param term
     * @param title
     */
    public static void showOrganizationPickerView(final Activity activity, final TextView term, String title, int index, final List<ConfirmOrderBean.OrganizationListBean> listDict) {
        // Institution picker preselected at the caller's index. The event carries the 0-based
        // position, unlike the 1-based "loan_term" message.
        KeyboardUtils.hideSoftInput(activity);

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            term.setText(listDict.get(options1).getOrganizationName());
            term.setTag(listDict.get(options1).getOrganizationName());
            // Posts "loan_institution" with the chosen row index. Listeners must map the index
            // back to their own copy of the list.
            EventBus.getDefault().post(new EventBusMsgBean("loan_institution", options1));
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(index)
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setCancelColor(activity.getResources().getColor(R.color.primary_blue))
                .setSubmitColor(activity.getResources().getColor(R.color.primary_blue))
                .setTitleColor(activity.getResources().getColor(R.color.ts_main))
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .setDividerColor(0xffd1d1d1)
                .build();

        // Names are added in list order, so the wheel row options1 indexes listDict directly.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < listDict.size(); i++) {
            stringList.add(listDict.get(i).getOrganizationName());
        }
        optionsPickerView.setPicker(stringList);
        optionsPickerView.show();
    }


    /**
     * 金融机构Val
     * @param term
     * @param title
     */
    public static void showOrganizationStringPickerView(final Activity activity, final TextView term, String title, String value, final List<ConfirmOrderBean.OrganizationListBean> listDict) {
        // Same as showOrganizationPickerView, but the preselected row is found by matching
        // getOrganizationVal against value, and the event carries the bean itself.
        KeyboardUtils.hideSoftInput(activity);

        // The last entry whose value equals the given value is selected. No match, or a null
        // value, leaves row 0.
        int selectedOptionPosition = 0;
        if (listDict.size() > 0) {
            for (int i = 0; i < listDict.size(); i++) {
                if (listDict.get(i).getOrganizationVal().equals(value)) {
                    selectedOptionPosition = i;
                }
            }
        }

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            term.setText(listDict.get(options1).getOrganizationName());
            term.setTag(listDict.get(options1).getOrganizationName());
            // Posts "loan_institution" with the OrganizationListBean, so this payload type differs
            // from the index payload of the other institution picker.
            EventBus.getDefault().post(new EventBusMsgBean("loan_institution", listDict.get(options1)));
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(selectedOptionPosition)
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setCancelColor(activity.getResources().getColor(R.color.primary_blue))
                .setSubmitColor(activity.getResources().getColor(R.color.primary_blue))
                .setTitleColor(activity.getResources().getColor(R.color.ts_main))
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .setDividerColor(0xffd1d1d1)
                .build();

        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < listDict.size(); i++) {
            stringList.add(listDict.get(i).getOrganizationName());
        }
        optionsPickerView.setPicker(stringList);
        optionsPickerView.show();
    }


    /**
     * 经销商选择
     * @param term
     * @param title
     */
    public static void showDeallerPickerView(final Activity activity, final TextView term, String title, final List<ConfirmOrderBean.DealerLocationListBean> listDict) {
        // Dealer picker with no setSelectOptions call, so it opens at the library's default row.
        // Selection posts "dealer" with the chosen DealerLocationListBean.
        KeyboardUtils.hideSoftInput(activity);

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String str = listDict.get(options1).getDealerName();
            term.setText(listDict.get(options1).getDealerName());
            term.setTag(listDict.get(options1).getDealerName());

            EventBus.getDefault().post(new EventBusMsgBean("dealer", listDict.get(options1)));
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(activity.getResources().getColor(R.color.ts_main))
                .setDividerColor(activity.getResources().getColor(R.color.common_divider))
                .setCancelColor(activity.getResources().getColor(R.color.primary_blue))
                .setSubmitColor(activity.getResources().getColor(R.color.primary_blue))
                .setTitleColor(activity.getResources().getColor(R.color.ts_main))
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .setDividerColor(0xffd1d1d1)
                .build();

        // Dealer names in list order, keeping wheel rows aligned with listDict indices.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < listDict.size(); i++) {
            stringList.add(listDict.get(i).getDealerName());
        }
        optionsPickerView.setPicker(stringList);
        optionsPickerView.show();
    }


    /**
     * 经销商城市选择
     * @param term
     * @param title
     */
    public static void showCityPickerView(final Activity activity, final TextView term, String title) {
        // Re-reads and re-parses the asset on every call. parseJson clears the shared lists first,
        // so repeated calls do not accumulate entries.
        parseJson(getJson(FILE_ADDREESS));

        // The result is written as the province name, a space, then the city name. Nothing is
        // posted on the EventBus.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1).getName() + " " + cityList.get(options1).get(options2).getName();
                AddressProvinceCityAreaBean.Citys city = cityList.get(options1).get(options2);
                // Only the text is set. The city bean looked up above is not passed anywhere.
                term.setText(tx);
            }
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(13)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(6, 0)
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .build();

        //省市两级联动
        optionsPickerView.setPicker(provinceList, cityList);
        optionsPickerView.show();
    }


    /**
     * 省市区选择
     * @param term
     * @param title
     */
    public static void showCommonPickerView(final Activity activity, final TextView term, String title) {
        // Same asset-backed two-level picker as showCityPickerView, opening at position (6, 0). It
        // writes only the city's getPickerViewText to term.
        parseJson(getJson(FILE_ADDREESS));

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = provinceList.get(options1).getName();
            // province, city and thirdData are looked up, but only thirdData's picker text reaches
            // the TextView.
            String city = cityList.get(options1).get(options2).getName();
            AddressProvinceCityAreaBean.Citys thirdData = cityList.get(options1).get(options2);

            term.setText(thirdData.getPickerViewText());
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(13)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(6, 0)
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .build();

        //省市两级联动
        optionsPickerView.setPicker(provinceList, cityList);
        optionsPickerView.show();
    }

    /**
     * 省市区选择
     * @param term
     * @param title
     */
    public static void showCommonPickerView(final Activity activity, final TextView term, String title, List<AddressProvinceCityAreaBean.Citys.Areas> provinceBeanList, List<List<AddressProvinceCityAreaBean.Citys>> cityBeanList, String eventMsg) {
        // Guard for a missing or empty province list. The user gets a short "暂无数据" toast and no
        // picker is built.
        if (provinceBeanList == null || provinceBeanList.size() <= 0) {
            ToastUtils.showShort("暂无数据");
            return;
        }

        // The opening position comes from the fixed default province and city codes in the
        // two-argument lookup below.
        Pair<Integer, Integer> provinceAndCityPosition = getDefaultProvinceAndCityPosition(provinceBeanList, cityBeanList);

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = provinceBeanList.get(options1).getName();
            String city = cityBeanList.get(options1).get(options2).getName();
            AddressProvinceCityAreaBean.Citys thirdData = cityBeanList.get(options1).get(options2);

            // Mutates the caller's city bean, setting fullName to the province name, a space, then
            // the city text. The posted bean therefore carries the full name, and the change
            // persists in cityBeanList.
            thirdData.setFullName(provinceBeanList.get(options1).getName() + " " + thirdData.getPickerViewText());

            term.setText(thirdData.getPickerViewText());

            // The event key is chosen by the caller, so several screens can share this picker and
            // tell their results apart.
            EventBus.getDefault().post(new EventBusMsgBean(eventMsg, thirdData));
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(13)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(provinceAndCityPosition.first, provinceAndCityPosition.second)
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .build();

        //省市两级联动
        optionsPickerView.setPicker(provinceBeanList, cityBeanList);
        optionsPickerView.show();
    }


    /**
     * 省市选择
     * @param term
     * @param title
     */
    public static void showProvinceCityPickerView(final Activity activity, final TextView term, String title, List<AddressProvinceCityAreaBean.Citys.Areas> provinceBeanList, List<List<AddressProvinceCityAreaBean.Citys>> cityBeanList, String provinceCode, String cityCode, String eventMsg) {
        // Two-level picker whose opening position comes from the caller's province and city codes.
        // Selection posts eventMsg with the chosen city bean.
        if (provinceBeanList == null || provinceBeanList.size() <= 0) {
            ToastUtils.showShort("暂无数据");
            return;
        }

        // Codes that are empty or not found fall back to position 0. See the four-argument lookup
        // below.
        Pair<Integer, Integer> provinceAndCityPosition = getDefaultProvinceAndCityPosition(provinceBeanList, cityBeanList, provinceCode, cityCode);

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (cityBeanList.get(options1).size() > 0) {
                AddressProvinceCityAreaBean.Citys thirdData = cityBeanList.get(options1).get(options2);
                // fullName here joins the province and city with a comma, whereas
                // showCommonPickerView uses a space. Listeners parsing fullName must know which
                // picker produced it.
                thirdData.setFullName(provinceBeanList.get(options1).getName() + "," + thirdData.getPickerViewText());

                term.setText(thirdData.getPickerViewText());

                EventBus.getDefault().post(new EventBusMsgBean(eventMsg, thirdData));
            }
        })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(13)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(6, 0)
                .setSelectOptions(provinceAndCityPosition.first, provinceAndCityPosition.second)
                .setTitleBgColor(activity.getResources().getColor(R.color.bg_page))
                .build();

        //省市两级联动
        optionsPickerView.setPicker(provinceBeanList, cityBeanList);
        optionsPickerView.show();
    }


    /**
     * Three-level province/city/area picker from the asset data that reports through a callback
     * instead of the EventBus. Touching outside does not cancel it.
     */
    public static void showCommonPickerView(Context context, String title, PickerSelectCallback pickerSelectCallback) {
        parseJson(getJson(FILE_ADDREESS));

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            AddressProvinceCityAreaBean.Citys.Areas province = provinceList.get(options1);
            AddressProvinceCityAreaBean.Citys city = cityList.get(options1).get(options2);
            // Area lists come straight from the JSON and can be null or shorter than the selected
            // column index.
            List<AddressProvinceCityAreaBean.Citys.Areas> thirdData = thirdList.get(options1).get(options2);
            AddressProvinceCityAreaBean.Citys.Areas area = null;
            // area stays null when the city has no area list or options3 is past its end. onSelect
            // must accept a null area.
            if (thirdData != null && thirdData.size() > options3) {
                area = thirdData.get(options3);
            }

            pickerSelectCallback.onSelect(province, city, area);
        })
                .setOnCancelClickListener(v -> {
                    // The cancel button reports through the callback, so callers can restore
                    // state. An outside tap cannot dismiss silently, because
                    // setOutSideCancelable(false) disables it.
                    pickerSelectCallback.onCancel();
                })
                .setContentTextSize(18)
                .setTitleSize(15)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(13)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(6, 0)
                .setOutSideCancelable(false)
                .setTitleBgColor(context.getResources().getColor(R.color.bg_page))
                .build();

        // The third list turns on the area column, and its indices align with the province and
        // city lists built by parseJson.
        optionsPickerView.setPicker(provinceList, cityList, thirdList);//省市区三级联动
        optionsPickerView.show();
    }

    /**
     * 获取默认选中的省市位置
     *
     * @return
     */
    private static Pair<Integer, Integer> getDefaultProvinceAndCityPosition(List<AddressProvinceCityAreaBean.Citys.Areas> provinceBeanList, List<List<AddressProvinceCityAreaBean.Citys>> cityBeanList) {
        // Finds the row of a fixed default province code. The last match wins, and no match leaves
        // 0.
        int selectedProvincePosition = 0;
        for (int i = 0; i < provinceBeanList.size(); i++) {
            AddressProvinceCityAreaBean.Citys.Areas bean = provinceBeanList.get(i);
            if ("220000".equals(bean.getCode())) { //默认省份编码
                selectedProvincePosition = i;
            }
        }
        // The city position is the index j within whichever province's list holds the default city
        // code, found by scanning every province. It is not restricted to the selected province,
        // so the pair only lines up when that city belongs to the default province.
        int selectedCityPosition = 0;
        for (int i = 0; i < cityBeanList.size(); i++) {
            //遍历省下面的所有市级
            for (int j = 0; j < cityBeanList.get(i).size(); j++) {
                //默认城市编码
                if ("220100".equals(cityBeanList.get(i).get(j).getCode())) {
                    selectedCityPosition = j;
                }
            }
        }
        return Pair.create(selectedProvincePosition, selectedCityPosition);
    }

    /**
     * 获取默认选中的省市位置
     *
     * @return
     */
    private static Pair<Integer, Integer> getDefaultProvinceAndCityPosition(List<AddressProvinceCityAreaBean.Citys.Areas> provinceBeanList, List<List<AddressProvinceCityAreaBean.Citys>> cityBeanList, String provinceCode, String cityCode) {
        // The caller-code version of the lookup above. Both positions start at 0 and change only
        // on a match.
        int selectedProvincePosition = 0;
        int selectedCityPosition = 0;
        // Nothing is searched unless a province code is given. A city code alone is ignored, and
        // the picker opens at (0, 0).
        if(!StringUtils.isNullOrEmpty(provinceCode) && provinceBeanList.size() > 0) {
            for (int i = 0; i < provinceBeanList.size(); i++) {
                AddressProvinceCityAreaBean.Citys.Areas bean = provinceBeanList.get(i);
                if (provinceCode.equals(bean.getCode())) { //匹配传入的省份编码
                    selectedProvincePosition = i;
                }
            }
            // As in the fixed-code version, j is the city's index inside whichever province
            // contains cityCode, even if that is not the province found above.
            if (!StringUtils.isNullOrEmpty(cityCode) && cityBeanList.size() > 0) {

                for (int i = 0; i < cityBeanList.size(); i++) {
                    //遍历省下面的所有市级
                    for (int j = 0; j < cityBeanList.get(i).size(); j++) {
                        //匹配传入的城市编码
                        if (cityCode.equals(cityBeanList.get(i).get(j).getCode())) {
                            selectedCityPosition = j;
                        }
                    }
                }
            }
        }
        return Pair.create(selectedProvincePosition, selectedCityPosition);
    }

    /**
     * Turns the asset JSON into the three index-aligned static lists. For province i, cityList
     * gets that province's Citys beans and thirdList gets one areas list per city, in the same
     * order.
     */
    private static void parseJson(String result) {
        //重新解析前清空，避免重复添加
        provinceList.clear();
        cityList.clear();
        thirdList.clear();
        try {
            // Gson reads the whole array into AddressProvinceCityAreaBean objects through a
            // TypeToken for the generic list type.
            Gson gson = new Gson();
            List<AddressProvinceCityAreaBean> entity = gson.fromJson(result, new TypeToken<List<AddressProvinceCityAreaBean>>() {
            }.getType());
            for (int i = 0; i < entity.size(); i++) {
                //把省份作为第一级，放到数组
                AddressProvinceCityAreaBean.Citys.Areas provinceItemBean = new AddressProvinceCityAreaBean.Citys.Areas();
                provinceItemBean.setId(entity.get(i).getId());
                provinceItemBean.setCode(entity.get(i).getCode());
                provinceItemBean.setName(entity.get(i).getName());
                provinceList.add(provinceItemBean);

                //把市作为第二级，放到ArrayList中，这是方便下面的遍历
                List<AddressProvinceCityAreaBean.Citys> cityAreaItemBeanList = entity.get(i).getCitys();
                List<AddressProvinceCityAreaBean.Citys.Areas> cityItemBeanAreasList = new ArrayList<>();

                List<String> cityBeanList = new ArrayList<>();
                List<List<AddressProvinceCityAreaBean.Citys.Areas>> thirdBeanList = new ArrayList<>();
                for (AddressProvinceCityAreaBean.Citys itemCityBean : cityAreaItemBeanList) {
                    AddressProvinceCityAreaBean.Citys.Areas item = new AddressProvinceCityAreaBean.Citys.Areas();
                    item.setId(itemCityBean.getId());
                    item.setCode(itemCityBean.getCode());
                    item.setName(itemCityBean.getName());
                    cityItemBeanAreasList.add(item);

                    cityBeanList.add(itemCityBean.getName());
                    List<AddressProvinceCityAreaBean.Citys.Areas> districtBeanList = itemCityBean.getAreas();

                    // Area lists are added by reference from the parsed bean and can be null when
                    // a city has none. The three-level picker guards against that.
                    thirdBeanList.add(districtBeanList);
                }
                // The original Citys beans are stored, not the copies made above. Selections
                // therefore return the parsed beans, which later pickers may mutate.
                cityList.add(cityAreaItemBeanList);

                thirdList.add(thirdBeanList);
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON from getJson, is only logged. The lists keep
            // whatever provinces were added before the failure, so the pickers may show partial
            // data.
            e.printStackTrace();
            Log.e(TAG, "parseJson: wrong when parsing city data : e=" + e);
        }
    }


    /**
     * 预约时间段选择
     * @param context
     * @param llTimeQuantumList
     * @return
     */
    public static OptionsPickerView showTimeQuantumPickerView(Context context, LinearLayout llTimeQuantumList, List<BoutiqueOrderBookDateBean.BoutiqueOrderBookTimeBean> timeList) {
        // Clears the container, then embeds the picker inside it via setDecorView instead of over
        // the window. The picker is returned because its layout has no buttons wired here.
        llTimeQuantumList.removeAllViews();

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Posts "BOUTIQUE_TIME_PICKER" with the BoutiqueOrderBookTimeBean at the selected
                // row, so rows must keep timeList order.
                EventBus.getDefault().post(new EventBusMsgBean("BOUTIQUE_TIME_PICKER", timeList.get(options1)));
            }
        })
                .setLayoutRes(R.layout.layout_pickerview_custom_time_quantum, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setContentTextSize(16)
                .setLineSpacingMultiplier(1.8f)
                .setSelectOptions(0)
                .setTextColorCenter(context.getResources().getColor(R.color.btn_blue))
                .setTextColorOut(context.getResources().getColor(R.color.vCFD4EB))
                .setDividerColor(Color.WHITE)
                .setDecorView(llTimeQuantumList)
                .setOutSideCancelable(false)//点击外面是否关闭
                .build();

        // Each row reads as start and end time joined by a hyphen, for example "09:00-10:00" for a
        // slot with those fields, in the same order as timeList.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            list.add(timeList.get(i).getPreInstallStartTime() + "-" + timeList.get(i).getPreInstallEndTime());
        }
        optionsPickerView.setPicker(list);
        // Shown inside llTimeQuantumList right away. The caller gets the picker back so it can
        // keep using the embedded wheel.
        optionsPickerView.show(false);

        return optionsPickerView;
    }

    /**
     * 获取json数据
     *
     * @param fileName
     * @return
     */
    private static String getJson(String fileName) {

        // Reads an asset file into one string using the application context, so it works without
        // an Activity.
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = MyApplication.getContext().getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are appended without their line breaks, which leaves JSON structure intact
                // since newlines there are only whitespace.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read failure the text gathered so far is returned, possibly empty, and
            // parseJson then logs the parse error.
            e.printStackTrace();
        }

        // The reader was closed by try-with-resources before this return.
        return stringBuilder.toString();
    }

    /**
     * Clears the shared timePickerView field when this picker's container detaches, so the static
     * field does not keep a closed picker, and the Activity it was built with, reachable.
     */
    private static void releaseOnDetach(final TimePickerView picker) {
        picker.getDialogContainerLayout().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The field is cleared only if it still holds this picker. If a newer picker was
                // shown meanwhile, its reference is left in place.
                if (timePickerView == picker) {
                    timePickerView = null;
                }
            }
        });
    }
}
