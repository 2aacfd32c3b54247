// Part of the replacement backend: the state it keeps in memory (api.md §10).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String name;
        public String certificateNo;
        public String certificateType;
        public String identity = "2";
        public boolean checkFlag;
        public String companyName = "";
        public String companyAttribute = "1";
        public String address = "";
        public String avatarImg = "";
        public String bankCardNumber = "";
        public String openBankName = "";
    }

    private final Map<String, JsonObject> seeds = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Map<String, User> tokens = new HashMap<>();

    private final Map<Class<?>, Object> areas = new HashMap<>();

    /** The state of one area of endpoints, made when first asked for. */
    public synchronized <T> T area(Class<T> type) {
        return type.cast(areas.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> c = t.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByCertificate(String certificateNo) {
        for (User u : users) {
            if (u.certificateNo.equalsIgnoreCase(certificateNo)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A seed file beside these classes (e.g. "catalog" for catalog.json), read once for each new state. */
    public synchronized JsonObject seed(String name) {
        return seeds.computeIfAbsent(name, n -> {
            try (Reader in = new InputStreamReader(Store.class.getResourceAsStream(n + ".json"), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** A registered user (as api/app/v1/register makes one). */
    public synchronized User addUser(String name, String mobile, String certificateNo, String password) {
        User user = new User();
        user.id = String.valueOf(1000 + users.size() + 1);
        user.name = name;
        user.mobile = mobile;
        user.certificateNo = certificateNo;
        user.certificateType = "身份证";
        user.password = password;
        users.add(user);
        return user;
    }

    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }
}
