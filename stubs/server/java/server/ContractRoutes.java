// Replacement of the app's API server (and of its tools server), written for this project: contracts, identity check and the e-signing pages.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class ContractRoutes {
    private ContractRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/contract/list", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.t("contracts")) {
                if (signing(st, q.uid(), i(c, "id")) == null || !"2".equals(s(signing(st, q.uid(), i(c, "id")), "status"))) {
                    rows.add(Json.pick(c, "id", "doc_title"));
                }
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.get("/api/user/contract", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sg : st.where("signings", "user_id", q.uid())) {
                rows.add(0, o("id", i(sg, "doc_id"), "doc_title", s(sg, "doc_title"), "status", s(sg, "status")));
            }
            return ok("list", Json.page(rows, q.page()));
        });
        api.post("/api/contract/detail", q -> {
            JsonObject sg = signing(st, q.uid(), q.i("id"));
            check(sg != null, "合同不存在");
            return ok("data", o("doc_title", s(sg, "doc_title"), "status", s(sg, "status"),
                    "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(l(sg, "created_at") * 1000)),
                    "download_url", "2".equals(s(sg, "status")) ? st.base + "/contract/pdf/" + i(sg, "id") : ""));
        });
        api.post("/api/send/email/contract", q -> {
            JsonObject sg = signing(st, q.uid(), q.i("id"));
            check(sg != null && "2".equals(s(sg, "status")), "合同尚未签署完成");
            check(!s(q.user, "email").isEmpty(), "请先绑定邮箱");
            System.out.println("[mail to " + s(q.user, "email") + "] 合同《" + s(sg, "doc_title") + "》 " + st.base + "/contract/pdf/" + i(sg, "id"));
            return ok();
        });
        api.post("/api/submit/info", q -> {
            JsonObject c = st.get("contracts", q.i("doc_id"));
            check(c != null, "合同不存在");
            check(q.has("customer_name"), "姓名不能为空");
            check(q.s("id_card").matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            AccountRoutes.checkPhone(q.s("mobile"));
            AccountRoutes.checkEmail(q.s("email"));
            JsonObject sg = signing(st, q.uid(), i(c, "id"));
            check(sg == null || !"2".equals(s(sg, "status")), "该合同已签署");
            if (sg == null) {
                sg = st.add("signings", o("user_id", q.uid(), "doc_id", i(c, "id"), "doc_title", s(c, "doc_title")));
            }
            sg.addProperty("status", "1");
            sg.addProperty("customer_name", q.s("customer_name"));
            sg.addProperty("transaction_id", "T" + st.sn());
            return ok("data", st.base + "/contract/sign?doc_id=" + i(c, "id") + "&transaction_id=" + s(sg, "transaction_id"));
        });
        api.get("/contract/sign", q -> {
            JsonObject sg = byTransaction(st, q.s("transaction_id"));
            String back = "/contract/return?transaction_id=" + q.s("transaction_id") + "&result_code=";
            return html("<h3>" + s(sg, "doc_title") + "</h3><p>签署人：" + s(sg, "customer_name") + "</p><a href=\"" + back
                    + "3000\">确认签署</a> <a href=\"" + back + "3001\">拒绝签署</a>");
        });
        api.get("/contract/return", q -> {
            JsonObject sg = byTransaction(st, q.s("transaction_id"));
            check("1".equals(s(sg, "status")), "该合同不在签署中");
            sg.addProperty("status", "3000".equals(q.s("result_code")) ? "2" : "3");
            return html("<p>" + ("2".equals(s(sg, "status")) ? "签署完成" : "已拒绝签署") + "</p>");
        });
        api.get("/contract/pdf/{id}", q -> {
            JsonObject sg = st.get("signings", q.id());
            check(sg != null && "2".equals(s(sg, "status")), "合同不存在");
            return new ApiServer.Raw("application/pdf", pdf("Contract " + s(sg, "transaction_id") + " signed").getBytes(StandardCharsets.ISO_8859_1));
        });
    }

    private static JsonObject signing(Store st, int userId, int docId) {
        for (JsonObject sg : st.where("signings", "user_id", userId)) {
            if (i(sg, "doc_id") == docId) {
                return sg;
            }
        }
        return null;
    }

    private static JsonObject byTransaction(Store st, String transactionId) {
        List<JsonObject> found = st.where("signings", "transaction_id", transactionId);
        check(!found.isEmpty(), "签署任务不存在");
        return found.get(0);
    }

    static ApiServer.Raw html(String body) {
        return new ApiServer.Raw("text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF showing one line of ASCII text. */
    private static String pdf(String line) {
        String text = "BT /F1 18 Tf 72 720 Td (" + line + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int k = 0; k < objects.length; k++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }
}
