// Replacement of the app's API server, written for this project: superiors, shop owner, partners, invitations and agent applications.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class PartnerRoutes {
    private PartnerRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/agency/superiors", q -> {
            JsonObject parent = st.user(i(q.user(), "parent_user_id"));
            return ok("data", parent == null ? o("headimg", "", "username", "", "level_name", "", "phone", "")
                    : Json.pick(Store.profile(parent), "id", "headimg", "username", "level_name", "phone"));
        });
        api.get("/api/shop/infos", q -> {
            JsonObject parent = st.user(i(q.user(), "parent_user_id"));
            JsonObject owner = parent == null ? q.user : parent;
            return ok("data", o("id", s(owner, "id"), "username", s(owner, "username"), "level_id", i(owner, "level_id"),
                    "headimg", s(owner, "headimg"), "desc", s(owner, "shop_desc").isEmpty() ? s(owner, "desc") : s(owner, "shop_desc")));
        });
        api.get("/api/agency/user/summaries", q -> {
            if (q.user == null) {
                return o("status", false, "error_msg", "请先登录", "data", o("user", o("id", 0, "level_id", 0, "parent_user_id", 0)));
            }
            int me = q.uid();
            long income = 0;
            int[] counts = new int[4];
            for (JsonObject d : st.where("dist_orders", "user_id", me)) {
                AgencyRoutes.expire(d);
                boolean retail = i(d, "type") == 1;
                counts[(retail ? 2 : 0) + (i(d, "status") == 0 ? 1 : 0)]++;
                income += i(d, "status") == 1 ? l(st.get("orders", i(d, "order_id")), "actual_price") : 0;
            }
            return ok("data", o("user", Store.profile(q.user), "total_order_amount", income, "distribution_order", counts[0],
                    "replenish_distributor_order", counts[1], "retail_order", counts[2] + counts[3], "replenish_retail_order", counts[3]));
        });
        api.get("/api/agency/juniors", q -> {
            int parent = q.f.containsKey("parent_id") ? q.i("parent_id") : q.uid();
            List<JsonObject> rows = partners(st, parent, true);
            if (q.f.containsKey("parent_id")) {
                check(parent == q.uid() || i(st.user(parent), "parent_user_id") == q.uid(), "无权查看");
                List<JsonObject> second = new ArrayList<>();
                for (JsonObject first : rows) {
                    second.addAll(partners(st, i(first, "id"), true));
                }
                rows = second;
            }
            return ok("data", header(q.user), "list", Json.page(rows, q.page()));
        });
        api.get("/api/agency/childs", q -> {
            JsonObject data = header(q.user());
            data.add("level", o("name", data.remove("level_name")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : partners(st, q.uid(), false)) {
                row.add("level", o("name", row.remove("level_name")));
                rows.add(row);
            }
            return ok("data", data, "list", Json.page(rows, q.page()));
        });
        api.get("/api/agency/juniors/stock", q -> {
            JsonObject junior = st.user(q.i("user_id"));
            check(junior != null && (i(junior, "parent_user_id") == q.uid()
                    || i(st.user(i(junior, "parent_user_id")), "parent_user_id") == q.uid()), "无权查看");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject stock : st.where("stocks", "user_id", i(junior, "id"))) {
                rows.add(o("cover", s(stock, "goods_cover"), "name", s(stock, "goods_name"), "num", i(stock, "num")));
            }
            return ok("list", Json.a(rows));
        });
        api.post("/api/invitations", q -> {
            check(!q.s("invitation_code").isEmpty(), "邀请码不能为空");
            check(i(q.user(), "parent_user_id") == 0, "您已有推荐人");
            List<JsonObject> found = st.where("users", "invitation_code", q.s("invitation_code").toUpperCase());
            check(!found.isEmpty() && i(found.get(0), "level_id") > 0, "邀请码不存在");
            check(found.get(0) != q.user, "不能填写自己的邀请码");
            q.user.addProperty("parent_user_id", i(found.get(0), "id"));
            return ok();
        });
        api.get("/api/apply/status", q -> ok("data", o("is_passed", i(q.user(), "is_passed"),
                "username", s(st.user(i(q.user, "parent_user_id")), "username"))));
        api.post("/api/agency/applys", q -> {
            JsonObject u = q.user();
            check(i(u, "level_id") == 0, "您已是代理");
            check(i(u, "parent_user_id") != 0, "请先填写邀请码");
            check(i(u, "is_passed") != 2, "您的申请正在审核中");
            check(!q.s("name").isEmpty(), "请填写真实姓名");
            check(q.has("idcard"), "请输入证件号码");
            check(q.i("country") != 1 || q.s("idcard").matches("\\d{17}[\\dXx]"), "请输入18位身份证号码");
            check(q.i("country") != 1 || !q.s("province").isEmpty() && !q.s("city").isEmpty(), "请选择所在地区");
            st.add("applys", o("user_id", i(u, "id"), "parent_id", i(u, "parent_user_id"), "status", 2, "type", q.i("type"),
                    "country", q.i("country"), "name", q.s("name"), "idcard", q.s("idcard"), "province", q.s("province"),
                    "city", q.s("city"), "area", q.s("area")));
            u.addProperty("is_passed", 2);
            u.addProperty("is_dealer", 2);
            st.add("messages", o("user_id", i(u, "parent_user_id"), "agency", 1, "title", "合伙人申请",
                    "content", (s(u, "username").isEmpty() ? s(u, "phone") : s(u, "username")) + "申请成为您的合伙人，请及时审核"));
            return ok();
        });
        api.get("/api/agency/applys/pending/num", q -> ok("data", o("num", pending(st, q.uid()).size())));
        api.get("/api/agency/applys", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : pending(st, q.uid())) {
                JsonObject row = Json.pick(Store.profile(st.user(i(a, "user_id"))), "headimg", "username", "level_name", "phone");
                if (s(row, "username").isEmpty()) {
                    row.addProperty("username", s(a, "name"));
                }
                row.add("id", a.get("id"));
                row.add("created_at", a.get("created_at"));
                rows.add(row);
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.put("/api/agency/applys/{id}", q -> {
            JsonObject a = st.get("applys", q.id());
            check(a != null && i(a, "parent_id") == q.uid() && i(a, "status") == 2, "申请不存在或已审核");
            boolean passed = q.i("is_passed") == 1;
            JsonObject u = st.user(i(a, "user_id"));
            a.addProperty("status", passed ? 1 : 0);
            u.addProperty("is_passed", passed ? 1 : 0);
            u.addProperty("is_dealer", passed ? 1 : 0);
            if (passed) {
                u.addProperty("level_id", 1);
            }
            st.add("messages", o("user_id", i(u, "id"), "agency", 0, "title", "申请结果",
                    "content", passed ? "您的代理申请已通过审核" : "您的代理申请未通过审核"));
            return ok();
        });
    }

    private static JsonObject header(JsonObject u) {
        return Json.pick(Store.profile(u), "id", "username", "headimg", "phone", "desc", "level_name");
    }

    /** The user's direct juniors: partners (level 1 and up) or, when partner is false, customers (level 0). */
    private static List<JsonObject> partners(Store st, int parent, boolean partner) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : st.where("users", "parent_user_id", parent)) {
            if (i(u, "level_id") > 0 == partner) {
                JsonObject row = Json.pick(Store.profile(u), "id", "headimg", "username", "level_name", "phone");
                row.add("created_at", u.get("created_at"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JsonObject> pending(Store st, int parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.where("applys", "parent_id", parent)) {
            if (i(a, "status") == 2) {
                rows.add(a);
            }
        }
        return rows;
    }
}
