/*
 * Stand-in for the app's backend, which cannot be had here: a small in-memory server that answers
 * the endpoints the app calls (see /tmp/team/CONTRACT.md) on 127.0.0.1, computed from the requests.
 * JDK 17 only. Start: java [-Dimage.code=false] [-Dlogin.qq=false] [-Dchange.tip=TEXT] stubs/StubServer.java [port]
 * (default port 8080). Accounts are made by login/bindV3; each new account starts with a balance of
 * 1000 fen (10.00 yuan) so a withdrawal can be tried. WeChat's sign-in turns an auth code into the
 * open id "openid-" + code. Links the app opens are plain HTML pages of this server (/page/...).
 * Everything is lost when it stops.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;

public class StubServer {
    static final int START_BALANCE = 1000;
    static final List<Integer> AMOUNTS = List.of(100, 500, 1000, 5000);
    static final List<String> EDUCATION = List.of("小学", "初中", "高中/中专", "大学专科(专科)", "大学本科", "硕士研究生", "博士");
    static final String[] REGIONS = {"广东省:广州市,深圳市,珠海市", "浙江省:杭州市,宁波市,温州市", "四川省:成都市,绵阳市", "北京市:东城区,海淀区,朝阳区"};
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    static final boolean IMAGE_CODE = !"false".equals(System.getProperty("image.code"));
    static final boolean LOGIN_QQ = !"false".equals(System.getProperty("login.qq"));
    static final String CHANGE_TIP = System.getProperty("change.tip", "本应用已升级，旧版本登录方式将停用，请绑定手机号");
    static final SecureRandom RND = new SecureRandom();
    static final byte[] SECRET = new byte[32];
    static String base;

    static class Earn { int amount; String kind, note; LocalDate day = LocalDate.now(); }
    static class Acc {
        String phone = "", password = "", openId, nick, birth = "", education = "", job = "", region, code, portraitUrl;
        int sex, balance = START_BALANCE, portraitVersion;
        byte[] portrait;
        Acc master;
        LocalDateTime registered = LocalDateTime.now(), masterTime;
        List<Earn> earns = new ArrayList<>();
        List<Map<String, Object>> withdrawals = new ArrayList<>();
    }
    record Res(int code, String msg, Object data) {}
    interface Handler { Res call(Map<String, String> f, Acc a) throws Exception; }

    static final List<Acc> accounts = new ArrayList<>();
    static final Map<String, Acc> tokens = new HashMap<>();
    static final Set<String> issuedSigns = new HashSet<>();
    static final LinkedList<String> events = new LinkedList<>();
    static final Map<String, String> cities = new LinkedHashMap<>(); // uri -> name
    static final List<Map<String, Object>> provinces = new ArrayList<>();
    static final Map<String, Handler> API = new HashMap<>();
    static final Set<String> OPEN = Set.of("login/loginByPwd", "login/getPictureCode", "login/bindV3", "qxz/loginByWechat", "qxz/getConfig");

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        base = "http://127.0.0.1:" + port + "/";
        RND.nextBytes(SECRET);
        for (int p = 0; p < REGIONS.length; p++) {
            String[] pc = REGIONS[p].split(":");
            List<Object> subs = new ArrayList<>();
            String[] names = pc[1].split(",");
            for (int c = 0; c < names.length; c++) {
                String uri = "cn/" + (p + 1) + "/" + (c + 1);
                cities.put(uri, names[c]);
                subs.add(map("name", names[c], "uri", uri, "subs", List.of()));
            }
            provinces.add(map("name", pc[0], "uri", "cn/" + (p + 1), "subs", subs));
        }
        API.put("login/loginByPwd", StubServer::loginByPwd);
        API.put("login/changePassword", StubServer::changePassword);
        API.put("login/getPictureCode", StubServer::getPictureCode);
        API.put("login/bindV3", StubServer::bindV3);
        API.put("qxz/loginByWechat", StubServer::loginByWechat);
        API.put("qxz/getConfig", StubServer::getConfig);
        API.put("qxz/getUserInfo", StubServer::getUserInfo);
        API.put("qxz/getNotification", StubServer::getNotification);
        API.put("qxz/getFloatIconInfo", StubServer::getFloatIconInfo);
        API.put("qxz/getWeiChatShareInfo", StubServer::getWeiChatShareInfo);
        API.put("qxz/bindMaster", StubServer::bindMaster);
        API.put("qxz/getDescDetail", StubServer::getDescDetail);
        API.put("qxz/getDescInfo", StubServer::getDescInfo);
        API.put("qxz/getShareClientInfo", StubServer::getShareClientInfo);
        API.put("qxz/getShareInfo", StubServer::getShareInfo);
        API.put("qxz/getAllCity", StubServer::getAllCity);
        API.put("qxz/updateLocationCity", StubServer::updateLocationCity);
        API.put("user/getUserEditInfo", StubServer::getUserEditInfo);
        API.put("user/setNick", StubServer::setNick);
        API.put("user/setSex", StubServer::setSex);
        API.put("user/setBirth", StubServer::setBirth);
        API.put("user/setEdu", StubServer::setEdu);
        API.put("user/setCareers", StubServer::setCareers);
        API.put("other/uploadPortrait", StubServer::uploadPortrait);
        API.put("income/getWithDrawInfo", StubServer::getWithDrawInfo);
        API.put("income/submitWitchDraw", StubServer::submitWitchDraw);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { e.printStackTrace(); send(ex, 500, "text/plain", bytes("error")); } finally { ex.close(); }
        });
        server.start(); // default executor: one thread, so the state needs no locks
        System.out.println("StubServer listening on " + base + " (image code " + IMAGE_CODE + ")");
    }

    static void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().substring(1);
        if ("POST".equals(ex.getRequestMethod()) && API.containsKey(path)) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Acc a = tokens.get(f.getOrDefault("token", ""));
            Res r = a == null && !OPEN.contains(path) ? no(401, "请先登录") : API.get(path).call(f, a);
            send(ex, 200, "application/json; charset=utf-8", bytes(json(map("code", r.code, "msg", r.msg, "data", r.data))));
        } else if ("GET".equals(ex.getRequestMethod())) {
            get(ex, path, form(ex.getRequestURI().getRawQuery()));
        } else send(ex, 404, "text/plain", bytes("not found"));
    }

    // ---- login ----
    static Res loginByPwd(Map<String, String> f, Acc a) {
        String phone = f.getOrDefault("phone", ""), pw = f.getOrDefault("password", "");
        if (phone.isEmpty() || pw.isEmpty()) return no("请输入手机号和密码");
        Acc acc = byPhone(phone);
        if (acc == null) return no("该手机号未注册");
        if (!acc.password.equals(pw)) return no("密码错误");
        return ok(newToken(acc));
    }

    static Res changePassword(Map<String, String> f, Acc a) {
        String pw = f.getOrDefault("password", "");
        if (!a.password.equals(f.getOrDefault("old", ""))) return no("原密码错误");
        if (!pw.equals(f.getOrDefault("confirm", ""))) return no("两次输入的密码不一致");
        if (pw.length() < 6) return no("新密码至少6位");
        a.password = pw;
        return ok("密码修改成功", null);
    }

    static Res getPictureCode(Map<String, String> f, Acc a) throws Exception {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CODE_CHARS.charAt(RND.nextInt(CODE_CHARS.length())));
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.drawLine(RND.nextInt(120), RND.nextInt(44), RND.nextInt(120), RND.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(RND.nextInt(150), RND.nextInt(150), RND.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 32 + RND.nextInt(7) - 3);
        }
        g.dispose();
        String vtime = String.valueOf(System.currentTimeMillis()), vsign = sign(code + vtime);
        issuedSigns.add(vsign);
        return ok(map("image", Base64.getEncoder().encodeToString(png(img)), "vtime", vtime, "vsign", vsign));
    }

    static Res bindV3(Map<String, String> f, Acc a) throws Exception {
        String phone = f.getOrDefault("phone", ""), pw = f.getOrDefault("password", ""), openId = f.get("openId");
        if (!phone.matches("1\\d{10}")) return no("请输入正确的手机号");
        if (pw.length() < 6) return no("密码至少6位");
        String vsign = f.getOrDefault("vsign", "");
        if (IMAGE_CODE) {
            String code = f.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT), vtime = f.getOrDefault("vtime", "");
            if (code.isEmpty()) return no("请输入图片验证码");
            if (!issuedSigns.contains(vsign) || !vtime.matches("\\d{1,15}")) return no("图片验证码已失效，请刷新");
            if (System.currentTimeMillis() - Long.parseLong(vtime) > 5 * 60_000) return no("图片验证码已过期，请刷新");
            if (!sign(code + vtime).equals(vsign)) return no("图片验证码错误");
        }
        if (openId != null && openId.isEmpty()) openId = null;
        Acc target = a != null && a.phone.isEmpty() ? a : openId != null ? byOpenId(openId) : null;
        Acc acc = byPhone(phone);
        if (acc != null && acc != target) {
            // only the phone's owner (right password) may bind a new WeChat open id to it
            if (target != null || openId == null || !acc.password.equals(pw) || acc.openId != null) return no("该手机号已注册");
        }
        if (acc == null) acc = target;
        if (acc == null) {
            acc = new Acc();
            acc.nick = "用户" + phone.substring(7);
            acc.code = newInviteCode();
            accounts.add(acc);
            event("用户" + mask(phone) + " 注册成功");
        }
        acc.phone = phone;
        acc.password = pw;
        if (openId != null) acc.openId = openId;
        Acc inviter = byCode(f.getOrDefault("inviter", ""));
        if (acc.master == null && inviter != null && canBeMaster(acc, inviter)) makeMaster(acc, inviter);
        issuedSigns.remove(vsign);
        return ok(newToken(acc));
    }

    static Res loginByWechat(Map<String, String> f, Acc a) {
        String code = f.getOrDefault("code", "");
        if (code.isEmpty()) return no("微信授权失败");
        String openId = "openid-" + code;
        Acc acc = byOpenId(openId);
        return acc == null ? new Res(112, "请先绑定手机号", openId) : ok(newToken(acc));
    }

    // ---- config and me tab ----
    static Res getConfig(Map<String, String> f, Acc a) {
        return ok(map("isShowLoginQQ", String.valueOf(LOGIN_QQ),
                "serviceQQ", map("qqTips", "客服QQ群：有问题请加群咨询", "qqNumber", "123456789", "qqKeyAndroid", "stub-qq-group-key"),
                "imageValidCodeEnable", String.valueOf(IMAGE_CODE), "changeLoginAppTip", CHANGE_TIP,
                "descIntro", "<p>每收一名徒弟奖励<font color='#ff4040'>1.00元</font>，徒弟填写邀请码也得<font color='#ff4040'>0.50元</font>。</p>",
                "floatIcon", base + "img/float.png"));
    }

    static Res getUserInfo(Map<String, String> f, Acc a) {
        String t = f.get("token");
        List<Acc> d = disciples(a);
        return ok(map("nick", a.nick, "phone", a.phone, "portrait", portrait(a), "masterId", a.master == null ? "" : a.master.code,
                "todayEarn", todayEarn(a), "balance", a.balance, "withdrawCount", a.withdrawals.size(),
                "validDescCount", valid(d), "descCount", d.size(), "descDescCount", descDesc(a).size(),
                "level", level(valid(d)), "shareLevel", shareLevel(a), "registerDay", ChronoUnit.DAYS.between(a.registered.toLocalDate(), LocalDate.now()) + 1,
                "inviteCode", a.code, "todayEarnLink", page("todayEarn", t), "descContriLink", page("descContri", t),
                "levelLink", page("level", t), "teacherLevelLink", page("teacherLevel", t), "teachLink", page("teach", t),
                "signLink", page("sign", t), "bannerImage", base + "img/banner.png", "bannerLink", page("banner", t)));
    }

    static Res getNotification(Map<String, String> f, Acc a) {
        List<Object> notices = new ArrayList<>();
        for (String e : events.subList(0, Math.min(3, events.size()))) notices.add(map("title", "最新动态", "content", e, "link", base + "page/notices"));
        if (notices.isEmpty()) notices.add(map("title", "欢迎", "content", "欢迎你，" + a.nick, "link", base + "page/notices"));
        return ok(map("notices", notices, "texts", new ArrayList<>(events.subList(0, Math.min(5, events.size())))));
    }

    static Res getFloatIconInfo(Map<String, String> f, Acc a) {
        return ok(map("icon", base + "img/float.png", "link", page("activity", f.get("token")), "show", true));
    }

    static Res getWeiChatShareInfo(Map<String, String> f, Acc a) {
        Map<String, Object> c = client("com.tencent.mm", "微信", 0);
        c.putAll(share(a, 0));
        return ok(c);
    }

    static Res bindMaster(Map<String, String> f, Acc a) {
        String code = f.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) return no("请输入邀请码");
        if (a.master != null) return no("你已经有师傅了");
        if (code.equals(a.code)) return no("不能填写自己的邀请码");
        Acc m = byCode(code);
        if (m == null) return no("邀请码不存在");
        if (!canBeMaster(a, m)) return no("不能拜自己的徒弟为师");
        makeMaster(a, m);
        return ok("绑定成功，获得奖励0.50元", null);
    }

    // ---- regions ----
    static Res getAllCity(Map<String, String> f, Acc a) {
        return ok(map("current", a.region == null ? map("name", "未设置", "uri", "") : map("name", cities.get(a.region), "uri", a.region), "all", provinces));
    }

    static Res updateLocationCity(Map<String, String> f, Acc a) {
        String uri = f.getOrDefault("uri", "");
        if (!cities.containsKey(uri)) return no("请选择一个城市");
        a.region = uri;
        return ok(null);
    }

    // ---- profile ----
    static Res getUserEditInfo(Map<String, String> f, Acc a) {
        return ok(map("nick", a.nick, "portrait", portrait(a), "sex", a.sex, "birth", a.birth, "education", a.education, "job", a.job));
    }

    static Res setNick(Map<String, String> f, Acc a) {
        String nick = f.getOrDefault("nick", "").trim();
        if (nick.isEmpty()) return no("昵称不能为空");
        if (nick.length() > 20) return no("昵称最多20个字");
        a.nick = nick;
        return ok(null);
    }

    static Res setSex(Map<String, String> f, Acc a) {
        String sex = f.getOrDefault("sex", "");
        if (!sex.equals("1") && !sex.equals("2")) return no("请选择性别");
        a.sex = Integer.parseInt(sex);
        return ok(null);
    }

    static Res setBirth(Map<String, String> f, Acc a) {
        LocalDate d;
        try { d = LocalDate.parse(f.getOrDefault("birth", "")); } catch (Exception e) { return no("生日格式不正确"); }
        if (d.isAfter(LocalDate.now())) return no("生日不能晚于今天");
        a.birth = d.toString();
        return ok(null);
    }

    static Res setEdu(Map<String, String> f, Acc a) {
        String edu = f.getOrDefault("education", "");
        if (!EDUCATION.contains(edu)) return no("请选择学历");
        a.education = edu;
        return ok(null);
    }

    static Res setCareers(Map<String, String> f, Acc a) {
        String job = f.getOrDefault("job", "").trim();
        if (job.isEmpty()) return no("请选择职业");
        a.job = job;
        return ok(null);
    }

    static Res uploadPortrait(Map<String, String> f, Acc a) throws Exception {
        byte[] img;
        try { img = Base64.getMimeDecoder().decode(f.getOrDefault("portrait", "")); } catch (IllegalArgumentException e) { img = new byte[0]; }
        if (img.length == 0 || ImageIO.read(new java.io.ByteArrayInputStream(img)) == null) return no("图片数据无效");
        a.portrait = img;
        a.portraitUrl = base + "portrait/" + a.code + "?v=" + (++a.portraitVersion);
        return ok(a.portraitUrl);
    }

    // ---- disciples and sharing ----
    static Res getDescDetail(Map<String, String> f, Acc a) {
        String t = f.get("token");
        List<Acc> d = disciples(a);
        int v = valid(d), next = v < 1 ? 1 : v < 3 ? 3 : v < 10 ? 10 : 0;
        String levelText = "当前等级：<font color='#ff4040'>" + level(v) + "</font>" + (next > 0 ? "，再收<font color='#ff4040'>" + (next - v) + "</font>名有效徒弟升级" : "，已是最高等级");
        return ok(map("validDescCount", v, "descCount", d.size(), "descDescCount", descDesc(a).size(),
                "todayDesc", d.stream().filter(x -> x.masterTime.toLocalDate().equals(LocalDate.now())).count(),
                "descAward", sum(a, "desc"), "fromDesc", sum(a, "fromDesc"), "fromDescDesc", sum(a, "descDesc"), "totalEarn", sum(a, null),
                "code", a.code, "qrcodeContent", inviteLink(a),
                "docs", List.of("你的邀请码是 " + a.code + "，已收徒 " + d.size() + " 人", "每收一名徒弟奖励 1.00 元", "徒弟填写邀请码，你再得 0.10 元贡献", "徒孙填写邀请码，你得 0.20 元贡献"),
                "levelText", levelText, "levelUrl", page("level", t), "descContriLink", page("descContri", t), "coverLink", page("cover", t)));
    }

    static Res getDescInfo(Map<String, String> f, Acc a) {
        List<Acc> d = disciples(a);
        List<Object> items = new ArrayList<>();
        for (Acc x : d) items.add(map("nick", x.nick, "time", x.masterTime.toLocalDate().toString(), "valid", !x.phone.isEmpty()));
        return ok(map("totalDesc", d.size(), "validDesc", valid(d), "items", items));
    }

    static Res getShareInfo(Map<String, String> f, Acc a) {
        String type = f.getOrDefault("type", "");
        if (!type.equals("0") && !type.equals("1")) return no("分享类型不正确");
        return ok(share(a, Integer.parseInt(type)));
    }

    static Res getShareClientInfo(Map<String, String> f, Acc a) {
        // friends: QQ first but optional (skipped when missing), then WeChat (required); moments: WeChat only
        return ok(map("list", List.of(client("com.tencent.mobileqq", "QQ", 1), client("com.tencent.mm", "微信", 0)),
                "listQuan", List.of(client("com.tencent.mm", "微信", 0))));
    }

    // ---- withdraw ----
    static Res getWithDrawInfo(Map<String, String> f, Acc a) {
        return ok(map("balance", a.balance, "amounts", AMOUNTS,
                "tips", "可提现余额 " + yuan(a.balance) + " 元，已提现 " + a.withdrawals.size() + " 次；支付宝需填写账号，微信需先关注公众号",
                "recordLink", page("withdrawRecord", f.get("token")), "weichatOffName", "JMT服务号",
                "weichatOffTip", "在微信中搜索并关注公众号「JMT服务号」，提现才能到账", "weichatOffImg", base + "img/wxoff.png"));
    }

    static Res submitWitchDraw(Map<String, String> f, Acc a) {
        int money;
        try { money = Integer.parseInt(f.getOrDefault("money", "")); } catch (NumberFormatException e) { return no("请选择提现金额"); }
        String type = f.getOrDefault("type", ""), account = f.getOrDefault("account", "").trim();
        if (money <= 0 || !AMOUNTS.contains(money)) return no("请选择提现金额");
        if (money > a.balance) return no("余额不足，当前余额 " + yuan(a.balance) + " 元");
        if (!type.equals("1") && !type.equals("2")) return no("请选择提现方式");
        if (type.equals("2") && account.isEmpty()) return no("请填写支付宝账号");
        a.balance -= money;
        a.withdrawals.add(map("amount", money, "channel", type.equals("1") ? "微信" : "支付宝 " + account, "time", now()));
        event("用户" + mask(a.phone) + " 提现 " + yuan(money) + " 元");
        return ok("提现申请已提交，请耐心等待到账", null);
    }

    // ---- GET: pages, images, downloads ----
    static void get(HttpExchange ex, String path, Map<String, String> q) throws Exception {
        String[] p = path.split("/", 2);
        String name = p.length > 1 ? p[1] : "";
        if (p[0].equals("img") && name.matches("(float|banner|share|wxoff|portrait)\\.png")) {
            send(ex, 200, "image/png", png(label(name.replace(".png", ""))));
        } else if (p[0].equals("download") && name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", bytes("stand-in download of " + name + "\n"));
        } else if (p[0].equals("portrait") && byCode(name) != null && byCode(name).portrait != null) {
            byte[] img = byCode(name).portrait;
            send(ex, 200, img.length > 3 && img[1] == 'P' ? "image/png" : "image/jpeg", img);
        } else if (p[0].equals("page")) {
            String body = pageBody(name, tokens.get(q.getOrDefault("token", "")), q);
            if (body == null) send(ex, 404, "text/plain", bytes("not found"));
            else send(ex, 200, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + name + "</title></head><body>" + body + "</body></html>"));
        } else send(ex, 404, "text/plain", bytes("not found"));
    }

    static String pageBody(String name, Acc a, Map<String, String> q) {
        if (name.equals("notices")) return "<h3>最新动态</h3>" + ul(events);
        if (name.equals("invite")) {
            Acc m = byCode(q.getOrDefault("code", ""));
            return m == null ? null : "<h3>" + esc(m.nick) + " 邀请你加入</h3><p>注册时填写邀请码 <b>" + m.code + "</b>，立得 0.50 元</p>";
        }
        if (!Set.of("level", "teacherLevel", "teach", "sign", "todayEarn", "descContri", "banner", "cover", "activity", "withdrawRecord").contains(name)) return null;
        if (a == null) return "<p>请先登录</p>";
        List<Acc> d = disciples(a);
        List<String> rows = new ArrayList<>();
        switch (name) {
            case "level": return "<h3>师傅等级</h3><p>当前：" + level(valid(d)) + "，有效徒弟 " + valid(d) + " 人</p>" + ul(List.of("见习师傅：0人", "铜牌师傅：1人", "银牌师傅：3人", "金牌师傅：10人"));
            case "teacherLevel": return "<h3>分享等级</h3><p>当前：" + shareLevel(a) + "，徒弟 " + d.size() + " 人，徒孙 " + descDesc(a).size() + " 人</p>";
            case "teach": return "<h3>收徒攻略</h3>" + ul(List.of("把邀请链接分享给朋友：" + inviteLink(a), "朋友注册时填写邀请码 " + a.code, "每收一名徒弟奖励 1.00 元"));
            case "sign": return "<h3>签到</h3><p>你已注册 " + (ChronoUnit.DAYS.between(a.registered.toLocalDate(), LocalDate.now()) + 1) + " 天</p>";
            case "banner": case "activity": return "<h3>邀请活动</h3><p>邀请码 <b>" + a.code + "</b>，已邀请 " + d.size() + " 人</p>" + ul(events);
            case "cover": for (Acc x : d) rows.add(esc(x.nick) + "（" + x.masterTime.toLocalDate() + "）"); return "<h3>我的徒弟</h3>" + ul(rows);
            case "withdrawRecord":
                for (Map<String, Object> w : a.withdrawals) rows.add(w.get("time") + " " + esc(String.valueOf(w.get("channel"))) + " " + yuan((Integer) w.get("amount")) + " 元");
                return "<h3>提现记录</h3>" + (rows.isEmpty() ? "<p>暂无提现记录</p>" : ul(rows));
            default: // todayEarn, descContri
                for (Earn e : a.earns) if (name.equals("todayEarn") ? e.day.equals(LocalDate.now()) : !e.kind.equals("bind")) rows.add(e.day + " " + esc(e.note) + " +" + yuan(e.amount) + " 元");
                return "<h3>" + (name.equals("todayEarn") ? "今日收益 " + yuan(todayEarn(a)) : "徒弟贡献 " + yuan(sum(a, "desc") + sum(a, "fromDesc") + sum(a, "descDesc"))) + " 元</h3>" + (rows.isEmpty() ? "<p>暂无记录</p>" : ul(rows));
        }
    }

    // ---- rules shared by the handlers ----
    static boolean canBeMaster(Acc a, Acc m) {
        for (Acc x = m; x != null; x = x.master) if (x == a) return false;
        return true;
    }

    static void makeMaster(Acc a, Acc m) {
        a.master = m;
        a.masterTime = LocalDateTime.now();
        credit(a, 50, "bind", "填写邀请码奖励");
        credit(m, 100, "desc", "收徒奖励：" + a.nick);
        credit(m, 10, "fromDesc", "徒弟贡献：" + a.nick);
        if (m.master != null) credit(m.master, 20, "descDesc", "徒孙贡献：" + a.nick);
        event(a.nick + " 拜 " + m.nick + " 为师");
    }

    static void credit(Acc a, int amount, String kind, String note) {
        Earn e = new Earn();
        e.amount = amount; e.kind = kind; e.note = note;
        a.earns.add(e);
        a.balance += amount;
    }

    static int sum(Acc a, String kind) { return a.earns.stream().filter(e -> kind == null || e.kind.equals(kind)).mapToInt(e -> e.amount).sum(); }
    static int todayEarn(Acc a) { return a.earns.stream().filter(e -> e.day.equals(LocalDate.now())).mapToInt(e -> e.amount).sum(); }
    static List<Acc> disciples(Acc a) { return accounts.stream().filter(x -> x.master == a).toList(); }
    static List<Acc> descDesc(Acc a) { return accounts.stream().filter(x -> x.master != null && x.master.master == a).toList(); }
    static int valid(List<Acc> d) { return (int) d.stream().filter(x -> !x.phone.isEmpty()).count(); }
    static String level(int valid) { return valid >= 10 ? "金牌师傅" : valid >= 3 ? "银牌师傅" : valid >= 1 ? "铜牌师傅" : "见习师傅"; }
    static String shareLevel(Acc a) { return "Lv" + Math.min(5, 1 + (disciples(a).size() + descDesc(a).size()) / 2); }
    static String portrait(Acc a) { return a.portraitUrl != null ? a.portraitUrl : base + "img/portrait.png"; }
    static String inviteLink(Acc a) { return base + "page/invite?code=" + a.code; }
    static String page(String name, String token) { return base + "page/" + name + "?token=" + URLEncoder.encode(token, StandardCharsets.UTF_8); }

    static Map<String, Object> share(Acc a, int type) {
        return map("title", type == 0 ? a.nick + " 邀请你一起赚零花钱" : "我已经赚了 " + yuan(sum(a, null)) + " 元",
                "abs", "注册时填写邀请码 " + a.code + "，立得 0.50 元", "link", inviteLink(a), "image", base + "img/share.png");
    }

    static Map<String, Object> client(String pkg, String appName, int optional) {
        return map("type", 1, "optional", optional, "packageName", pkg, "appName", appName, "downloadUrl", base + "download/" + pkg + ".apk");
    }

    static Acc byPhone(String phone) { return accounts.stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null); }
    static Acc byOpenId(String id) { return accounts.stream().filter(x -> id.equals(x.openId)).findFirst().orElse(null); }
    static Acc byCode(String code) { return accounts.stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null); }

    static String newToken(Acc a) {
        String t = HexFormat.of().formatHex(randomBytes(16));
        tokens.put(t, a);
        return t;
    }

    static byte[] randomBytes(int n) { byte[] b = new byte[n]; RND.nextBytes(b); return b; }

    static String newInviteCode() {
        while (true) {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < 6; i++) c.append(CODE_CHARS.charAt(RND.nextInt(CODE_CHARS.length())));
            if (byCode(c.toString()) == null) return c.toString();
        }
    }

    static String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static void event(String text) {
        events.addFirst(now().substring(5) + " " + text);
        if (events.size() > 20) events.removeLast();
    }

    static BufferedImage label(String text) {
        BufferedImage img = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(255, 120, 60));
        g.fillRect(0, 0, 160, 80);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        g.drawString(text, 12, 48);
        g.dispose();
        return img;
    }

    // ---- plumbing ----
    static Res ok(Object data) { return new Res(200, "success", data); }
    static Res ok(String msg, Object data) { return new Res(200, msg, data); }
    static Res no(String msg) { return new Res(400, msg, null); }
    static Res no(int code, String msg) { return new Res(code, msg, null); }
    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    static String yuan(int fen) { return String.format("%d.%02d", fen / 100, fen % 100); }
    static String mask(String phone) { return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;"); }
    static String ul(List<String> items) { return "<ul>" + items.stream().map(i -> "<li>" + esc(i) + "</li>").reduce("", String::concat) + "</ul>"; }
    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, v) -> j.add(json(k.toString()) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(v -> j.add(json(v)));
            return j.toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : o.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
