package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Lets the material tests add, through the server's store, what only the server's review would publish. */
public final class MaterialData {

    private MaterialData() {
    }

    /** Publishes a moments post of the category, by the level-5 seed user, with one plain picture of each colour. */
    public static void publishPost(ApiServer api, int catId, String content, Color... colours) throws IOException {
        synchronized (api) {
            Store st = api.store;
            JsonArray imgs = new JsonArray();
            for (Color colour : colours) {
                BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 60; x++) {
                    for (int y = 0; y < 60; y++) {
                        img.setRGB(x, y, colour.getRGB());
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                JsonObject file = st.add("files", Json.o("user_id", 1, "file_type", "image/png"));
                String url = st.base + "/files/" + Json.i(file, "id") + ".png";
                file.addProperty("url", url);
                st.blobs.put(url, out.toByteArray());
                imgs.add(Json.o("id", Json.i(file, "id"), "path", url));
            }
            JsonObject post = st.add("news", Json.o("user_id", 1, "cat_id", catId, "status", 1, "forwards", 0, "content", content));
            post.add("imgs", imgs);
        }
    }

    /** How often the offline material has been downloaded. */
    public static int downloads(ApiServer api, int materialId) {
        synchronized (api) {
            return Json.i(api.store.get("materials", materialId), "downloads");
        }
    }
}
