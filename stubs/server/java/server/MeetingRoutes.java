// Replacement of the app's API server, written for this project: meeting rooms, their day slots, bookings and booking payments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.Json.check;
import static server.Json.i;
import static server.Json.l;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class MeetingRoutes {
    private MeetingRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/agency/meetingroom", q -> {
            q.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : st.t("rooms")) {
                rows.add(Json.pick(r, "id", "name"));
            }
            return ok("data", Json.a(rows));
        });
        api.get("/api/agency/meetingroom/order/list", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : st.where("bookings", "user_id", q.uid())) {
                if (!q.f.containsKey("status") || i(b, "status") == q.i("status")) {
                    rows.add(0, b);
                }
            }
            return ok("data", Json.page(rows, q.page()));
        });
        api.get("/api/agency/meetingroom/{id}", q -> {
            q.user();
            return ok("data", Json.pick(room(st, q.id()), "id", "name", "address", "capacity", "desc"));
        });
        api.post("/api/agency/meetingroom/details/{id}", q -> {
            q.user();
            return ok("data", Json.a(slots(st, room(st, q.id()), q.s("date"))));
        });
        api.post("/api/agency/meetingroom/month/{id}", q -> {
            q.user();
            JsonObject room = room(st, q.id());
            Calendar day = Calendar.getInstance();
            day.setTime(parse("yyyy-MM", q.s("date")));
            List<JsonObject> days = new ArrayList<>();
            for (int month = day.get(Calendar.MONTH); day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
                boolean full = true;
                for (JsonObject slot : slots(st, room, date)) {
                    full &= slot.get("is_booked").getAsBoolean();
                }
                days.add(o("date", date, "is_full", full));
            }
            return ok("data", Json.a(days));
        });
        api.post("/api/agency/meetingroom/order/buy", q -> {
            JsonObject u = q.user();
            JsonObject room = room(st, q.i("room_id"));
            check(q.has("details_id"), "请选择预订时段");
            JsonArray picked = new JsonArray();
            List<String> times = new ArrayList<>();
            long total = 0;
            for (String id : q.s("details_id").split(",")) {
                JsonObject slot = null;
                String date = id.trim().length() == 9 ? id.trim().substring(0, 4) + "-" + id.trim().substring(4, 6) + "-" + id.trim().substring(6, 8) : "";
                for (JsonObject candidate : date.isEmpty() ? new ArrayList<JsonObject>() : slots(st, room, date)) {
                    slot = s(candidate, "id").equals(id.trim()) ? candidate : slot;
                }
                check(slot != null, "预订时段不存在");
                check(!slot.get("is_booked").getAsBoolean(), "该时段已被预订");
                check(parse("yyyy-MM-dd HH:mm", date + " " + s(slot, "start_time")).getTime() > System.currentTimeMillis(), "不能预订已过去的时段");
                picked.add(i(slot, "id"));
                times.add(date + " " + s(slot, "start_time") + "-" + s(slot, "end_time"));
                total += l(slot, "price");
            }
            JsonObject b = st.add("bookings", o("user_id", i(u, "id"), "room_id", i(room, "id"), "slots", picked,
                    "order_sn", st.sn(), "meeting_room", s(room, "name"), "booking_time", String.join("，", times),
                    "total_price", total, "status", 0));
            return ok("data", o("order_id", i(b, "id"), "meeting_room", s(room, "name"), "total_price", total));
        });
        api.post("/api/agency/meetingroom/order/pays", q -> {
            JsonObject b = st.mine("bookings", q.i("order_id"), q.user());
            check(i(b, "status") == 0, "该订单已支付");
            check("alipay".equals(q.s("type")) || "wechatpay".equals(q.s("type")), "不支持的支付方式");
            return ok("data", WalletRoutes.payment(st, q, "meeting", i(b, "id"), l(b, "total_price")));
        });
    }

    private static JsonObject room(Store st, int id) {
        JsonObject room = st.get("rooms", id);
        check(room != null, "场地不存在");
        return room;
    }

    private static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            throw new Json.Fail(200, "日期格式不正确");
        }
    }

    /** The room's slots on a date (yyyy-MM-dd); a slot's id is the date's digits and its index, e.g. 202406150. */
    private static List<JsonObject> slots(Store st, JsonObject room, String date) {
        parse("yyyy-MM-dd", date);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> templates = Json.list(room, "slots");
        for (int k = 0; k < templates.size(); k++) {
            long id = Long.parseLong(date.replace("-", "") + k);
            boolean booked = false;
            for (JsonObject b : st.where("bookings", "room_id", i(room, "id"))) {
                booked |= i(b, "status") != 7 && b.getAsJsonArray("slots").toString().matches(".*\\b" + id + "\\b.*");
            }
            JsonObject slot = Json.pick(templates.get(k), "start_time", "end_time", "price");
            slot.addProperty("id", id);
            slot.addProperty("is_booked", booked);
            out.add(slot);
        }
        return out;
    }

    static void paid(JsonObject booking) {
        booking.addProperty("status", 1);
        booking.addProperty("pay_time", Store.now());
    }
}
