package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.now;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/** The stand-in server's new-building paths (/api-building/new-building/...). */
final class Buildings {

    /** The building fields get-info shows and update-info sets (NewHouseInfoModel). */
    static final String[] INFO = {"buildId", "zxkp", "zzjf", "isSw", "isBk", "djglf", "xfglf", "yjje", "yjjeRatio", "xjjl",
            "saleCount", "zzSalePrice", "zzSaleType", "sySalePrice", "sySaleType", "reportTime", "saleAreaMin", "saleAreaMax",
            "djbt", "preInfo", "saleDesc", "yjRemark", "redPoint"};
    /** The other texts of the details (NewHouseDetailsModel); a building without one shows it empty. */
    static final String[] TEXTS = {"buildname", "address", "px", "py", "kfsname", "wycotl", "cqnx", "wgf", "allframily", "rjrate",
            "truckSpace", "lhrate", "housestru", "weg", "zdmj", "allmianji", "zbjt", "zbcs", "zbxx", "zbyh", "zbyy"};
    /** Details keys (NewHouseDetailsModel) that carry an info field under another spelling. */
    static final String[][] DETAIL_NAMES = {{"yjremark", "yjRemark"}, {"preinfo", "preInfo"}, {"saledesc", "saleDesc"}, {"redpoint", "redPoint"}};
    /** The house-type fields hx/modify sets. */
    static final String[] HX = {"hxName", "hxType", "hxCx", "totalPrice", "totalPriceMax", "jzmj", "jzmjMax", "tnmj", "tnmjMax",
            "saleType", "hxPlace", "hxSpecial", "saleStatus"};
    /** new-building/list params matched against a building value (any of the comma-separated values sent). */
    static final String[][] MATCH = {{"areaName", "areaName"}, {"districtName", "districtName"}, {"fang", "fang"},
            {"houseZX", "houseZX"}, {"houseTZ", "houseTZ"}, {"houseType", "wylx"}, {"metrName", "metro"},
            {"metrNear", "metro"}, {"businessType", "businessType"}};

