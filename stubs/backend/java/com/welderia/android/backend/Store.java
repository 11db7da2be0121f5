/* Part of the stand-in for the app's server (see Backend): its in-memory state and rules. */
package com.welderia.android.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The backend's state (users, tokens, SMS codes, contracts, bills, orders, releases) and its rules.
 * Each endpoint answers a {code, message, data} map built from this state and the request.
 */
final class Store {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter LEASE_DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    /** Unpaid bills due within this many days (or overdue) can be paid now. */
    private static final int PAYABLE_WITHIN_DAYS = 30;
    private static final List<String> NEEDS_LOGIN = Arrays.asList("user/verify", "user/checkVerify",
            "user/home", "user/contracts", "user/bills", "pay/bill", "pay/order", "pay/confirm/order");

    private final Seed seed;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();          // mobile -> {action, code}, until used
    private final Map<String, String> sent = new HashMap<>();             // mobile -> last code made
    private final Map<String, String[]> verifications = new HashMap<>();  // params -> {mobile, name, id}
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextBillId = 1001;
    private int nextOrder = 1;

    Store(Seed seed) {
        this.seed = seed;
        for (User u : seed.users) {
            users.put(u.mobile, u);
            if (u.token != null) {
                tokens.put(u.token, u);
            }
            for (Contract c : u.contracts) {
                c.start = LocalDate.now().plusDays(c.start_in_days);
                c.bills = new ArrayList<>();
                if (!"to_pay".equals(c.status)) {
                    addBills(c, "finished".equals(c.status) ? c.months : c.paid_months);
                }
            }
        }
    }

    synchronized Map<String, Object> handle(String name, Map<String, String> p, String baseUrl) {
        User user = tokens.get(p.get("api_token"));
        if (NEEDS_LOGIN.contains(name) && user == null) {
            return reply("401", "登录信息已过期，请重新登录", null);
        }
        switch (name) {
            case "intro": return intro(user);
            case "app/check_for_update": return checkForUpdate(p, baseUrl);
            case "app/hotfix": return hotfix(p, baseUrl);
            case "user/code": return sendCode(p.get("mobile"), p.get("action"));
            case "user/register": return register(p.get("mobile"), p.get("code"));
            case "user/login/code": return login(p.get("mobile"), p.get("code"));
            case "user/logout": return logout(p.get("api_token"));
            case "user/verify": return verify(user, trim(p.get("truename")), trim(p.get("id_number")));
            case "user/checkVerify": return checkVerify(user, p.get("params"), p.get("sign"));
            case "user/home": return home(user, baseUrl);
            case "user/contracts": return contracts(user);
            case "user/bills": return bills(user, p.get("contract_no"));
            case "pay/bill": return payBills(user, p.get("bill_ids"));
            case "pay/order": return payFirst(user, p.get("contract_no"));
            case "pay/confirm/order": return confirmOrder(user, p.get("contract_no"));
            default: return null;
        }
    }

    synchronized String lastCode(String mobile) {
        return sent.get(mobile);
    }

    synchronized String token(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : u.token;
    }

    /** Alipay's payment notice: the order is paid, so its bills (or the contract's first payment) are. */
    synchronized boolean markPaid(String outTradeNo) {
        Order o = orders.get(outTradeNo);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        for (Bill b : o.bills) {
            if (!b.paid) {
                b.fine = fine(b);
                b.paid = true;
            }
        }
        if (o.contract != null) {
            o.contract.status = "active";
            addBills(o.contract, 1);
        }
        return true;
    }

