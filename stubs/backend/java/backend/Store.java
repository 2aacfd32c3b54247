// Part of the replacement backend: the state it keeps in memory (api.md §10).
package backend;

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
    }

    public final List<User> users = new ArrayList<>();
    public final Map<String, User> tokens = new HashMap<>();

    public synchronized User userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }
}
