// Replacement of the app's API server, written for this project: accounts, login sessions, codes, profile, phone, e-mail and pay password.
package server;

import com.google.gson.JsonObject;

import static server.Json.check;
import static server.Json.i;
import static server.Json.o;
import static server.Json.ok;
import static server.Json.s;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(ApiServer api, final Store st) {
        api.get("/api/islogins", q -> ok("data", o("is_user", q.user == null ? 0 : 1, "is_dealer", i(q.user, "is_dealer"),
                "parent", i(q.user, "parent_user_id") == 0 ? 0 : 1)));
        api.post("/api/logins", q -> {
            String account = q.f.containsKey("email") ? q.s("email") : q.s("phone");
            JsonObject u = st.account(account);
            check(u != null, "该账号未注册");
            check(s(u, "password").equals(q.s("password")), "账号或密码错误");
            q.session(st.login(u));
            return ok("data", Store.profile(u));
        });
        api.post("/api/logouts", q -> {
            q.user();
            st.sessions.remove(q.sid);
            q.session(null);
            return ok();
        });
        api.post("/api/register/sms", q -> {
            String phone = q.s("phone");
            checkPhone(phone);
            check(st.account(phone) == null, "该手机号已注册");
            st.sendCode(phone);
            return ok();
        });
        api.post("/api/register/send/emails", q -> {
            String email = q.s("email");
            checkEmail(email);
            check(st.account(email) == null, "该邮箱已注册");
            st.sendCode(email);
            return ok();
        });
        api.post("/api/register/phones", q -> register(q, st, "phone"));
        api.post("/api/register/emails", q -> register(q, st, "email"));
        api.get("/api/wechat/auth", q -> {
            JsonObject wx = Json.obj(st.seed.getAsJsonObject("wechat_codes"), q.s("code"));
            check(wx != null, "微信授权失败，请重试");
            JsonObject u = null;
            for (JsonObject x : st.where("users", "openid", s(wx, "openid"))) {
                u = x;
            }
            if (u == null) {
                u = st.newUser(o("openid", s(wx, "openid"), "username", s(wx, "nickname"), "headimg", s(wx, "headimgurl")));
            }
            q.session(st.login(u));
            return ok("data", Store.profile(u));
        });
        api.post("/api/user/forget/password/sms", q -> {
            check(!q.s("phone").isEmpty(), "手机号不能为空");
            check(st.account(q.s("phone")) != null, "该手机号未注册");
            st.sendCode(q.s("phone"));
            return ok();
        });
        api.post("/api/user/forget/passwords", q -> {
            if (q.i("step") == 1) {
                JsonObject u = st.account(q.s("phone"));
                check(u != null, "该手机号未注册");
                st.checkCode(q.s("phone"), q.s("verification_code"));
                return ok("data", o("edit_password_token", st.token(u)));
            }
            Integer uid = st.tokens.remove(q.s("edit_password_token"));
            check(uid != null, "请先验证手机号");
            check(!q.s("password").isEmpty(), "密码不能为空");
            st.user(uid).addProperty("password", q.s("password"));
            return ok();
        });
        api.get("/api/users", q -> q.user == null
                ? o("status", false, "error_msg", "请先登录", "data", o("id", 0, "level_id", 0, "parent_user_id", 0))
                : ok("data", Store.profile(q.user)));
        api.post("/api/users", q -> {
            JsonObject u = q.user();
            if (q.f.containsKey("username")) {
                check(!q.s("username").isEmpty(), "昵称不能为空");
                u.addProperty("username", q.s("username"));
            }
            if (q.f.containsKey("sex")) {
                check(q.i("sex") >= 0 && q.i("sex") <= 2, "性别不正确");
                u.addProperty("sex", q.i("sex"));
            }
            if (q.f.containsKey("birthday")) {
                check(q.s("birthday").matches("\\d{4}-\\d{2}-\\d{2}"), "生日格式不正确");
                u.addProperty("birthday", q.s("birthday"));
            }
            if (q.f.containsKey("desc")) {
                u.addProperty("desc", q.s("desc"));
            }
            if (q.f.containsKey("headimg")) {
                u.addProperty("headimg", q.s("headimg"));
            }
            return ok();
        });
        api.post("/api/user/phone/add/sms", q -> {
            q.user();
            checkPhone(q.s("phone"));
            check(st.account(q.s("phone")) == null, "该手机号已被绑定");
            st.sendCode(q.s("phone"));
            return ok();
        });
        api.post("/api/user/phone/sms", q -> {
            check(!s(q.user(), "phone").isEmpty(), "请先绑定手机");
            st.sendCode(s(q.user, "phone"));
            return ok();
        });
        api.post("/api/user/phone/new/sms", q -> {
            q.user();
            checkPhone(q.s("phone"));
            check(st.account(q.s("phone")) == null, "该手机号已被绑定");
            st.sendCode(q.s("phone"));
            return ok();
        });
        api.post("/api/user/verifysms", q -> {
            check(!s(q.user(), "phone").isEmpty() && s(q.user, "phone").equals(q.s("phone")), "手机号不正确");
            st.checkCode(q.s("phone"), q.s("verification_code"));
            return ok("data", o("edit_phone_token", st.token(q.user)));
        });
        api.post("/api/user/phones", q -> {
            JsonObject u = q.user();
            if (!s(u, "phone").isEmpty()) {
                Integer uid = st.tokens.get(q.s("edit_phone_token"));
                check(uid != null && uid == i(u, "id"), "请先验证原手机号");
            }
            checkPhone(q.s("phone"));
            check(st.account(q.s("phone")) == null, "该手机号已被绑定");
            st.checkCode(q.s("phone"), q.s("verification_code"));
            st.tokens.remove(q.s("edit_phone_token"));
            u.addProperty("phone", q.s("phone"));
            return ok();
        });
        api.post("/api/user/email/add/msgs", q -> {
            check(s(q.user(), "email").isEmpty(), "已绑定邮箱");
            checkEmail(q.s("email"));
            check(st.account(q.s("email")) == null, "该邮箱已被绑定");
            st.sendCode(q.s("email"));
            return ok();
        });
        api.post("/api/user/emails", q -> {
            check(s(q.user(), "email").isEmpty(), "已绑定邮箱");
            checkEmail(q.s("email"));
            check(st.account(q.s("email")) == null, "该邮箱已被绑定");
            st.checkCode(q.s("email"), q.s("verification_code"));
            q.user.addProperty("email", q.s("email"));
            return ok();
        });
        api.post("/api/user/email/msgs", q -> {
            check(!s(q.user(), "email").isEmpty(), "请先绑定邮箱");
            st.sendCode(s(q.user, "email"));
            return ok();
        });
        api.post("/api/user/email/new/msgs", q -> {
            q.user();
            checkEmail(q.s("email"));
            check(st.account(q.s("email")) == null, "该邮箱已被绑定");
            st.sendCode(q.s("email"));
            return ok();
        });
        api.put("/api/user/emails", q -> {
            String old = s(q.user(), "email");
            check(!old.isEmpty(), "请先绑定邮箱");
            checkEmail(q.s("email"));
            check(st.account(q.s("email")) == null, "该邮箱已被绑定");
            check(q.s("old_verification_code").equals(st.codes.get(old)), "旧邮箱验证码错误");
            st.checkCode(q.s("email"), q.s("new_verification_code"));
            st.codes.remove(old);
            q.user.addProperty("email", q.s("email"));
            return ok();
        });
        api.get("/api/user/paypasswords", q -> ok("data", o("balance", Json.l(q.user(), "balance"),
                "is_exist_password", s(q.user, "pay_password").isEmpty() ? 0 : 1)));
        api.post("/api/user/paypassword/sms", q -> {
            check(!s(q.user(), "phone").isEmpty(), "请先绑定手机");
            st.sendCode(s(q.user, "phone"));
            return ok();
        });
        api.post("/api/user/paypassword/emails", q -> {
            check(!s(q.user(), "email").isEmpty(), "请先绑定邮箱");
            st.sendCode(s(q.user, "email"));
            return ok();
        });
        api.put("/api/user/paypasswords", q -> {
            String target = s(q.user(), "email".equals(q.s("type")) ? "email" : "phone");
            check(!target.isEmpty(), "email".equals(q.s("type")) ? "请先绑定邮箱" : "请先绑定手机");
            check(!q.s("pay_password").isEmpty(), "新密码不能为空");
            st.checkCode(target, q.s("verification_code"));
            q.user.addProperty("pay_password", q.s("pay_password"));
            return ok();
        });
    }

    private static Object register(Req q, Store st, String field) {
        String account = q.s(field);
        if ("phone".equals(field)) {
            checkPhone(account);
        } else {
            checkEmail(account);
        }
        check(st.account(account) == null, "phone".equals(field) ? "该手机号已注册" : "该邮箱已注册");
        check(!q.s("password").isEmpty(), "密码不能为空");
        st.checkCode(account, q.s("verification_code"));
        JsonObject u = st.newUser(o(field, account, "password", q.s("password")));
        q.session(st.login(u));
        return ok("data", Store.profile(u));
    }

    static void checkPhone(String phone) {
        check(!phone.isEmpty(), "手机号不能为空");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
    }

    static void checkEmail(String email) {
        check(!email.isEmpty(), "邮箱不能为空");
        check(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
    }
}