    synchronized byte[] file(String name) {
        for (Release r : seed.releases) {
            if (name.equals(r.file)) {
                // The body is a single line of text naming the platform and version. It is not an
                // installable package, unlike the real update download, so an app that fetches
                // this URL gets nothing it can install.
                return ("stand-in APK " + r.platform + " " + r.version + "\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        for (Patch p : seed.patches) {
            if (name.equals(p.file)) {
                // The patch body is also a single line of text naming the two versions. It is not
                // a real patch file, so applying it cannot change the app as a real hot fix would.
                return ("stand-in patch " + p.app_version + " -> " + p.patch_version + "\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        for (User u : users.values()) {
            if (name.equals(u.avstar)) {
                return avatar();
            }
        }
        return null;
    }

    /** A user's avatar picture: a plain 48x48 PNG. */
    private static byte[] avatar() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- app ----

    private Map<String, Object> intro(User u) {
        boolean expired = u != null && hasExpiredBills(u);
        return ok(map("is_login", flag(u != null), "is_verified", flag(u != null && u.verified),
                "has_expired_bills", flag(expired), "redirect_url", expired ? "chunmian://bill" : ""));
    }

    private Map<String, Object> checkForUpdate(Map<String, String> p, String baseUrl) {
        String asked = trim(p.get("version"));
        Release newest = null;
        for (Release r : seed.releases) {
            if (r.platform.equalsIgnoreCase(trim(p.get("platform")))
                    && (newest == null || compareVersion(r.version, newest.version) > 0)) {
                newest = r;
            }
        }
        if (newest == null || compareVersion(newest.version, asked) <= 0) {
            return ok(map("text", "已是最新版本", "version", asked, "url", "", "force_update", "0"));
        }
        return ok(map("text", newest.text, "version", newest.version, "url", baseUrl + "files/" + newest.file,
                "force_update", flag(compareVersion(asked, newest.force_below) < 0)));
    }

    private Map<String, Object> hotfix(Map<String, String> p, String baseUrl) {
        Patch newest = null;
        for (Patch patch : seed.patches) {
            if (patch.platform.equalsIgnoreCase(trim(p.get("platform"))) && compareVersion(patch.app_version, p.get("version")) == 0
                    && (newest == null || compareVersion(patch.patch_version, newest.patch_version) > 0)) {
                newest = patch;
            }
        }
        if (newest == null) {
            return ok(map("needCache", false, "content", "", "patch_version", ""));
        }
        return ok(map("needCache", true, "content", baseUrl + "files/" + newest.file,
                "patch_version", newest.patch_version));
    }

    // ---- account ----

    private Map<String, Object> sendCode(String mobile, String action) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return fail("请输入正确的手机号");
        }
        boolean registered = users.containsKey(mobile);
        if ("1".equals(action) && registered) {
            return fail("该手机号已注册，请直接登录");
        } else if ("2".equals(action) && !registered) {
            return fail("该手机号尚未注册，请先注册");
        } else if (!"1".equals(action) && !"2".equals(action)) {
            return fail("验证码类型不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{action, code});
        sent.put(mobile, code);
        Backend.log("SMS to " + mobile + ": verification code " + code);
        return ok(map());
    }

    /** A code is good once, for the phone and the action it was sent for. */
    private boolean useCode(String mobile, String action, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[0].equals(action) || !c[1].equals(code)) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private Map<String, Object> register(String mobile, String code) {
        if (users.containsKey(mobile)) {
            return fail("该手机号已注册，请直接登录");
        }
        if (!useCode(mobile, "1", code)) {
            return fail("验证码不正确");
        }
        User u = new User();
        u.mobile = mobile;
        u.uuid = hex(8);
        u.contracts = new ArrayList<>();
        users.put(mobile, u);
        return ok(session(u));
    }

    private Map<String, Object> login(String mobile, String code) {
        User u = users.get(mobile);
        if (u == null) {
            return fail("该手机号尚未注册，请先注册");
        }
        if (!useCode(mobile, "2", code)) {
            return fail("验证码不正确");
        }
        return ok(session(u));
    }

    private Map<String, Object> session(User u) {
        u.token = hex(16);
        tokens.put(u.token, u);
        return map("token", u.token, "uuid", u.uuid, "is_verified", flag(u.verified),
                "has_expired_bills", flag(hasExpiredBills(u)));
    }

    private Map<String, Object> logout(String token) {
        User u = token == null ? null : tokens.remove(token);
        if (u != null && token.equals(u.token)) {
            u.token = null;
        }
        return ok(map());
    }

    private Map<String, Object> verify(User u, String name, String idNumber) {
        if (u.verified) {
            return fail("您已完成实名认证");
        }
        if (name.isEmpty()) {
            return fail("请输入您的姓名");
        }
        if (!idNumber.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return fail("请输入正确的身份证号");
        }
        String params = "biz_no=" + hex(8) + "&cert_name=" + urlEncode(name) + "&cert_no=" + idNumber
                + "&identity_type=2";
        verifications.put(params, new String[]{u.mobile, name, idNumber.toUpperCase()});
        return ok(map("params", params, "app_id", seed.credit_app_id, "sign", sign(params)));
    }

    private Map<String, Object> checkVerify(User u, String params, String sign) {
        String[] v = params == null ? null : verifications.get(params);
        boolean authorized = v != null && v[0].equals(u.mobile) && sign(params).equals(sign);
        if (authorized) {
            verifications.remove(params);
            u.verified = true;
            u.truename = v[1];
            u.id_number = v[2];
        }
        return ok(map("authorized", flag(authorized)));
    }

    private Map<String, Object> home(User u, String baseUrl) {
        List<String> rentInfo = new ArrayList<>();
        Bill next = null;
        for (Contract c : u.contracts) {
            for (Bill b : c.bills) {
                if (!b.paid && "3".equals(b.item_type) && (next == null || b.deadline.isBefore(next.deadline))) {
                    next = b;
                }
            }
        }
        if (next != null) {
            rentInfo.add("￥" + money(next.money) + "  " + next.deadline.format(LEASE_DAY) + "-"
                    + next.deadline.plusMonths(1).minusDays(1).format(LEASE_DAY));
            rentInfo.add("最晚交租日：" + next.deadline.format(DAY));
        }
        String name = u.verified ? u.truename : u.mobile.substring(0, 3) + "****" + u.mobile.substring(7);
        return ok(map("userInfo", map("truename", name, "avstar", u.avstar == null || u.avstar.isEmpty() ? "" : baseUrl + "files/" + u.avstar,
                "rentInfo", rentInfo), "menus", seed.menus));
    }

    // ---- contracts and bills ----

    private Map<String, Object> contracts(User u) {
        List<Object> list = new ArrayList<>();
        for (Contract c : u.contracts) {
            String icon = "finished".equals(c.status) ? "finish" : hasOverdue(c) ? "overdue" : "";
            String link = "to_pay".equals(c.status) ? "chunmian://payorder?contract_no=" + c.contract_no
                    : "chunmian://bill?contract_no=" + c.contract_no;
            list.add(map("contract_no", c.contract_no, "address", c.address,
                    "lease", c.start.format(LEASE_DAY) + "-" + c.start.plusMonths(c.months).minusDays(1).format(LEASE_DAY),
                    "link", link, "status_icon", icon));
        }
        return ok(map("contracts", list));
    }

    private Map<String, Object> bills(User u, String contractNo) {
        boolean all = contractNo == null || contractNo.isEmpty();
        if (!all && contract(u, contractNo) == null) {
            return fail("合同不存在");
        }
        List<Object> unpaid = new ArrayList<>();
        List<Object> paid = new ArrayList<>();
        boolean canSelect = false;
        for (Contract c : u.contracts) {
            if (!all && !c.contract_no.equals(contractNo)) {
                continue;
            }
            List<Object> open = new ArrayList<>();
            List<Object> done = new ArrayList<>();
            for (Bill b : c.bills) {
                BigDecimal fine = b.paid ? b.fine : fine(b);
                long late = ChronoUnit.DAYS.between(b.deadline, LocalDate.now());
                String tag = b.paid ? "" : late > 0 ? "已逾期" + late + "天" : payable(b) ? "待支付" : "";
                canSelect |= !b.paid && payable(b);
                (b.paid ? done : open).add(map("bill_id", b.id, "item_type", b.item_type, "money", money(b.money),
                        "deadline", b.deadline.format(DAY), "is_overdue", flag(fine.signum() > 0),
                        "overdue_fine", money(fine), "tag_text", tag, "can_select", flag(!b.paid && payable(b))));
            }
            if (!open.isEmpty()) {
                unpaid.add(map("contract_no", c.contract_no, "bills", open));
            }
            if (!done.isEmpty()) {
                paid.add(map("contract_no", c.contract_no, "bills", done));
            }
        }
        return ok(map("can_select", flag(canSelect), "unpaid", unpaid, "paid", paid));
    }

    private Map<String, Object> payBills(User u, String billIds) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList((billIds == null ? "" : billIds).split(",")));
        ids.remove("");
        if (ids.isEmpty()) {
            return fail("请先选择账单");
        }
        Order o = new Order();
        for (String id : ids) {
            Bill b = bill(u, id.trim());
            if (b == null || b.paid) {
                return fail("账单不存在或已支付");
            }
            if (!payable(b)) {
                return fail("账单 " + b.id + " 尚未到交租时间");
            }
            o.bills.add(b);
            o.amount = o.amount.add(b.money).add(fine(b));
        }
        return ok(map("pay_req_params", place(o, "房租账单" + o.bills.size() + "笔")));
    }

    private Map<String, Object> payFirst(User u, String contractNo) {
        Contract c = contract(u, contractNo);
        if (c == null) {
            return fail("合同不存在");
        }
        if (!"to_pay".equals(c.status)) {
            return fail("该合同无需支付首期款");
        }
        Order o = new Order();
        o.contract = c;
        o.amount = new BigDecimal(c.monthly_rent).add(new BigDecimal(c.deposit)).add(new BigDecimal(c.down_payment));
        return ok(map("pay_req_params", place(o, "合同" + c.contract_no + "首期款")));
    }

    private Map<String, Object> confirmOrder(User u, String contractNo) {
        Contract c = contract(u, contractNo);
        if (c == null) {
            return fail("合同不存在");
        }
        return ok(map("contract_no", c.contract_no, "monthly_rent", c.monthly_rent, "deposit", c.deposit,
                "down_payment", c.down_payment, "partner", c.partner));
    }

    /** Records the order and gives the Alipay order string for it. */
    private String place(Order o, String subject) {
        o.outTradeNo = "WD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", nextOrder++);
        orders.put(o.outTradeNo, o);
        Backend.log("order " + o.outTradeNo + ": " + money(o.amount) + " " + subject);
        return "out_trade_no=" + o.outTradeNo + "&total_amount=" + money(o.amount) + "&subject=" + urlEncode(subject);
    }

    /** Deposit and down payment at the start, then one rent bill a month; the first paidMonths rents are paid. */
    private void addBills(Contract c, int paidMonths) {
        addBill(c, "1", c.deposit, c.start, true);
        if (new BigDecimal(c.down_payment).signum() > 0) {
            addBill(c, "2", c.down_payment, c.start, true);
        }
        for (int m = 0; m < c.months; m++) {
            addBill(c, "3", c.monthly_rent, c.start.plusMonths(m), m < paidMonths);
        }
    }

    private void addBill(Contract c, String itemType, String money, LocalDate deadline, boolean paid) {
        Bill b = new Bill();
        b.id = String.valueOf(nextBillId++);
        b.item_type = itemType;
        b.money = new BigDecimal(money);
        b.deadline = deadline;
        b.paid = paid;
        b.fine = BigDecimal.ZERO;
        c.bills.add(b);
    }

    private boolean payable(Bill b) {
        return !b.deadline.isAfter(LocalDate.now().plusDays(PAYABLE_WITHIN_DAYS));
    }

    /** A day's fine is fine_rate of the bill for each day past its deadline. */
    private BigDecimal fine(Bill b) {
        long late = ChronoUnit.DAYS.between(b.deadline, LocalDate.now());
        return late <= 0 ? BigDecimal.ZERO
                : b.money.multiply(new BigDecimal(seed.fine_rate)).multiply(BigDecimal.valueOf(late));
    }

    private boolean hasOverdue(Contract c) {
        for (Bill b : c.bills) {
            if (!b.paid && b.deadline.isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasExpiredBills(User u) {
        for (Contract c : u.contracts) {
            if (hasOverdue(c)) {
                return true;
            }
        }
        return false;
    }

    private Contract contract(User u, String contractNo) {
        for (Contract c : u.contracts) {
            if (c.contract_no.equals(contractNo)) {
                return c;
            }
        }
        return null;
    }

    private Bill bill(User u, String id) {
        for (Contract c : u.contracts) {
            for (Bill b : c.bills) {
                if (b.id.equals(id)) {
                    return b;
                }
            }
        }
        return null;
    }

    private String sign(String params) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Backend.toHex(mac.doFinal(params.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers ----

    private static Map<String, Object> reply(String code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return reply("0", "success", data);
    }

    private static Map<String, Object> fail(String message) {
        return reply("-1", message, null);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Backend.toHex(b).toLowerCase();
    }

    /** Dotted versions compared number by number; a missing or non-numeric part counts as 0. */
    static int compareVersion(String a, String b) {
        String[] x = trim(a).split("\\.");
        String[] y = trim(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- state, as read from backend-seed.json ----

    static class Seed {
        String secret;
        String credit_app_id;
        String fine_rate;
        List<Map<String, String>> menus;
        List<Release> releases;
        List<Patch> patches;
        List<User> users;
    }

    static class Release {
        String platform, version, text, force_below, file;
    }

    static class Patch {
        String platform, app_version, patch_version, file;
    }

    static class User {
        String mobile, token, uuid, truename, id_number, avstar;
        boolean verified;
        List<Contract> contracts;
    }

    static class Contract {
        String contract_no, address, partner, monthly_rent, deposit, down_payment;
        String status;      // to_pay (first payment due), active, finished
        int start_in_days, months, paid_months;
        transient LocalDate start;
        transient List<Bill> bills;
    }

    static class Bill {
        String id, item_type;   // item_type: 1 deposit, 2 down payment, 3 rent
        BigDecimal money, fine;
        LocalDate deadline;
        boolean paid;
    }

    static class Order {
        String outTradeNo;
        BigDecimal amount = BigDecimal.ZERO;
        List<Bill> bills = new ArrayList<>();
        Contract contract;  // set for a contract's first payment
        boolean paid;
    }
}