    static void register(StubServer s) {
        String nb = "/api-building/new-building", b = nb + "/building";
        s.route(nb + "/init", q -> {
            JsonObject o = s.db.getAsJsonObject("buildingInit").deepCopy();
            o.add("areaDistrict", s.db.get("areaDistrict"));
            return o;
        });
        s.route(nb + "/list", q -> page(q, list(s, q)));
        s.route(nb + "/search", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.t("buildings")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "buildname").contains(q.s("name"))) {
                    JsonObject r = new JsonObject();
                    r.add("buildId", o.get("buildId"));
                    r.add("buildname", o.get("buildname"));
                    out.add(r);
                }
            }
            return arr(out);
        });
        s.route(b, q -> details(s, q, building(s, q)));
        s.route(b + "/zc", q -> arr(onSite(s, building(s, q))));
        s.route(b + "/report", q -> {
            JsonObject o = building(s, q), r = new JsonObject();
            r.add("buildId", o.get("buildId"));
            r.add("buildName", o.get("buildname"));
            r.add("redPoint", o.get("redPoint"));
            r.add("fullPhone", o.get("fullPhone"));
            r.add("wylx", o.get("wylx"));
            r.add("zcs", arr(onSite(s, o)));
            return r;
        });
        s.route(b + "/report/check", q -> {
            boolean ok = !onSite(s, building(s, q)).isEmpty();
            return check(ok, ok ? "可以报备" : "该楼盘没有驻场，无法报备");
        });
        s.route(b + "/kc/check", q -> {
            boolean ok = building(s, q).get("kc").getAsBoolean();
            return check(ok, ok ? "可以勘查" : "该楼盘暂不能勘查");
        });
        s.route(b + "/get-info", q -> {
            JsonObject o = building(s, q), r = s.db.getAsJsonObject("infoLimits").deepCopy();
            for (String k : INFO) r.addProperty(k, str(o, k));
            return r;
        });
        s.route(b + "/update-info", q -> {
            q.need("buildId");
            JsonObject o = building(s, q);
            for (String k : INFO) {
                if (q.p.containsKey(k) && !k.equals("buildId")) o.addProperty(k, q.s(k));
            }
            q.msg = "修改成功";
            return null;
        });
        s.route(b + "/hx", q -> hxOut(hx(s, q)));
        s.route(b + "/hx/modify", q -> {
            q.need("buildId", "hxId", "hxName");
            JsonObject h = hx(s, q);
            for (String k : HX) {
                if (q.p.containsKey(k)) h.addProperty(k, q.s(k));
            }
            q.msg = "修改成功";
            return null;
        });
        s.route(b + "/dynamic/list", q -> {
            List<JsonObject> rows = s.rows("dynamics", "buildId", str(building(s, q), "buildId"));
            Collections.reverse(rows);
            return page(q, rows);
        });
        s.route(b + "/dynamic/add", q -> {
            q.need("buildId", "title", "content");
            building(s, q);
            JsonObject d = new JsonObject();
            d.addProperty("id", s.nextId("dynamics", "id"));
            d.addProperty("buildId", q.s("buildId"));
            d.addProperty("title", q.s("title"));
            d.addProperty("content", q.s("content"));
            d.addProperty("emplName", str(q.user, "emplName"));
            d.addProperty("createTime", now());
            s.t("dynamics").add(d);
            q.msg = "发布成功";
            return null;
        });
        s.route(b + "/focus/add", q -> {
            q.need("buildId");
            building(s, q);
            if (focus(s, q) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("emplId", q.uid());
                f.addProperty("buildId", q.s("buildId"));
                s.t("focus").add(f);
            }
            q.msg = "关注成功";
            return null;
        });
        s.route(b + "/focus/delete", q -> {
            q.need("buildId");
            building(s, q);
            s.t("focus").remove(focus(s, q));
            q.msg = "已取消关注";
            return null;
        });
        s.route(b + "/set-prop", q -> {
            q.need("buildId", "propType", "propValue");
            JsonObject o = building(s, q);
            boolean known = false;
            for (JsonElement e : s.db.getAsJsonObject("buildingInit").getAsJsonArray("buildProp")) {
                known |= str(e.getAsJsonObject(), "propType").equals(q.s("propType"));
            }
            if (!known) throw new Fail(400, "楼盘属性不存在：" + q.s("propType"));
            o.getAsJsonObject("props").addProperty(q.s("propType"), "1".equals(q.s("propValue")) ? 1 : 0);
            q.msg = "设置成功";
            return props(s, o);
        });
    }

    static JsonObject building(StubServer s, Req q) {
        return s.get("buildings", "buildId", q.s("buildId"), "楼盘");
    }

    private static JsonObject hx(StubServer s, Req q) {
        for (JsonObject h : s.rows("hx", "buildId", str(building(s, q), "buildId"))) {
            if (str(h, "hxId").equals(q.s("hxId"))) return h;
        }
        throw new Fail(400, "户型不存在：" + q.s("hxId"));
    }

    private static JsonObject focus(StubServer s, Req q) {
        for (JsonObject f : s.rows("focus", "emplId", q.uid())) {
            if (str(f, "buildId").equals(q.s("buildId"))) return f;
        }
        return null;
    }

    private static JsonObject check(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** The building's on-site staff (zcIds) as OnSiteListModel rows. */
    static List<JsonObject> onSite(StubServer s, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : str(b, "zcIds").split(",")) {
            JsonObject a = s.find("agents", "emplId", id);
            if (a == null) continue;
            JsonObject z = new JsonObject();
            z.add("emplId", a.get("emplId"));
            z.add("emplName", a.get("emplName"));
            z.add("emplPhone", a.get("emplPhone"));
            out.add(z);
        }
        return out;
    }

    /** The "more" menu: each building property with the action a tap takes (set when off, cancel when on). */
    static JsonArray props(StubServer s, JsonObject b) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.db.getAsJsonObject("buildingInit").getAsJsonArray("buildProp")) {
            JsonObject p = e.getAsJsonObject(), m = new JsonObject();
            boolean on = "1".equals(str(b.getAsJsonObject("props"), str(p, "propType")));
            m.addProperty("propName", (on ? "取消" : "设为") + str(p, "propName"));
            m.add("propType", p.get("propType"));
            m.addProperty("propValue", on ? 0 : 1);
            out.add(m);
        }
        return out;
    }

    private static JsonObject details(StubServer s, Req q, JsonObject b) {
        JsonObject d = b.deepCopy();
        String id = str(b, "buildId");
        for (String k : TEXTS) d.addProperty(k, str(b, k));
        for (String k : INFO) d.addProperty(k, str(b, k));
        for (String[] n : DETAIL_NAMES) d.addProperty(n[0], str(b, n[1]));
        d.addProperty("salePrice", span(str(b, "zzSalePrice"), "", "元/㎡"));
        d.addProperty("isFocus", focus(s, q) == null ? 0 : 1);
        d.add("buildProps", props(s, b));
        List<JsonObject> dynamics = s.rows("dynamics", "buildId", id);
        if (!dynamics.isEmpty()) d.add("dynamic", dynamics.get(dynamics.size() - 1));
        JsonArray hxList = new JsonArray();
        for (JsonObject h : s.rows("hx", "buildId", id)) hxList.add(hxOut(h));
        d.add("hxList", hxList);
        d.addProperty("hxCount", hxList.size());
        return d;
    }

    /** A house type as NewHouseTypeModel, with the card texts made from its ranges. */
    private static JsonObject hxOut(JsonObject h) {
        JsonObject o = h.deepCopy();
        o.addProperty("typeArea", span(str(h, "jzmj"), str(h, "jzmjMax"), "㎡"));
        o.addProperty("saleTotal", span(str(h, "totalPrice"), str(h, "totalPriceMax"), "万"));
        return o;
    }

    private static String span(String min, String max, String unit) {
        if (min.isEmpty()) return "";
        return (max.isEmpty() || max.equals("0") ? min : min + "-" + max) + unit;
    }

    /** Room counts of the building's house types ("3室2厅" gives "3"). */
    private static Set<String> rooms(StubServer s, String buildId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject h : s.rows("hx", "buildId", buildId)) {
            String fx = str(h, "fx");
            if (fx.contains("室")) out.add(fx.substring(0, fx.indexOf('室')));
        }
        return out;
    }

    private static List<JsonObject> list(StubServer s, Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.t("buildings")) {
            JsonObject b = e.getAsJsonObject(), v = b.deepCopy();
            String id = str(b, "buildId");
            Set<String> rooms = rooms(s, id);
            JsonArray fang = new JsonArray();
            for (String r : rooms) fang.add(r);
            v.add("fang", fang);
            double tMin = Double.MAX_VALUE, tMax = 0;
            for (JsonObject h : s.rows("hx", "buildId", id)) {
                tMin = Math.min(tMin, num(str(h, "totalPrice")));
                tMax = Math.max(tMax, Math.max(num(str(h, "totalPrice")), num(str(h, "totalPriceMax"))));
            }
            boolean ok = str(b, "buildname").contains(val(q, "buildName"))
                    && inRange(val(q, "salePrice"), num(str(b, "zzSalePrice")), num(str(b, "zzSalePrice")))
                    && inRange(val(q, "saleTotal"), tMin, tMax)
                    && inRange(val(q, "builtArea"), num(str(b, "saleAreaMin")), num(str(b, "saleAreaMax")))
                    && (val(q, "buildProp").isEmpty() || "1".equals(str(b.getAsJsonObject("props"), val(q, "buildProp"))));
            for (String[] m : MATCH) ok &= matches(v.get(m[1]), val(q, m[0]));
            if (!ok) continue;
            JsonObject r = new JsonObject();
            r.addProperty("buildId", id);
            r.add("buildName", b.get("buildname"));
            r.add("buildType", b.get("buildType"));
            r.addProperty("salePrice", span(str(b, "zzSalePrice"), "", "元/㎡"));
            r.add("districtName", b.get("districtName"));
            r.addProperty("area", span(str(b, "saleAreaMin"), str(b, "saleAreaMax"), "㎡"));
            r.addProperty("hXMore", rooms.isEmpty() ? "" : String.join("/", rooms) + "室");
            JsonArray pics = b.getAsJsonArray("housePics");
            r.addProperty("buildPic", pics.size() == 0 ? "" : pics.get(0).getAsString());
            out.add(r);
        }
        return out;
    }

    /** A filter value as sent; "", "null" and "不限" mean no filter. */
    private static String val(Req q, String key) {
        String v = q.s(key);
        return v.equals("null") || v.equals("不限") ? "" : v;
    }

    private static double num(String v) {
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Whether [lo, hi] meets one of the ranges "a-b" sent, comma-separated (an upper bound of 0 or none is open). */
    private static boolean inRange(String range, double lo, double hi) {
        if (range.isEmpty()) return true;
        for (String r : range.split(",")) {
            String[] ab = r.split("-");
            double a = num(ab[0]), b = ab.length > 1 ? num(ab[1]) : 0;
            if (hi >= a && (b <= 0 || lo <= b)) return true;
        }
        return false;
    }

    private static boolean matches(JsonElement have, String sent) {
        if (sent.isEmpty()) return true;
        List<String> values = new ArrayList<>();
        if (have != null && have.isJsonArray()) {
            for (JsonElement e : have.getAsJsonArray()) values.add(e.getAsString());
        } else if (have != null && !have.isJsonNull()) {
            values.add(have.getAsString());
        }
        for (String v : sent.split(",")) {
            if (values.contains(v)) return true;
        }
        return false;
    }
}
