// Part of the replacement backend: documents and photos (api.md §5 datum, §8 me/update*, §9 Qiniu).
// Qiniu's upload host cannot be had, so this server answers it: "qiniu/up" takes the Qiniu SDK's
// form upload (token, key, file) as Qiniu does and keeps the file under its key, and
// "qiniu/file?key=" serves it back for display (the app's setting epvuser.qiniuUpHost points the
// SDK at qiniu/up). The OCR endpoints (identifyCard, bankCard) cannot read what an image shows:
// they check that an image came, then answer from what the backend holds for the caller (the
// registered name and certificate number, and the address, ID expiry and bank card of earlier
// submissions), and answer "unreadable" (code 3101) where it holds nothing.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class DocumentRoutes {
    static final String BUCKET = "epv";
    static final String ACCESS_KEY = "epv-local";
    static final String ID_CARD = "身份证";
    /** The OCR's answer for an image it cannot read (a non-zero code the screens let pass). */
    static final int UNREADABLE = 3101;

    /** What the backend holds of one user's documents (api.md §1 DatumShow, §10 profile). */
    public static class Profile {
        /** The ID card still has to be uploaded. */
        public boolean idNumberIsShow = true;
        /** The bank card still has to be uploaded. */
        public boolean idCardIsShow = true;
        /** A signed car application is asked for. */
        public boolean unitSignIsShow = false;
        public String name;
        public String identityType;
        public String identityNo;
        public String address = "";
        /** ms; 0 while not known */
        public long idEffectiveDate;
        public String idFrontImg = "";
        public String idBackImg = "";
        public String passportImg = "";
        public String bankCardNumber;
        public String bankName;
        public String branchName;
        public String bankProvince;
        public String bankCity;
        public long bankEffectiveDate;
        public String bankImg = "";
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Document slots of one order: datum name → Qiniu key ("" while empty), and whose order it is. */
    public static class Slots {
        public final String owner;
        public final Map<String, String> keys = new LinkedHashMap<>();

        Slots(String owner) {
            this.owner = owner;
        }
    }

    public static class State {
        final byte[] secretKey = new byte[20];
        /** Qiniu's files by key. */
        public final Map<String, StoredFile> files = new HashMap<>();
        final Map<String, Profile> profiles = new HashMap<>();
        /** Deposit-return documents by order number (datumList, uploadDatum). */
        public final Map<String, Slots> depositDatum = new HashMap<>();
        /** Documents sent after an order (updateDatumDate), by order number. */
        public final Map<String, Slots> orderDatum = new HashMap<>();

        State() {
            new SecureRandom().nextBytes(secretKey);
        }
    }

    static void register(Backend b) {
        b.route("api/app/v1/qn/token", r -> uploadToken(b));
        b.openRoute("qiniu/up", r -> qiniuUpload(b, r));
        b.openRoute("qiniu/file", r -> {
            StoredFile file = state(b).files.get(r.param("key"));
            if (file == null) {
                return new Backend.Page("text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8), 404);
            }
            return new Backend.Page(file.contentType, file.bytes);
        });

        b.route("api/app/v1/identifyCard", r -> {
            String side = r.require("cardSide");
            readImage(r);
            Profile p = profile(b, r.user);
            if (!ID_CARD.equals(p.identityType) || ("back".equals(side) && p.idEffectiveDate == 0)) {
                throw new Backend.ApiError(UNREADABLE, "未能识别证件信息，请手动填写");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if ("back".equals(side)) {
                data.put("dateofexpiry", p.idEffectiveDate);
            } else {
                data.put("name", p.name);
                data.put("idcard", p.identityNo);
                data.put("bornaddress", p.address);
            }
            return data;
        });
        b.route("api/app/v1/bankCard", r -> {
            readImage(r);
            Profile p = profile(b, r.user);
            if (p.bankCardNumber == null) {
                throw new Backend.ApiError(UNREADABLE, "未能识别银行卡信息，请手动填写");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bankName", p.bankName);
            data.put("bankCardNumber", p.bankCardNumber);
            data.put("validDate", p.bankEffectiveDate);
            return data;
        });

        b.route("api/app/v1/datum/datumIsShow", r -> {
            Profile p = profile(b, r.user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("idNumberIsShow", p.idNumberIsShow);
            data.put("idCardIsShow", p.idCardIsShow);
            data.put("unitSignIsShow", p.unitSignIsShow);
            return data;
        });
        // the first submission: the bank payload is told apart by its card number
        b.route("api/app/v1/datum/updateDatumIsShow", r -> {
            if (r.param("bankCardNumber") != null) {
                saveBankCard(b, r);
            } else {
                saveIdentity(b, r);
            }
            return null;
        });
        b.route("api/app/v1/me/updateIdentityCard", r -> {
            saveIdentity(b, r);
            return null;
        });
        b.route("api/app/v1/me/updateBankCard", r -> {
            saveBankCard(b, r);
            return null;
        });

        b.route("api/app/v1/order/getUploadDatumDate", r -> {
            model(b, r.require("modelCode"));
            return names(b, "orderDatum");
        });
        b.route("api/app/v1/order/updateDatumDate", r -> {
            model(b, r.require("modelCode"));
            JsonElement list = r.json.getAsJsonObject().get("datumDateList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new Backend.ApiError(500, "缺少参数 datumDateList");
            }
            Map<String, String> sent = new LinkedHashMap<>();
            String orderNo = null;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String itemOrder = text(item, "orderNo");
                if (itemOrder.isEmpty() || (orderNo != null && !orderNo.equals(itemOrder))) {
                    throw new Backend.ApiError(500, "资料所属订单有误");
                }
                orderNo = itemOrder;
                String name = text(item, "datumName");
                if (!names(b, "orderDatum").contains(name)) {
                    throw new Backend.ApiError(500, "无此资料：" + name);
                }
                sent.put(name, stored(b, text(item, "datumImgUrl")));
            }
            for (String name : names(b, "orderDatum")) {
                if (!sent.containsKey(name)) {
                    throw new Backend.ApiError(500, "请上传" + name);
                }
            }
            slots(b, r, state(b).orderDatum, orderNo, "orderDatum").keys.putAll(sent);
            return null;
        });

        b.route("api/app/v1/order/datumList", r -> {
            Slots slots = slots(b, r, state(b).depositDatum, r.require("orderNo"), "depositReturnDatum");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, String> e : slots.keys.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("datumName", e.getKey());
                item.put("datumImgUrl", e.getValue().isEmpty() ? "" : fileUrl(b, e.getValue()));
                data.add(item);
            }
            return data;
        });
        // an empty datumImgUrl clears the slot
        b.route("api/app/v1/order/uploadDatum", r -> {
            Slots slots = slots(b, r, state(b).depositDatum, r.require("orderNo"), "depositReturnDatum");
            String name = r.require("datumName");
            String key = r.param("datumImgUrl");
            if (key == null) {
                throw new Backend.ApiError(500, "缺少参数 datumImgUrl");
            }
            if (!slots.keys.containsKey(name)) {
                throw new Backend.ApiError(500, "无此资料：" + name);
            }
            slots.keys.put(name, key.isEmpty() ? "" : stored(b, key));
            return key.isEmpty() ? "" : fileUrl(b, key);
        });
        // the model's series decides the sample (the order list sends the model code alone)
        b.route("api/app/v1/order/getSampleGraph", r -> {
            String seriesCode = r.param("modelCode") == null || r.param("modelCode").isEmpty()
                    ? r.require("seriesCode") : model(b, r.param("modelCode")).get("seriesCode").getAsString();
            String key = "static/epv/sample/" + seriesCode + ".png";
            if (!state(b).files.containsKey(key)) {
                state(b).files.put(key, new StoredFile("image/png", sampleImage()));
            }
            return fileUrl(b, key);
        });
    }

    public static State state(Backend b) {
        return b.store.area(State.class);
    }

    /** The documents the backend holds for a user; a new user has only the registered name and number. */
    public static Profile profile(Backend b, Store.User user) {
        return state(b).profiles.computeIfAbsent(user.id, id -> {
            Profile p = new Profile();
            p.name = user.name;
            p.identityNo = user.certificateNo;
            p.identityType = user.certificateType;
            return p;
        });
    }

    /** Where a stored file is served for display. */
    public static String fileUrl(Backend b, String key) {
        return b.url() + "qiniu/file?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8);
    }

    /** A Qiniu upload token as Qiniu makes them: AK:base64url(HMAC-SHA1(encoded policy)):encoded policy. */
    static String uploadToken(Backend b) throws Exception {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(b, encoded) + ":" + encoded;
    }

    /** Qiniu's form upload: errors are HTTP statuses with {"error"}, success is {"hash","key"}. */
    static Backend.Page qiniuUpload(Backend b, Backend.Request r) throws Exception {
        String token = r.param("token");
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[1].equals(sign(b, parts[2]))) {
            return qiniuError(401, "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return qiniuError(401, "expired token");
        }
        if (r.param("file.bytes") == null) {
            return qiniuError(400, "file not specified");
        }
        byte[] bytes = Base64.getDecoder().decode(r.param("file.bytes"));
        String hash = etag(bytes);
        String key = r.param("key") == null ? hash : r.param("key");
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        state(b).files.put(key, new StoredFile(type == null ? "application/octet-stream" : type, bytes));
        JsonObject reply = new JsonObject();
        reply.addProperty("hash", hash);
        reply.addProperty("key", key);
        return new Backend.Page("application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Backend.Page qiniuError(int status, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        return new Backend.Page("application/json", reply.toString().getBytes(StandardCharsets.UTF_8), status);
    }

    private static String sign(Backend b, String encodedPolicy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(state(b).secretKey, "HmacSHA1"));
        return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
    }

    /** Qiniu's hash of a file under 4 MB: 0x16 and the SHA-1 of the bytes, base64url. */
    private static String etag(byte[] bytes) throws Exception {
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
        byte[] tag = new byte[sha1.length + 1];
        tag[0] = 0x16;
        System.arraycopy(sha1, 0, tag, 1, sha1.length);
        return base64(tag);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** The OCR's image (multipart part "baiduOcr"): it must be there and be an image. */
    private static void readImage(Backend.Request r) throws Exception {
        String data = r.param("baiduOcr.bytes");
        if (data == null || ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(data))) == null) {
            throw new Backend.ApiError(UNREADABLE, "图片无法识别，请重新拍摄");
        }
    }

    /** ID card or passport: every field the form has, and the images of the chosen type. */
    private static void saveIdentity(Backend b, Backend.Request r) throws Backend.ApiError {
        String type = r.require("certificateType");
        String front = "";
        String back = "";
        String passport = "";
        if (ID_CARD.equals(type)) {
            front = stored(b, r.require("idFrontImg"));
            back = stored(b, r.require("idBackImg"));
        } else {
            passport = stored(b, r.require("passportImg"));
        }
        String name = r.require("name");
        String number = r.require("certificateNo");
        String address = r.require("address");
        long expiry = time(r.require("idEffectiveDate"));
        Profile p = profile(b, r.user);
        p.identityType = type;
        p.name = name;
        p.identityNo = number;
        p.address = address;
        p.idEffectiveDate = expiry;
        p.idFrontImg = front;
        p.idBackImg = back;
        p.passportImg = passport;
        p.idNumberIsShow = false;
    }

    private static void saveBankCard(Backend b, Backend.Request r) throws Backend.ApiError {
        String image = stored(b, r.require("bankImg"));
        String number = r.require("bankCardNumber");
        long expiry = time(r.require("bankEffectiveDate"));
        String bankName = r.require("bankName");
        String branchName = r.require("branchName");
        String province = r.require("bankProvince");
        String city = r.require("bankCity");
        Profile p = profile(b, r.user);
        p.bankImg = image;
        p.bankCardNumber = number;
        p.bankEffectiveDate = expiry;
        p.bankName = bankName;
        p.branchName = branchName;
        p.bankProvince = province;
        p.bankCity = city;
        p.idCardIsShow = false;
    }

    /** A key the app sends must be one it uploaded. */
    private static String stored(Backend b, String key) throws Backend.ApiError {
        if (!state(b).files.containsKey(key)) {
            throw new Backend.ApiError(500, "图片未上传，请重新上传");
        }
        return key;
    }

    private static long time(String ms) throws Backend.ApiError {
        try {
            return Long.parseLong(ms);
        } catch (NumberFormatException e) {
            throw new Backend.ApiError(500, "有效期格式有误");
        }
    }

    private static String text(JsonObject item, String name) {
        JsonElement e = item.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> names(Backend b, String list) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : b.store.seed("documents").getAsJsonArray(list)) {
            names.add(e.getAsString());
        }
        return names;
    }

    private static JsonObject model(Backend b, String modelCode) throws Backend.ApiError {
        for (JsonElement e : b.store.seed("catalog").getAsJsonArray("models")) {
            if (e.getAsJsonObject().get("modelCode").getAsString().equals(modelCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.ApiError(500, "车型不存在");
    }

    /** An order's slots, made with the seed's names on first use; other users' orders are not found. */
    private static Slots slots(Backend b, Backend.Request r, Map<String, Slots> byOrder, String orderNo, String list)
            throws Backend.ApiError {
        Slots slots = byOrder.computeIfAbsent(orderNo, n -> {
            Slots s = new Slots(r.user.id);
            for (String name : names(b, list)) {
                s.keys.put(name, "");
            }
            return s;
        });
        if (!slots.owner.equals(r.user.id)) {
            throw new Backend.ApiError(500, "订单不存在");
        }
        return slots;
    }

    /** A sample form: a header band, text lines, a signature box and a stamp. */
    private static byte[] sampleImage() throws IOException {
        BufferedImage image = new BufferedImage(600, 420, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 420);
        g.setColor(new Color(0x1C4587));
        g.fillRect(0, 0, 600, 56);
        g.setColor(new Color(0xB7B7B7));
        for (int y = 90; y < 300; y += 30) {
            g.fillRect(40, y, y % 60 == 0 ? 520 : 380, 10);
        }
        g.drawRect(360, 320, 200, 70);
        g.setColor(new Color(0xCC0000));
        g.drawOval(420, 300, 90, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
