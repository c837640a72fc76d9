/*
 * Stand-in for the app's backend, which cannot be had here: a small in-memory server on 127.0.0.1
 * that answers the calls the app makes (the interfaces in com.evritro.jmt.api), computed from the requests.
 * JDK 17 only. Start: java [switches] stubs/StubServer.java [port]   (default port 8080)
 * Switches: -Dimage.code=false (no picture code for bindV3), -Dlogin.qq=false (hide the QQ row),
 * -Dchange.tip=TEXT (change-login tip, "" hides it), -Dwechat.register=true (an unknown WeChat
 * open id gets a new account without a phone instead of code 112).
 * Accounts are made by login/bindV3; each new one starts with a balance of 1000 fen (10.00 yuan)
 * so a withdrawal can be tried. WeChat's sign-in is played plainly: auth code C -> open id
 * "openid-C". Links the app opens are plain HTML pages of this server (/page/...). All state is
 * lost when it stops.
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
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;

public class StubServer {
    static final int START_BALANCE = 1000;
    static final List<Integer> AMOUNTS = List.of(100, 500, 1000, 5000);
    static final List<String> EDUCATION = List.of("小学", "初中", "高中/中专", "大学专科(专科)", "大学本科", "硕士研究生", "博士");
    static final String[] REGIONS = {"广东省:广州市,深圳市,珠海市", "浙江省:杭州市,宁波市", "四川省:成都市,绵阳市", "北京市:东城区,海淀区"};
    static final String[] ROUTES = { // area/ then the handler methods, each answering <area>/<method>
            "login/loginByPwd changePassword getPictureCode bindV3",
            "qxz/loginByWechat getConfig getUserInfo getNotification getFloatIconInfo getWeiChatShareInfo bindMaster"
                    + " getDescDetail getDescInfo getShareClientInfo getShareInfo getAllCity updateLocationCity",
            "user/getUserEditInfo setNick setSex setBirth setEdu setCareers",
            "other/uploadPortrait",
            "income/getWithDrawInfo submitWitchDraw"};
    static final Set<String> OPEN = Set.of("login/loginByPwd", "login/getPictureCode", "login/bindV3", "qxz/loginByWechat", "qxz/getConfig");
    static final boolean IMAGE_CODE = !"false".equals(System.getProperty("image.code"));
    static final boolean LOGIN_QQ = !"false".equals(System.getProperty("login.qq"));
    static final boolean WECHAT_REGISTER = "true".equals(System.getProperty("wechat.register"));
    static final String CHANGE_TIP = System.getProperty("change.tip", "旧版登录方式即将停用，请绑定手机号");
    static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    static final SecureRandom RND = new SecureRandom();
    static final byte[] SECRET = new byte[32];
    static String base;

    record Earn(int amount, String kind, String note, LocalDate day) {}
    static class Acc {
        String phone = "", password = "", openId, nick, birth = "", education = "", job = "", region = "", code, portraitUrl;
        int sex, balance = START_BALANCE;
        byte[] portrait;
        Acc master;
        LocalDate registered = LocalDate.now(), masterDay;
        List<Earn> earns = new ArrayList<>();
        List<String> withdrawals = new ArrayList<>();
    }
    /** The form fields of one request. */
    static class F extends HashMap<String, String> { String s(String k) { return getOrDefault(k, ""); } }
    record Res(int code, String msg, Object data) {}

    static final List<Acc> accounts = new ArrayList<>();
    static final Map<String, Acc> tokens = new HashMap<>();
    static final Set<String> issuedSigns = new HashSet<>();
    static final LinkedList<String> events = new LinkedList<>();
    static final Map<String, String> cities = new LinkedHashMap<>(); // uri -> name
    static final List<Object> provinces = new ArrayList<>();
    static final Map<String, Method> API = new HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        base = "http://127.0.0.1:" + port + "/";
        RND.nextBytes(SECRET);
        for (String r : ROUTES) {
            String area = r.substring(0, r.indexOf('/') + 1);
            for (String m : r.substring(area.length()).split(" ")) API.put(area + m, StubServer.class.getDeclaredMethod(m, F.class, Acc.class));
        }
        for (int p = 1; p <= REGIONS.length; p++) {
            String[] pc = REGIONS[p - 1].split(":"), names = pc[1].split(",");
            List<Object> subs = new ArrayList<>();
            for (int c = 1; c <= names.length; c++) {
                cities.put("cn/" + p + "/" + c, names[c - 1]);
                subs.add(map("name", names[c - 1], "uri", "cn/" + p + "/" + c, "subs", List.of()));
            }
            provinces.add(map("name", pc[0], "uri", "cn/" + p, "subs", subs));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { e.printStackTrace(); send(ex, 500, "text/plain", bytes("error")); } finally { ex.close(); }
        });
        server.start(); // default executor: one thread, so the state needs no locks
        System.out.println("StubServer on " + base + " image.code=" + IMAGE_CODE + " login.qq=" + LOGIN_QQ + " wechat.register=" + WECHAT_REGISTER);
    }

    static void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().substring(1);
        if (ex.getRequestMethod().equals("POST") && API.containsKey(path)) {
            F f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Acc a = tokens.get(f.s("token"));
            Res r = a == null && !OPEN.contains(path) ? new Res(401, "请先登录", null) : (Res) API.get(path).invoke(null, f, a);
            send(ex, 200, "application/json; charset=utf-8", bytes(json(map("code", r.code, "msg", r.msg, "data", r.data))));
        } else if (ex.getRequestMethod().equals("GET")) get(ex, path, form(ex.getRequestURI().getRawQuery()));
        else send(ex, 404, "text/plain", bytes("not found"));
    }

    // ---- login ----
    static Res loginByPwd(F f, Acc a) {
        if (f.s("phone").isEmpty() || f.s("password").isEmpty()) return no("请输入手机号和密码");
        Acc acc = byPhone(f.s("phone"));
        if (acc == null) return no("该手机号未注册");
        return acc.password.equals(f.s("password")) ? ok(newToken(acc)) : no("密码错误");
    }

    static Res changePassword(F f, Acc a) {
        String pw = f.s("password");
        if (!a.password.equals(f.s("old"))) return no("原密码错误");
        if (!pw.equals(f.s("confirm"))) return no("两次输入的密码不一致");
        if (pw.length() < 6) return no("新密码至少6位");
        a.password = pw;
        return ok("密码修改成功", null);
    }

    static Res getPictureCode(F f, Acc a) throws Exception {
        String code = randomCode(4), vtime = String.valueOf(System.currentTimeMillis()), vsign = sign(code + vtime);
        issuedSigns.add(vsign);
        return ok(map("image", Base64.getEncoder().encodeToString(draw(code, 120, 44, true)), "vtime", vtime, "vsign", vsign));
    }

    static Res bindV3(F f, Acc a) throws Exception {
        String phone = f.s("phone"), pw = f.s("password"), openId = f.s("openId"), vsign = f.s("vsign"), vtime = f.s("vtime");
        if (!phone.matches("1\\d{10}")) return no("请输入正确的手机号");
        if (pw.length() < 6) return no("密码至少6位");
        if (IMAGE_CODE) {
            String code = f.s("code").trim().toUpperCase(Locale.ROOT);
            if (code.isEmpty()) return no("请输入图片验证码");
            if (!issuedSigns.contains(vsign) || !vtime.matches("\\d{1,15}")) return no("图片验证码已失效，请刷新");
            if (System.currentTimeMillis() - Long.parseLong(vtime) > 5 * 60_000) return no("图片验证码已过期，请刷新");
            if (!sign(code + vtime).equals(vsign)) return no("图片验证码错误");
        }
        // the account being bound: the logged-in one while it has no phone, else the one of the open id
        Acc target = a != null && a.phone.isEmpty() ? a : openId.isEmpty() ? null : byOpenId(openId);
        Acc acc = byPhone(phone);
        // a registered phone is refused, unless its owner (right password) binds a new WeChat open id to it
        if (acc != null && acc != target && (target != null || openId.isEmpty() || acc.openId != null || !acc.password.equals(pw))) return no("该手机号已注册");
        if (acc == null) acc = target != null ? target : newAcc("用户" + phone.substring(7), null);
        acc.phone = phone;
        acc.password = pw;
        if (!openId.isEmpty()) acc.openId = openId;
        Acc inviter = byCode(f.s("inviter"));
        if (acc.master == null && inviter != null && canBeMaster(acc, inviter)) makeMaster(acc, inviter);
        issuedSigns.remove(vsign);
        return ok(newToken(acc));
    }

    static Res loginByWechat(F f, Acc a) {
        if (f.s("code").isEmpty()) return no("微信授权失败");
        String openId = "openid-" + f.s("code");
        Acc acc = byOpenId(openId);
        if (acc == null && WECHAT_REGISTER) acc = newAcc("微信用户", openId);
        return acc == null ? new Res(112, "请先绑定手机号", openId) : ok(newToken(acc));
    }

    // ---- config and the me tab ----
    static Res getConfig(F f, Acc a) {
        return ok(map("isShowLoginQQ", "" + LOGIN_QQ,
                "serviceQQ", map("qqTips", "有问题请加客服QQ群", "qqNumber", "123456789", "qqKeyAndroid", "stub-qq-group-key"),
                "imageValidCodeEnable", "" + IMAGE_CODE, "changeLoginAppTip", CHANGE_TIP,
                "descIntro", "<p>每收一名徒弟奖励<font color='#ff4040'>1.00元</font>，徒弟也得<font color='#ff4040'>0.50元</font></p>",
                "floatIcon", base + "img/float.png"));
    }

    static Res getUserInfo(F f, Acc a) {
        String t = f.s("token");
        List<Acc> d = disciples(a);
        return ok(map("nick", a.nick, "phone", a.phone, "portrait", portrait(a), "masterId", a.master == null ? "" : a.master.code,
                "todayEarn", todayEarn(a), "balance", a.balance, "withdrawCount", a.withdrawals.size(),
                "validDescCount", valid(d), "descCount", d.size(), "descDescCount", descDesc(a).size(),
                "level", level(valid(d)), "shareLevel", shareLevel(a), "registerDay", registerDay(a), "inviteCode", a.code,
                "todayEarnLink", page("todayEarn", t), "descContriLink", page("descContri", t), "levelLink", page("level", t),
                "teacherLevelLink", page("teacherLevel", t), "teachLink", page("teach", t), "signLink", page("sign", t),
                "bannerImage", base + "img/banner.png", "bannerLink", page("banner", t)));
    }

    static Res getNotification(F f, Acc a) {
        List<String> texts = new ArrayList<>(events.subList(0, Math.min(5, events.size())));
        List<Object> notices = new ArrayList<>();
        for (String e : texts.subList(0, Math.min(3, texts.size()))) notices.add(map("title", "最新动态", "content", e, "link", page("banner", f.s("token"))));
        return ok(map("notices", notices, "texts", texts));
    }

    static Res getFloatIconInfo(F f, Acc a) {
        return ok(map("icon", base + "img/float.png", "link", page("activity", f.s("token")), "show", true));
    }

    static Res getWeiChatShareInfo(F f, Acc a) {
        Map<String, Object> c = client("com.tencent.mm", "微信", 0);
        c.putAll(share(a, 0));
        return ok(c);
    }

    static Res bindMaster(F f, Acc a) {
        String code = f.s("code").trim();
        if (code.isEmpty()) return no("请输入邀请码");
        if (a.master != null) return no("你已经有师傅了");
        if (code.equalsIgnoreCase(a.code)) return no("不能填写自己的邀请码");
        Acc m = byCode(code);
        if (m == null) return no("邀请码不存在");
        if (!canBeMaster(a, m)) return no("不能拜自己的徒弟为师");
        makeMaster(a, m);
        return ok("绑定成功，获得奖励0.50元", null);
    }

    // ---- regions ----
    static Res getAllCity(F f, Acc a) {
        return ok(map("current", map("name", cities.getOrDefault(a.region, "未设置"), "uri", a.region), "all", provinces));
    }

    static Res updateLocationCity(F f, Acc a) {
        if (!cities.containsKey(f.s("uri"))) return no("请选择一个城市");
        a.region = f.s("uri");
        return ok(null);
    }

    // ---- profile ----
    static Res getUserEditInfo(F f, Acc a) {
        return ok(map("nick", a.nick, "portrait", portrait(a), "sex", a.sex, "birth", a.birth, "education", a.education, "job", a.job));
    }

    static Res setNick(F f, Acc a) {
        String nick = f.s("nick").trim();
        if (nick.isEmpty() || nick.length() > 20) return no(nick.isEmpty() ? "昵称不能为空" : "昵称最多20个字");
        a.nick = nick;
        return ok(null);
    }

    static Res setSex(F f, Acc a) {
        if (!f.s("sex").matches("[12]")) return no("请选择性别");
        a.sex = Integer.parseInt(f.s("sex"));
        return ok(null);
    }

    static Res setBirth(F f, Acc a) {
        LocalDate d;
        try { d = LocalDate.parse(f.s("birth")); } catch (Exception e) { return no("生日格式不正确"); }
        if (d.isAfter(LocalDate.now())) return no("生日不能晚于今天");
        a.birth = d.toString();
        return ok(null);
    }

    static Res setEdu(F f, Acc a) {
        if (!EDUCATION.contains(f.s("education"))) return no("请选择学历");
        a.education = f.s("education");
        return ok(null);
    }

    static Res setCareers(F f, Acc a) {
        if (f.s("job").trim().isEmpty()) return no("请选择职业");
        a.job = f.s("job").trim();
        return ok(null);
    }

    static Res uploadPortrait(F f, Acc a) {
        byte[] img;
        try { img = Base64.getMimeDecoder().decode(f.s("portrait")); if (ImageIO.read(new ByteArrayInputStream(img)) == null) throw new Exception(); }
        catch (Exception e) { return no("图片数据无效"); }
        a.portrait = img;
        a.portraitUrl = base + "portrait/" + a.code + "?t=" + System.currentTimeMillis();
        return ok(a.portraitUrl);
    }

    // ---- disciples and sharing ----
    static Res getDescDetail(F f, Acc a) {
        String t = f.s("token");
        List<Acc> d = disciples(a);
        int v = valid(d), next = v < 1 ? 1 : v < 3 ? 3 : v < 10 ? 10 : 0;
        return ok(map("validDescCount", v, "descCount", d.size(), "descDescCount", descDesc(a).size(),
                "todayDesc", d.stream().filter(x -> x.masterDay.equals(LocalDate.now())).count(),
                "descAward", sum(a, "desc"), "fromDesc", sum(a, "fromDesc"), "fromDescDesc", sum(a, "descDesc"), "totalEarn", sum(a, null),
                "code", a.code, "qrcodeContent", inviteLink(a),
                "docs", List.of("你的邀请码 " + a.code + "，已收徒 " + d.size() + " 人", "每收一名徒弟奖励 1.00 元", "徒弟再贡献 0.10 元，徒孙贡献 0.20 元"),
                "levelText", "当前等级：<font color='#ff4040'>" + level(v) + "</font>" + (next > 0 ? "，再收" + (next - v) + "名有效徒弟升级" : ""),
                "levelUrl", page("level", t), "descContriLink", page("descContri", t), "coverLink", page("cover", t)));
    }

    static Res getDescInfo(F f, Acc a) {
        List<Acc> d = disciples(a);
        List<Object> items = new ArrayList<>();
        for (Acc x : d) items.add(map("nick", x.nick, "time", x.masterDay.toString(), "valid", !x.phone.isEmpty()));
        return ok(map("totalDesc", d.size(), "validDesc", valid(d), "items", items));
    }

    static Res getShareInfo(F f, Acc a) {
        return f.s("type").matches("[01]") ? ok(share(a, Integer.parseInt(f.s("type")))) : no("分享类型不正确");
    }

    static Res getShareClientInfo(F f, Acc a) {
        // friends: QQ first but optional (skipped when missing), then WeChat (required); moments: WeChat only
        return ok(map("list", List.of(client("com.tencent.mobileqq", "QQ", 1), client("com.tencent.mm", "微信", 0)),
                "listQuan", List.of(client("com.tencent.mm", "微信", 0))));
    }

    // ---- withdraw ----
    static Res getWithDrawInfo(F f, Acc a) {
        return ok(map("balance", a.balance, "amounts", AMOUNTS,
                "tips", "可提现 " + yuan(a.balance) + " 元，已提现 " + a.withdrawals.size() + " 次；支付宝需填写账号",
                "recordLink", page("withdrawRecord", f.s("token")), "weichatOffName", "JMT服务号",
                "weichatOffTip", "提现到微信前请先关注公众号「JMT服务号」", "weichatOffImg", base + "img/wxoff.png"));
    }

    static Res submitWitchDraw(F f, Acc a) {
        int money = f.s("money").matches("\\d{1,9}") ? Integer.parseInt(f.s("money")) : 0;
        String type = f.s("type"), account = f.s("account").trim();
        if (!AMOUNTS.contains(money)) return no("请选择提现金额");
        if (money > a.balance) return no("余额不足，当前余额 " + yuan(a.balance) + " 元");
        if (!type.matches("[12]")) return no("请选择提现方式");
        if (type.equals("2") && account.isEmpty()) return no("请填写支付宝账号");
        a.balance -= money;
        a.withdrawals.add(now() + " " + (type.equals("1") ? "微信" : "支付宝 " + account) + " " + yuan(money) + " 元");
        event(a.nick + " 提现 " + yuan(money) + " 元");
        return ok("提现申请已提交，请耐心等待到账", null);
    }

    // ---- GET: pages, images, downloads ----
    static void get(HttpExchange ex, String path, F q) throws Exception {
        String dir = path.contains("/") ? path.substring(0, path.indexOf('/')) : path, name = path.substring(dir.length()).replaceFirst("^/", "");
        Acc owner = dir.equals("portrait") ? byCode(name) : null;
        String body = dir.equals("page") ? pageBody(name, tokens.get(q.s("token")), q) : null;
        if (dir.equals("img") && name.matches("(float|banner|share|wxoff|portrait)\\.png")) send(ex, 200, "image/png", draw(name.replace(".png", ""), 160, 80, false));
        else if (dir.equals("download") && name.endsWith(".apk")) send(ex, 200, "application/vnd.android.package-archive", bytes("stand-in download of " + name + "\n"));
        else if (owner != null && owner.portrait != null) send(ex, 200, owner.portrait[1] == 'P' ? "image/png" : "image/jpeg", owner.portrait);
        else if (body != null) send(ex, 200, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + name + "</title></head><body>" + body + "</body></html>"));
        else send(ex, 404, "text/plain", bytes("not found"));
    }

    static String pageBody(String name, Acc a, F q) {
        if (name.equals("invite")) {
            Acc m = byCode(q.s("code"));
            return m == null ? null : "<h3>" + esc(m.nick) + " 邀请你加入</h3><p>注册时填写邀请码 <b>" + m.code + "</b>，立得 0.50 元</p>";
        }
        if (!Set.of("level", "teacherLevel", "teach", "sign", "todayEarn", "descContri", "banner", "cover", "activity", "withdrawRecord").contains(name)) return null;
        if (a == null) return "<p>请先登录</p>";
        List<Acc> d = disciples(a);
        List<String> rows = new ArrayList<>();
        switch (name) {
            case "level": return "<h3>师傅等级：" + level(valid(d)) + "</h3><p>有效徒弟 " + valid(d) + " 人（铜牌1，银牌3，金牌10）</p>";
            case "teacherLevel": return "<h3>分享等级：" + shareLevel(a) + "</h3><p>徒弟 " + d.size() + " 人，徒孙 " + descDesc(a).size() + " 人</p>";
            case "teach": return "<h3>收徒攻略</h3><p>分享 " + inviteLink(a) + "，朋友注册时填写邀请码 " + a.code + "</p>";
            case "sign": return "<h3>签到</h3><p>你已注册 " + registerDay(a) + " 天</p>";
            case "banner": case "activity": return "<h3>邀请活动</h3><p>邀请码 <b>" + a.code + "</b>，已邀请 " + d.size() + " 人</p>" + ul(events);
            case "cover": for (Acc x : d) rows.add(x.nick + " " + x.masterDay); return "<h3>我的徒弟</h3>" + ul(rows);
            case "withdrawRecord": return "<h3>提现记录</h3>" + (a.withdrawals.isEmpty() ? "<p>暂无提现记录</p>" : ul(a.withdrawals));
            default: // todayEarn, descContri
                boolean today = name.equals("todayEarn");
                for (Earn e : a.earns) if (today ? e.day.equals(LocalDate.now()) : !e.kind.equals("bind")) rows.add(e.day + " " + e.note + " +" + yuan(e.amount()) + " 元");
                return "<h3>" + (today ? "今日收益 " + yuan(todayEarn(a)) : "徒弟贡献 " + yuan(sum(a, null) - sum(a, "bind"))) + " 元</h3>" + ul(rows);
        }
    }

    // ---- rules shared by the handlers ----
    static boolean canBeMaster(Acc a, Acc m) {
        for (Acc x = m; x != null; x = x.master) if (x == a) return false;
        return true;
    }

    static void makeMaster(Acc a, Acc m) {
        a.master = m;
        a.masterDay = LocalDate.now();
        credit(a, 50, "bind", "填写邀请码奖励");
        credit(m, 100, "desc", "收徒奖励：" + a.nick);
        credit(m, 10, "fromDesc", "徒弟贡献：" + a.nick);
        if (m.master != null) credit(m.master, 20, "descDesc", "徒孙贡献：" + a.nick);
        event(a.nick + " 拜 " + m.nick + " 为师");
    }

    static void credit(Acc a, int amount, String kind, String note) {
        a.earns.add(new Earn(amount, kind, note, LocalDate.now()));
        a.balance += amount;
    }

    static int sum(Acc a, String kind) { return a.earns.stream().filter(e -> kind == null || e.kind.equals(kind)).mapToInt(Earn::amount).sum(); }
    static int todayEarn(Acc a) { return a.earns.stream().filter(e -> e.day.equals(LocalDate.now())).mapToInt(Earn::amount).sum(); }
    static long registerDay(Acc a) { return LocalDate.now().toEpochDay() - a.registered.toEpochDay() + 1; }
    static List<Acc> disciples(Acc a) { return accounts.stream().filter(x -> x.master == a).toList(); }
    static List<Acc> descDesc(Acc a) { return accounts.stream().filter(x -> x.master != null && x.master.master == a).toList(); }
    static int valid(List<Acc> d) { return (int) d.stream().filter(x -> !x.phone.isEmpty()).count(); }
    static String level(int valid) { return valid >= 10 ? "金牌师傅" : valid >= 3 ? "银牌师傅" : valid >= 1 ? "铜牌师傅" : "见习师傅"; }
    static String shareLevel(Acc a) { return "Lv" + Math.min(5, 1 + (disciples(a).size() + descDesc(a).size()) / 2); }
    static String portrait(Acc a) { return a.portraitUrl != null ? a.portraitUrl : base + "img/portrait.png"; }
    static String inviteLink(Acc a) { return base + "page/invite?code=" + a.code; }
    static String page(String name, String token) { return base + "page/" + name + "?token=" + token; }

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

    static Acc newAcc(String nick, String openId) {
        Acc a = new Acc();
        a.nick = nick;
        a.openId = openId;
        do a.code = randomCode(6); while (byCode(a.code) != null);
        accounts.add(a);
        event(nick + " 注册成功");
        return a;
    }

    static String newToken(Acc a) {
        String t = randomCode(32);
        tokens.put(t, a);
        return t;
    }

    static String randomCode(int n) {
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < n; i++) c.append(CHARS.charAt(RND.nextInt(CHARS.length())));
        return c.toString();
    }

    /** HMAC-SHA256 of the text under this run's secret, in hex: vsign = sign(CODE + vtime). */
    static String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static void event(String text) {
        events.addFirst(now().substring(5, 16) + " " + text);
        if (events.size() > 20) events.removeLast();
    }

    /** A PNG of the text; a picture code (noisy) gets noise lines and a colour per character. */
    static byte[] draw(String text, int w, int h, boolean noisy) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(noisy ? new Color(235, 240, 245) : new Color(255, 120, 60));
        g.fillRect(0, 0, w, h);
        for (int i = 0; noisy && i < 6; i++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.drawLine(RND.nextInt(w), RND.nextInt(h), RND.nextInt(w), RND.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, noisy ? 28 : 20));
        g.setColor(Color.WHITE);
        for (int i = 0; i < text.length(); i++) {
            if (noisy) g.setColor(new Color(RND.nextInt(150), RND.nextInt(150), RND.nextInt(150)));
            g.drawString(text.substring(i, i + 1), 10 + i * (noisy ? 26 : 14), h / 2 + 10 + (noisy ? RND.nextInt(7) - 3 : 0));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- plumbing ----
    static Res ok(Object data) { return new Res(200, "success", data); }
    static Res ok(String msg, Object data) { return new Res(200, msg, data); }
    static Res no(String msg) { return new Res(400, msg, null); }
    static String now() { return LocalDateTime.now().withNano(0).toString().replace('T', ' '); }
    static String yuan(int fen) { return String.format("%d.%02d", fen / 100, fen % 100); }
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
    static String ul(List<String> items) { return "<ul>" + items.stream().map(i -> "<li>" + esc(i) + "</li>").reduce("", String::concat) + "</ul>"; }
    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    static F form(String s) {
        F m = new F();
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** JSON of null, numbers, booleans, strings, maps and collections. */
    static String json(Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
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
