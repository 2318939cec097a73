// Replacement of the app's API server, written for this project: the invite QR picture that /api/agency/shop/configs names.
package server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import static server.Json.s;

final class InviteQrCode {
    private static final int SIZE = 360;

    private InviteQrCode() {
    }

    /** The link a new user follows to register with the inviter's code. */
    static String link(Store st, JsonObject u) {
        return st.base + "/register?invitation_code=" + s(u, "invitation_code");
    }

    /** The picture share_qrcode names (qrcode-CODE.png): the QR code of that user's invite link, or null for no user. */
    static ApiServer.Raw picture(Store st, String file) throws IOException, WriterException {
        if (!file.startsWith("qrcode-") || !file.endsWith(".png")) {
            return null;
        }
        List<JsonObject> found = st.where("users", "invitation_code", file.substring(7, file.length() - 4));
        if (found.isEmpty()) {
            return null;
        }
        BitMatrix bits = new QRCodeWriter().encode(link(st, found.get(0)), BarcodeFormat.QR_CODE, SIZE, SIZE);
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new ApiServer.Raw("image/png", out.toByteArray());
    }
}
