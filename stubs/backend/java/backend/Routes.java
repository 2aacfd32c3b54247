// Part of the replacement backend: the endpoints, by area (api.md).
package backend;

import com.google.gson.JsonElement;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class Routes {
    static void register(Backend b) {
        AccountRoutes.register(b);
        UserRoutes.register(b);
        CatalogRoutes.register(b);
        OrderRoutes.register(b);
        MessageRoutes.register(b);
        HomeRoutes.register(b);
        PaymentRoutes.register(b);
        DocumentRoutes.register(b);
        BoutiqueRoutes.register(b);
        MyOrderRoutes.register(b);
        PromotionRoutes.register(b);
        b.openRoute("protocol/privacy/index.html", r -> page("隐私政策", "本应用收集的个人信息仅用于员工购车服务。"));
        b.openRoute("protocol/user/index.html", r -> page("用户协议", "使用本应用即表示同意本协议。"));
        for (String seed : new String[]{"home", "catalog", "promotions"}) {
            pictures(b, b.store.seed(seed));
        }
    }

    /** Serves every "img/<kind>/<name>" the seed names: the placeholder picture of its kind (img/<kind>.png here). */
    private static void pictures(Backend b, JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> pictures(b, item));
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(field -> pictures(b, field.getValue()));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("img/")) {
            String path = e.getAsString();
            String kind = path.substring(4, path.indexOf('/', 4));
            b.pictures.add(path);
            b.openRoute(path, r -> {
                try (InputStream in = Routes.class.getResourceAsStream("img/" + kind + ".png")) {
                    return new Backend.Page("image/png", in.readAllBytes());
                }
            });
        }
    }

    static Backend.Page page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return new Backend.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
