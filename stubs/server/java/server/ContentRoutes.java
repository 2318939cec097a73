// Replacement of the app's API server, written for this project: notices, messages, help centre, articles, materials, posters, moments posts and uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/notices", q -> ok("list", Json.page(newest(st.t("notices")), q.page())));
        api.get("/api/notices/{id}", q -> ok("data", found(st.get("notices", q.id()))));
        api.get("/api/messages", q -> ok("list", Json.page(messages(st, q.uid(), 0), q.page())));
        api.get("/api/agency/messages", q -> ok("list", Json.page(messages(st, q.uid(), 1), q.page())));
        api.get("/api/help/categorys", q -> ok("list", Json.a(st.t("help_cats"))));
        api.get("/api/helps", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : st.t("helps")) {
                if ((!q.has("cat_id") || q.i("cat_id") == i(h, "cat_id")) && s(h, "title").contains(q.s("keyword"))) {
                    rows.add(Json.pick(h, "id", "title", "cat_id", "created_at"));
                }
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.get("/api/helps/{id}", q -> ok("data", found(st.get("helps", q.id()))));
        api.get("/api/agency/article/materials", q -> {
            AgencyRoutes.agent(q);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : newest(st.where("articles", "cat_id", q.s("cat_id")))) {
                rows.add(Json.pick(a, "id", "title", "cover", "views", "created_at"));
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.get("/api/agency/article/materials/{id}", q -> {
            AgencyRoutes.agent(q);
            JsonObject a = found(st.get("articles", q.id()));
            a.addProperty("views", i(a, "views") + 1);
            return ok("data", a);
        });
        api.get("/api/agency/materialses", q -> {
            AgencyRoutes.agent(q);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.t("materials")) {
                rows.add(Json.pick(m, "id", "title", "cover"));
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.get("/api/agency/materialses/{id}", q -> {
            AgencyRoutes.agent(q);
            return ok("data", found(st.get("materials", q.id())));
        });
        api.put("/api/agency/materialses/{id}", q -> {
            AgencyRoutes.agent(q);
            JsonObject m = found(st.get("materials", q.id()));
            m.addProperty("downloads", i(m, "downloads") + 1);
            return ok();
        });
        api.get("/api/agency/generalize/images", q -> {
            AgencyRoutes.agent(q);
            return ok("list", Json.page(st.t("posters"), q.page()));
        });
        api.get("/api/agency/generalize/images/{id}", q -> {
            AgencyRoutes.agent(q);
            return ok("data", s(found(st.get("posters", q.id())), "img"));
        });
        api.get("/api/friend/news/categorys", q -> ok("list", Json.a(st.t("news_cats"))));
        api.get("/api/friend/news/categorys/no/gsdt", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.t("news_cats")) {
                if (!"gsdt".equals(s(c, "code"))) {
                    rows.add(c);
                }
            }
            return ok("list", Json.a(rows));
        });
        api.get("/api/friend/newses", q -> ok("list", Json.page(news(st, q, "status", 1), q.page())));
        api.post("/api/friend/users/news", q -> ok("list", Json.page(news(st, q, "user_id", q.uid()), q.page())));
        api.get("/api/friend/newses/{id}", q -> {
            JsonObject n = found(st.get("news", q.id()));
            check(i(n, "status") == 1 || i(n, "user_id") == q.uid(), "素材不存在");
            return ok("data", n);
        });
        api.post("/api/friend/newses", q -> {
            JsonObject n = st.add("news", o("user_id", q.uid(), "forwards", 0));
            try {
                saveNews(st, q, n);
            } catch (Json.Fail e) {
                st.t("news").remove(n);
                throw e;
            }
            return ok();
        });
        api.put("/api/friend/newses/{id}", q -> {
            saveNews(st, q, st.mine("news", q.id(), q.user()));
            return ok();
        });
        api.post("/api/friend/news/statistics", q -> {
            JsonObject n = found(st.get("news", q.i("id")));
            n.addProperty("forwards", i(n, "forwards") + 1);
            return ok();
        });
        api.post("/api/upload", q -> {
            q.user();
            check(q.has("filename"), "文件名不能为空");
            check(q.l("total_size") > 0, "文件大小不正确");
            JsonObject up = st.add("uploads", o("user_id", q.uid(), "filename", q.s("filename"), "file_type", q.s("file_type"),
                    "total_size", q.l("total_size"), "upload_setting", q.s("upload_setting"), "upload_type", q.s("upload_type"), "parts", 0));
            String uploadId = Store.md5(q.s("filename") + i(up, "id") + Store.now());
            up.addProperty("upload_id", uploadId);
            return ok("data", o("upload_id", uploadId, "complete_url", q.base() + "/api/upload/complete/" + uploadId));
        });
        api.post("/api/files", q -> {
            JsonObject up = upload(st, q, q.s("upload_id"));
            check(q.i("part_now") >= 1 && q.files.containsKey("fileList"), "上传数据不正确");
            st.blobs.put(q.s("upload_id") + "#" + q.i("part_now"), q.files.get("fileList"));
            up.addProperty("parts", Math.max(i(up, "parts"), q.i("part_now")));
            return ok();
        });
        api.put("/api/upload/complete/{s}", q -> {
            JsonObject up = upload(st, q, q.args[0]);
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (int part = 1; part <= i(up, "parts"); part++) {
                byte[] bytes = st.blobs.remove(q.args[0] + "#" + part);
                check(bytes != null, "文件上传不完整");
                all.write(bytes);
            }
            check(all.size() == l(up, "total_size"), "文件上传不完整");
            st.t("uploads").remove(up);
            String name = s(up, "filename");
            JsonObject file = st.add("files", o("user_id", q.uid(), "file_type", s(up, "file_type"), "upload_type", s(up, "upload_type")));
            String url = q.base() + "/files/" + i(file, "id") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            file.addProperty("url", url);
            st.blobs.put(url, all.toByteArray());
            if ("cloud".equals(s(up, "upload_setting")) && "headpic".equals(s(up, "upload_type"))) {
                q.user.addProperty("headimg", url);
            }
            return ok("data", o("file_id", s(file, "id"), "file_url", url));
        });
        api.get("/files/{s}", q -> {
            for (JsonObject file : st.t("files")) {
                if (s(file, "url").endsWith("/files/" + q.args[0])) {
                    return new ApiServer.Raw(s(file, "file_type").isEmpty() ? "application/octet-stream" : s(file, "file_type"),
                            st.blobs.get(s(file, "url")));
                }
            }
            return q.args[0].startsWith("seed-") ? seedPicture(q.args[0]) : InviteQrCode.picture(st, q.args[0]);
        });
    }

    /** The seed's pictures are not stored: each is answered as a plain picture of its type. */
    private static ApiServer.Raw seedPicture(String name) throws IOException {
        String type = name.endsWith(".png") ? "png" : "jpeg";
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, type, out);
        return new ApiServer.Raw("image/" + type, out.toByteArray());
    }

    private static JsonObject found(JsonObject row) {
        check(row != null, "内容不存在");
        return row;
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(0, row);
        }
        return out;
    }

    /** Messages to this user or to everyone (user_id 0), from the shop (agency 0) or for partners (agency 1). */
    private static List<JsonObject> messages(Store st, int userId, int agency) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : newest(st.t("messages"))) {
            if ((i(m, "user_id") == userId || i(m, "user_id") == 0) && i(m, "agency") == agency) {
                rows.add(m);
            }
        }
        return rows;
    }

    /** Moments posts where field is value, of the cat_id and keyword the request gives. */
    private static List<JsonObject> news(Store st, Req q, String field, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newest(st.where("news", field, value))) {
            if ((q.i("cat_id") == 0 || q.i("cat_id") == i(n, "cat_id")) && s(n, "content").contains(q.s("keyword"))) {
                rows.add(n);
            }
        }
        return rows;
    }

    private static void saveNews(Store st, Req q, JsonObject n) {
        check(q.has("content"), "请输入素材内容");
        check(st.get("news_cats", q.i("cat_id")) != null, "请选择素材类型");
        JsonArray imgs = new JsonArray();
        for (JsonElement id : q.json.has("upload_ids") ? q.json.getAsJsonArray("upload_ids") : new JsonArray()) {
            JsonObject file = st.get("files", id.getAsInt());
            check(file != null && i(file, "user_id") == q.uid(), "图片不存在");
            imgs.add(o("id", i(file, "id"), "path", s(file, "url")));
        }
        n.addProperty("content", q.str("content"));
        n.addProperty("cat_id", q.i("cat_id"));
        n.add("imgs", imgs);
        n.addProperty("status", 0);
    }

    private static JsonObject upload(Store st, Req q, String uploadId) {
        for (JsonObject up : st.where("uploads", "upload_id", uploadId)) {
            if (i(up, "user_id") == q.uid()) {
                return up;
            }
        }
        throw new Json.Fail(200, "上传任务不存在");
    }
}
