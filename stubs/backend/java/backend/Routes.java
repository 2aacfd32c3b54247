// Part of the replacement backend: the endpoints, by area (api.md).
package backend;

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
    }

    static Backend.Page page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return new Backend.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
