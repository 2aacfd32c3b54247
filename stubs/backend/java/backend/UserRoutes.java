// Part of the replacement backend: the user centre (api.md §8 "Me/profile") and the user's boutique
// coupons (api.md §7 coupon paths). Coupons come from redeem codes in user.json, one use each.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserRoutes {
    /** Coupon status: 1 unused, 2 used, 3 expired (shown by "查看失效"). */
    public static final String UNUSED = "1", USED = "2", EXPIRED = "3";

    /** The area's state: coupons by owner and the redeem codes already used. */
    public static class State {
        public final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<String> redeemed = new ArrayList<>();
    }

    static void register(Backend b) {
        b.route("api/app/v1/me/myInfo", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("personInfo", personInfo(b, r.user));
            return data;
        });
        // "刷新": the identity on the screen is checked against the one on record; true makes the
        // screen reload the record as the server now holds it.
        b.route("api/app/v1/me/updatePersonInfo", r -> {
            if (!DocumentRoutes.profile(b, r.user).identityNo.equalsIgnoreCase(r.require("certificateNo"))) {
                throw new Backend.ApiError(4003, "证件号码与当前账号不符");
            }
            return true;
        });
        b.route("api/app/v1/me/updateAvatarImgById", r -> {
            if (!r.user.id.equals(r.require("sysCustomerId"))) {
                throw new Backend.ApiError(4003, "用户不符");
            }
            r.user.avatarImg = DocumentRoutes.fileUrl(b, r.require("avatarImgUrl"));
            return null;
        });
        b.route("api/app/v1/me/getAppManual", r -> b.url() + "files/manual.pdf");
        b.openRoute("files/manual.pdf", r -> new Backend.Page("application/pdf", manual()));
        b.route("api/app/v1/me/getServiceTel", r -> b.store.seed("user").get("serviceTel"));
        // EHR: an external user proves to be an employee with the name and ID number on record.
        b.route("api/app/v1/ehrAuth", r -> {
            if (!r.user.certificateNo.equalsIgnoreCase(r.require("idNumber")) || !r.user.name.equals(r.require("name"))) {
                throw new Backend.ApiError(4005, "EHR认证失败：姓名或证件号码与人事信息不一致");
            }
            r.user.identity = "2";
            return null;
        });
        b.route("api/app/epv-order/boutique/coupon/userCouponList", r -> {
            String status = r.require("status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> coupon : coupons(b, r.user)) {
                if (status.equals(status(coupon))) {
                    list.add(coupon);
                }
            }
            return list;
        });
        b.route("api/app/epv-order/boutique/coupon/couponInfomation", r -> {
            for (Map<String, Object> coupon : coupons(b, r.user)) {
                if (coupon.get("id").equals(r.require("id"))) {
                    return coupon;
                }
            }
            throw new Backend.ApiError(4004, "优惠券不存在");
        });
        b.route("api/app/epv-order/boutique/coupon/coinCertificate", r -> {
            String code = r.require("redeemCode").trim().toUpperCase();
            JsonObject template = b.store.seed("user").getAsJsonObject("redeemCodes").getAsJsonObject(code);
            State state = b.store.area(State.class);
            if (template == null) {
                throw new Backend.ApiError(4006, "兑换码无效");
            }
            if (state.redeemed.contains(code)) {
                throw new Backend.ApiError(4007, "兑换码已被使用");
            }
            state.redeemed.add(code);
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", String.valueOf(state.coupons.size() + 1));
            coupon.put("couponId", code);
            template.entrySet().forEach(e -> coupon.put(e.getKey(), e.getValue().getAsString()));
            coupon.put("boutiqueAllocationInfoId", "A" + coupon.get("id"));
            coupon.put("owner", r.user.id);
            coupon.put("status", UNUSED);
            state.coupons.add(coupon);
            return null;
        });
    }

    /** The account, with the identity and bank card as the user's documents now hold them (DocumentRoutes). */
    static Map<String, Object> personInfo(Backend b, Store.User user) {
        DocumentRoutes.Profile p = DocumentRoutes.profile(b, user);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("customerId", user.id);
        info.put("name", user.name);
        info.put("mobile", user.mobile);
        info.put("identityType", p.identityType);
        info.put("identityNo", p.identityNo);
        info.put("address", p.address);
        info.put("companyName", user.companyName);
        info.put("avatarImg", user.avatarImg);
        info.put("bankCardNumber", p.bankCardNumber == null ? "" : p.bankCardNumber);
        info.put("openBankName", p.bankName == null ? "" : p.bankName + (p.branchName == null ? "" : p.branchName));
        return info;
    }

    /** The user's coupons; an unused one past its deadLine counts as expired. */
    public static List<Map<String, Object>> coupons(Backend b, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : b.store.area(State.class).coupons) {
            if (user.id.equals(coupon.get("owner"))) {
                list.add(coupon);
            }
        }
        return list;
    }

    static String status(Map<String, Object> coupon) {
        boolean past = LocalDate.parse((String) coupon.get("deadLine")).isBefore(LocalDate.now());
        return UNUSED.equals(coupon.get("status")) && past ? EXPIRED : (String) coupon.get("status");
    }

    /** A one-page PDF that names the manual. */
    private static byte[] manual() {
        String page = "BT /F1 18 Tf 72 720 Td (EPV user manual) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
