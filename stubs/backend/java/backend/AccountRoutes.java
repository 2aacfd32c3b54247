// Part of the replacement backend: accounts, SMS codes, the block-puzzle captcha and tokens
// (api.md §2). SMS codes are random, kept per phone (or per certificate number for a password
// reset) and written to the log instead of being sent. Passwords follow the app's rule
// (ValidatorUtils.isPassword, which DataModificationActivity checks): a new password is checked
// here too (FindPasswordActivity does not check it). Registration takes any password, as its
// screen does; a password login with one that breaks the rule is answered 7001, which sends the
// user to change it (LoginActivity).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class AccountRoutes {
    static final int WIDTH = 310, HEIGHT = 155, PIECE = 47, TOLERANCE = 5;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The app's password rule (ValidatorUtils): 6–16 letters and digits, with both. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    /** The area's state: SMS codes, puzzles (token → hole x) and passed captcha tokens. */
    public static class State {
        public final Map<String, String> smsCodes = new HashMap<>();
        public final Map<String, Integer> puzzles = new HashMap<>();
        public final Set<String> passed = new HashSet<>();
    }

    static void register(Backend b) {
        b.openRoute("api/app/v1/sms/send/register", r -> sendCode(b, r.require("phone"), r.param("phone")));
        // Login sends the passed puzzle's verification; the other screens send none (api.md §2).
        b.openRoute("api/app/v1/sms/send/login/blockPuzzle", r -> {
            if (r.param("captchaVerification") != null) {
                checkVerification(b, r.param("captchaVerification"));
            }
            return sendCode(b, r.require("phone"), r.param("phone"));
        });
        b.openRoute("api/app/v1/register", r -> {
            String mobile = r.require("mobile");
            String certificateNo = r.require("certificateNo");
            checkCode(b, mobile, r.require("smsCaptcha"));
            for (Store.User u : b.store.users) {
                if (u.mobile.equals(mobile) || u.certificateNo.equalsIgnoreCase(certificateNo)) {
                    throw new Backend.ApiError(3415, "该用户已注册");
                }
            }
            Store.User user = b.store.addUser(r.require("name"), mobile, certificateNo, r.require("password"));
            user.certificateType = r.require("certificateType");
            // People the HR records (user.json) list as outside the company become external users.
            for (com.google.gson.JsonElement external : b.store.seed("user").getAsJsonArray("externalCertificates")) {
                if (external.getAsString().equalsIgnoreCase(certificateNo)) {
                    user.identity = "3";
                    user.companyAttribute = "2";
                }
            }
            return userData(b, user);
        });
        b.openRoute("api/app/v1/login", r -> {
            String phone = r.require("phone");
            checkCode(b, phone, r.require("smsCaptcha"));
            Store.User user = b.store.userByMobile(phone);
            if (user == null) {
                throw new Backend.ApiError(4004, "该手机号未注册");
            }
            return userData(b, user);
        });
        b.openRoute("api/app/v1/login/idNum/blockPuzzle", r -> {
            checkVerification(b, r.require("captchaVerification"));
            Store.User user = b.store.userByCertificate(r.require("certificateNo"));
            if (user == null || !user.password.equals(r.require("password"))) {
                throw new Backend.ApiError(4002, "证件号码或密码错误");
            }
            if (!PASSWORD.matcher(user.password).matches()) {
                throw new Backend.ApiError(7001, "密码不符合安全要求，请修改密码");
            }
            return userData(b, user);
        });
        b.openRoute("api/app/v1/modifyPassword/smsSend/blockPuzzle", r -> {
            checkVerification(b, r.require("captchaVerification"));
            String certificateNo = r.require("certificateNo");
            Store.User user = b.store.userByCertificate(certificateNo);
            if (user == null) {
                throw new Backend.ApiError(4004, "该证件号码未注册");
            }
            sendCode(b, certificateNo.toUpperCase(), user.mobile);
            return null;
        });
        b.openRoute("api/app/v1/modifyPassword2", r -> {
            String certificateNo = r.require("idNumber");
            checkPassword(r.require("newPassword"));
            checkCode(b, certificateNo.toUpperCase(), r.require("smsCaptcha"));
            Store.User user = b.store.userByCertificate(certificateNo);
            if (user == null) {
                throw new Backend.ApiError(4004, "该证件号码未注册");
            }
            user.password = r.require("newPassword");
            return null;
        });
        // Forgotten password by mobile (ForgotPasswordResetActivity): the code sent to that mobile
        // (sms/send/login/blockPuzzle) sets its account's password.
        b.openRoute("api/app/v1/forgetPassword", r -> {
            String mobile = r.require("mobile");
            checkPassword(r.require("newPassword"));
            checkCode(b, mobile, r.require("smsCaptcha"));
            Store.User user = b.store.userByMobile(mobile);
            if (user == null) {
                throw new Backend.ApiError(4004, "该手机号未注册");
            }
            user.password = r.require("newPassword");
            return new Backend.Said("密码重置成功，请重新登录", null);
        });
        b.route("api/app/v1/modifyPassword", r -> {
            ownCertificate(r);
            checkPassword(r.require("newPassword"));
            r.user.password = r.require("newPassword");
            return null;
        });
        // Also reached from LoginProblemActivity before a login: the certificate number then names
        // the account, and the code sent to the new mobile proves it.
        b.openRoute("api/app/v1/modifyPhone2", r -> {
            Store.User user = r.user;
            if (user != null) {
                ownCertificate(r);
            } else if ((user = b.store.userByCertificate(r.require("idNumber"))) == null) {
                throw new Backend.ApiError(4004, "该证件号码未注册");
            }
            String mobile = r.require("newMobile");
            checkCode(b, mobile, r.require("smsCaptcha"));
            Store.User other = b.store.userByMobile(mobile);
            if (other != null && other != user) {
                throw new Backend.ApiError(2001, "该手机号已被使用");
            }
            user.mobile = mobile;
            return null;
        });
        b.route("api/app/v1/logout", r -> {
            b.store.tokens.remove(r.headers.get("access-token"));
            return null;
        });
        b.route("api/app/v1/active", r -> null);
        b.openRoute("captcha/get", r -> newPuzzle(b));
        b.openRoute("captcha/check", r -> {
            JsonObject point = JsonParser.parseString(r.require("pointJson")).getAsJsonObject();
            Integer hole = b.store.area(State.class).puzzles.remove(r.require("token"));
            if (hole == null || Math.abs(point.get("x").getAsInt() - hole) > TOLERANCE) {
                throw new Backend.ApiError(6111, "验证失败");
            }
            b.store.area(State.class).passed.add(r.param("token"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("captchaType", "blockPuzzle");
            data.put("token", r.param("token"));
            data.put("result", true);
            return data;
        });
    }

    /** A new code replaces the key's old one; it is logged for the phone it would go to. */
    private static Object sendCode(Backend b, String key, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        b.store.area(State.class).smsCodes.put(key, code);
        Backend.LOG.info("SMS code for " + phone + ": " + code);
        return null;
    }

    private static void checkPassword(String password) throws Backend.ApiError {
        if (!PASSWORD.matcher(password).matches()) {
            throw new Backend.ApiError(4005, "密码格式不正确，请重新输入");
        }
    }

    /** A code is good once: it is gone after a login, a registration or a change. */
    private static void checkCode(Backend b, String key, String code) throws Backend.ApiError {
        String expected = b.store.area(State.class).smsCodes.get(key);
        if (expected == null || !expected.equals(code)) {
            throw new Backend.ApiError(4001, "验证码错误或已失效");
        }
        b.store.area(State.class).smsCodes.remove(key);
    }

    /** The verification the dialog hands on is "token---pointJson" of a passed puzzle; it is good once. */
    private static void checkVerification(Backend b, String verification) throws Backend.ApiError {
        String token = verification.split("---", 2)[0];
        if (!b.store.area(State.class).passed.remove(token)) {
            throw new Backend.ApiError(6111, "请先完成安全验证");
        }
    }

    private static void ownCertificate(Backend.Request r) throws Backend.ApiError {
        if (!r.user.certificateNo.equalsIgnoreCase(r.require("idNumber"))) {
            throw new Backend.ApiError(4003, "证件号码与当前账号不符");
        }
    }

    /** The login reply's data (api.md §1 User), with a new token. */
    public static Map<String, Object> userData(Backend b, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", b.store.login(user));
        data.put("id", user.id);
        data.put("name", user.name);
        data.put("mobile", user.mobile);
        data.put("identity", user.identity);
        data.put("checkFlag", user.checkFlag);
        data.put("companyAttribute", user.companyAttribute);
        data.put("companyName", user.companyName);
        return data;
    }

    /** A plain puzzle: a background with a dark hole at a random x, and the piece that fills it. */
    private static Map<String, Object> newPuzzle(Backend b) throws IOException {
        int hole = PIECE + RANDOM.nextInt(WIDTH - 2 * PIECE);
        BufferedImage background = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = background.createGraphics();
        g.setColor(new Color(0x6FA8DC));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(new Color(0x1C4587));
        g.fillRect(hole, 54, PIECE, PIECE);
        g.dispose();
        BufferedImage piece = new BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        g = piece.createGraphics();
        g.setColor(new Color(0xF1C232));
        g.fillRect(0, 54, PIECE, PIECE);
        g.dispose();
        String token = UUID.randomUUID().toString();
        b.store.area(State.class).puzzles.put(token, hole);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("originalImageBase64", png(background));
        data.put("jigsawImageBase64", png(piece));
        data.put("token", token);
        data.put("secretKey", null);
        data.put("result", false);
        return data;
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
