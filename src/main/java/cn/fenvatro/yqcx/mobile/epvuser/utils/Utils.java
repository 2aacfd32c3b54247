package cn.fenvatro.yqcx.mobile.epvuser.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Description: 通用工具：价格计算、数字格式化、防重复点击等
 *
 * Car prices, as the order screens use them (all in yuan):
 * - invoice price (开票价) = employeePrice + markup (markup is the subsidiary's assessed profit);
 * - market price shown and sent as marketGuidePrice = marketPrice + markup;
 * - full payment: car payable (应付款项) = employeePrice + markup, total (应付款项总计) adds
 *   saleAmount on top;
 * - loan: minimum down payment = 20% of the invoice price, loan amount = invoice price − down
 *   payment, amount paid up front (贷款应付总计) = down payment + loan service fee + saleAmount.
 * The same rules hold for every activeFlag (staff price, discount price, activity price).
 */
public class Utils {
    /**
     * 两次点击的最小间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 贷款最低首付比例
     */
    private static final BigDecimal LOAN_MIN_FIRST_PAYMENT_RATE = new BigDecimal("0.2");

    private static DecimalFormat format(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.CHINA));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * 防止重复点击：true when the click may run, false within 500 ms of the last accepted click.
     * The clock is elapsedRealtime; a clock behind the last click (a restarted clock) counts as a
     * new click.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 显示长度：a Chinese (non-ASCII) character counts 2, any other character 1. "一汽ab" gives 6.
     */
    public static int StringLength(String value) {
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            length += value.charAt(i) > 127 ? 2 : 1;
        }
        return length;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 银行卡号每4位分隔: "6222021234567890123" becomes "6222 0212 3456 7890 123".
     */
    public static String getBankCardSubsection(String bankCardNumber) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bankCardNumber.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(bankCardNumber.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 开票价
     */
    public static double getInvoicePrice(double employeePrice, double markup) {
        return employeePrice + markup;
    }

    /**
     * 市场价（含子公司考核利润）
     */
    public static double getMarketPrice(double marketPrice, double markup, String activeFlag) {
        return marketPrice + markup;
    }

    /**
     * 应付款项（全款）：the car at its invoice price.
     */
    public static double getPaymentPrice(double employeePrice, double saleAmount, double markup, String activeFlag) {
        return getInvoicePrice(employeePrice, markup);
    }

    /**
     * 应付款项总计（全款）：the car at its invoice price plus saleAmount.
     */
    public static double getOrderTotalPrice(double employeePrice, double saleAmount, double markup) {
        return getInvoicePrice(employeePrice, markup) + saleAmount;
    }

    /**
     * 最低首付：20% of the invoice price, rounded to the fen. 113000 with markup 0 gives 22600.0.
     */
    public static double getLoanFirstPayment(double employeePrice, double markup, String activeFlag) {
        return BigDecimal.valueOf(getInvoicePrice(employeePrice, markup))
                .multiply(LOAN_MIN_FIRST_PAYMENT_RATE)
                .setScale(2, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * 贷款金额：invoice price less the down payment.
     */
    public static double getLoanAmount(double employeePrice, double markup, double loanFirstPayment, String activeFlag) {
        return getInvoicePrice(employeePrice, markup) - loanFirstPayment;
    }

    /**
     * 贷款应付总计：down payment, loan service fee and saleAmount.
     */
    public static double getLoanTotolPrice(double loanFirstPayment, double loanServiceFee, double saleAmount, String activeFlag) {
        return loanFirstPayment + loanServiceFee + saleAmount;
    }

    /**
     * 以逗号拼接: ["a", "b"] becomes "a,b"; an empty list gives "".
     */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * 保留两位小数，无千分位（可再解析）: 10000 becomes "10000.00".
     */
    public static String numberDouble(double number) {
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String numberDouble(String number) {
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 最多两位小数，去掉末尾的0: 1.5 stays "1.5", 2.0 becomes "2".
     */
    public static String numberFloat(double number) {
        return format("0.##").format(number);
    }

    /**
     * 千分位，保留两位小数: 113000 becomes "113,000.00".
     */
    public static String numberFormatDouble(double number) {
        return format("#,##0.00").format(number);
    }

    public static String numberFormatDouble(String number) {
        return numberFormatDouble(Double.parseDouble(number));
    }

    /**
     * 千分位，最多两位小数: 113000 becomes "113,000", 22600.5 becomes "22,600.5".
     */
    public static String numberFormatThousandth(double number) {
        return format("#,##0.##").format(number);
    }

    public static String numberFormatThousandth(String number) {
        return numberFormatThousandth(Double.parseDouble(number));
    }

    /**
     * 价格显示，保留两位小数: "179.70000000000002" becomes "179.70".
     */
    public static String parse(String price) {
        return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 字体加粗（中文用伪粗体）
     */
    public static void setTextBold(TextView textView, boolean isBold) {
        textView.getPaint().setFakeBoldText(isBold);
        textView.invalidate();
    }

    /**
     * 是否已过期：true when the time ("yyyy-MM-dd HH:mm:ss") is before now. An unreadable time
     * counts as not passed.
     */
    public static boolean timeSub(String time) {
        return timeSub(time, 0);
    }

    /**
     * True when the time plus the given milliseconds is before now. Example: an order created at
     * 10:00:00 with 1800000 ms is over from 10:30:00.
     */
    public static boolean timeSub(String time, long millis) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() + millis;
            return end < System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
