/*
 * Serves reports and private clients from StubServer's tables, editing stored rows in place. A
 * report starts at step 2 with an empty timeline, and STEP gives each step's name, next step and
 * timeline text. Each report change goes through record, which appends a timeline entry and a push
 * message: on-site moves notify the creator with role 0, while agent edits and confirmation
 * uploads notify zcid with role 1. push-list reads these back by uid and role. Lists insert at the
 * front, so rows come newest first, and a client is visible only to the uid that added it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.arr;
import static stubserver.StubServer.now;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/** The stand-in server's report (/api-building/building-report/...) and private-client (/building-customer/...) paths. */
final class Reports {

    /** step code -> {name, next step, timeline entry when a report is moved to it}. */
    static final Map<String, String[]> STEP = new HashMap<>();

    static {
        STEP.put("2", new String[]{"待处理", "5", "待处理"});
        STEP.put("5", new String[]{"未带看", "6", "已确认"});
        STEP.put("6", new String[]{"已带看", "17", "已核实"});
        STEP.put("4", new String[]{"争议", "5", "争议"});
        STEP.put("17", new String[]{"成交", "", "成交"});
    }

    /** The report fields the agent fills in (add, modify-empl, report/info). */
    static final String[] FIELDS = {"buildid", "zcid", "wylx", "arrivetime", "areaname", "carid", "cusType", "payType", "message",
            "cusname1", "custel1", "cusname2", "custel2", "cusname3", "custel3", "cus1IdCard", "cus2IdCard", "cus3IdCard",
            "cus1Sex", "cus2Sex", "cus3Sex"};
    static final String[] CLIENT = {"name", "phone", "sex", "houseTotalPriceMin", "houseTotalPriceMax", "houseHouseType",
            "houseArea", "intentionArea", "houseType", "remark"};

    static void register(StubServer s) {
        String br = "/api-building/building-report", r = br + "/report";
        s.route(br + "/init", q -> init(s, "reportInit"));
        s.route(br + "/list-empl", q -> {
            List<JsonObject> rows = list(s, q, o -> str(o, "createId").equals(q.uid()));
            JsonObject p = page(q, rows);
            p.addProperty("desc", "共" + rows.size() + "条报备");
            return p;
        });
        s.route(br + "/list-zc", q -> page(q, list(s, q, o -> str(o, "zcid").equals(q.uid()))));
        s.route(br + "/list-second", q -> {
            String who = q.s("userId").isEmpty() ? q.uid() : q.s("userId");
            return page(q, list(s, q, o -> str(o, "createId").equals(who)));
        });
        s.route(r + "/record-list", q -> page(q, list(s, q, o -> str(o, "0".equals(q.s("role")) ? "createId" : "zcid").equals(q.uid())
                && (q.s("emplId").isEmpty() || str(o, "createId").equals(q.s("emplId")))
                && has(o, q.s("cusName"), "cusname1", "cusname2", "cusname3")
                && has(o, q.s("cusPhone"), "custel1", "custel2", "custel3"))));
        s.route(r + "/push-list", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.rows("messages", "emplId", q.uid())) {
                if (!str(m, "role").equals(q.s("role"))) continue;
                JsonObject b = s.find("buildings", "buildId", str(s.find("reports", "autoid", str(m, "reportId")), "buildid"));
                JsonObject o = new JsonObject();
                o.add("reportId", m.get("reportId"));
                o.add("buildName", b.get("buildname"));
                JsonArray pics = b.getAsJsonArray("housePics");
                o.addProperty("buildPic", pics.size() == 0 ? "" : pics.get(0).getAsString());
                o.add("pushInfo", m.get("pushInfo"));
                o.add("createTime", m.get("createTime"));
                rows.add(0, o);
            }
            return page(q, rows);
        });
        s.route(r, q -> {
            JsonObject o = report(s, q), d = row(s, o);
            JsonArray records = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("records")) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                rec.add("reportid", o.get("autoid"));
                records.add(rec);
            }
            d.add("records", records);
            JsonArray empl = new JsonArray();
            for (JsonObject a : cooperating(s, o)) {
                JsonObject x = new JsonObject();
                x.add("emplName", a.get("emplName"));
                x.add("emplPhone", a.get("emplPhone"));
                x.addProperty("emplDept", str(s.find("departments", "deptId", str(a, "deptId")), "deptname"));
                empl.add(x);
            }
            d.add("emplList", empl);
            return d;
        });
        s.route(r + "/info", q -> {
            JsonObject o = report(s, q).deepCopy();
            for (String k : FIELDS) {
                if (!o.has(k)) o.addProperty(k, "");
            }
            return o;
        });
        s.route(br + "/add", q -> {
            q.need("buildid", "zcid", "wylx", "cusname1", "custel1");
            s.get("buildings", "buildId", q.s("buildid"), "楼盘");
            JsonObject o = new JsonObject();
            o.addProperty("autoid", s.nextId("reports", "autoid"));
            for (String k : FIELDS) o.addProperty(k, q.s(k));
            o.addProperty("createId", q.uid());
            o.addProperty("step", "2");
            o.addProperty("existLook", false);
            o.addProperty("disputeType", "");
            o.addProperty("createtime", now());
            o.add("records", new JsonArray());
            s.t("reports").add(o);
            record(s, o, "报备", q.s("message"), false);
            q.msg = "报备成功";
            return null;
        });
        s.route(r + "/modify", q -> {
            q.need("reportId", "step");
            JsonObject o = report(s, q);
            String data = "驻场：" + str(q.user, "emplName");
            if ("4".equals(q.s("step"))) {
                q.need("disId", "disputeContent");
                JsonObject type = null;
                for (JsonElement e : s.db.getAsJsonObject("reportInit").getAsJsonArray("disputeType")) {
                    if (str(e.getAsJsonObject(), "disId").equals(q.s("disId"))) type = e.getAsJsonObject();
                }
                if (type == null) throw new Fail(400, "争议类型不存在：" + q.s("disId"));
                o.addProperty("disputeType", q.s("disId"));
                o.addProperty("disputeContent", q.s("disputeContent"));
                data = str(type, "key") + "：" + q.s("disputeContent");
            }
            move(s, o, q.s("step"), data);
            return null;
        });
        s.route(r + "/modify-batch", q -> {
            q.need("reportIds", "step");
            for (String id : q.s("reportIds").split(",")) {
                move(s, s.get("reports", "autoid", id, "报备"), q.s("step"), "驻场：" + str(q.user, "emplName"));
            }
            return null;
        });
        s.route(r + "/modify-empl", q -> {
            q.need("reportId", "step");
            JsonObject o = report(s, q);
            stepName(q.s("step"));
            if (!q.s("cusname1").isEmpty()) {
                for (String k : FIELDS) {
                    if (!k.equals("buildid")) o.addProperty(k, q.s(k));
                }
            }
            if (!"4".equals(q.s("step"))) o.addProperty("disputeType", "");
            o.addProperty("step", q.s("step"));
            record(s, o, "修改报备", stepName(q.s("step")), false);
            q.msg = "修改成功";
            return null;
        });
        s.route(r + "/wechat", q -> {
            JsonObject o = report(s, q), w = new JsonObject();
            w.addProperty("wechatDesc", wechat(s, o));
            w.addProperty("message", "打开微信粘贴发送给驻场" + str(s.find("agents", "emplId", str(o, "zcid")), "emplName"));
            return w;
        });
        s.route(r + "/wechat-batch", q -> {
            q.need("reportIds");
            JsonArray list = new JsonArray();
            for (String id : q.s("reportIds").split(",")) {
                JsonObject w = new JsonObject();
                w.addProperty("wechatDesc", wechat(s, s.get("reports", "autoid", id, "报备")));
                list.add(w);
            }
            JsonObject o = new JsonObject();
            o.addProperty("message", "共" + list.size() + "条报备，打开微信粘贴发送");
            o.add("descList", list);
            return o;
        });
        s.route(r + "/get-confirm", q -> {
            JsonObject c = s.find("confirms", "reportId", str(report(s, q), "autoid"));
            if (c == null) throw new Fail(400, "暂无带看确认单");
            JsonObject o = c.deepCopy();
            JsonArray names = new JsonArray();
            for (JsonObject a : cooperating(s, report(s, q))) names.add(a.get("emplName"));
            o.add("emplname", names);
            return o;
        });
        s.route(r + "/upload-confirm", q -> {
            q.need("reportId", "voucherPic");
            JsonObject o = report(s, q), c = new JsonObject();
            s.t("confirms").remove(s.find("confirms", "reportId", str(o, "autoid")));
            c.add("reportId", o.get("autoid"));
            c.addProperty("voucherPic", q.s("voucherPic"));
            c.addProperty("groupPhoto", q.s("groupPhoto"));
            c.addProperty("emplIds", q.s("emplIds"));
            c.addProperty("createTime", now());
            s.t("confirms").add(c);
            o.addProperty("existLook", true);
            if ("4".equals(str(o, "step"))) {
                o.addProperty("step", "5");
                o.addProperty("disputeType", "");
            }
            record(s, o, "上传确认单", "", false);
            q.msg = "提交成功";
            return null;
        });

        String bc = "/api-building/building-customer";
        s.route(bc + "/init", q -> init(s, "customerInit"));
        s.route(bc + "/list", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.rows("customers", "emplId", q.uid())) {
                if (has(c, q.s("key"), "name", "phone")) rows.add(0, c);
            }
            return page(q, rows);
        });
        s.route(bc + "/customer", q -> customer(s, q));
        s.route(bc + "/add", q -> {
            q.need("name", "phone");
            JsonObject c = new JsonObject();
            c.addProperty("customerId", s.nextId("customers", "customerId"));
            c.addProperty("emplId", q.uid());
            for (String k : CLIENT) c.addProperty(k, q.s(k));
            s.t("customers").add(c);
            q.msg = "添加成功";
            return null;
        });
        s.route(bc + "/customer/delete", q -> {
            s.t("customers").remove(customer(s, q));
            q.msg = "删除成功";
            return null;
        });
    }

    private static JsonObject init(StubServer s, String name) {
        JsonObject o = s.db.getAsJsonObject(name).deepCopy();
        o.add("areaDistrict", s.db.get("areaDistrict"));
        return o;
    }

    private static JsonObject report(StubServer s, Req q) {
        return s.get("reports", "autoid", q.s("reportId"), "报备");
    }

    private static JsonObject customer(StubServer s, Req q) {
        JsonObject c = s.get("customers", "customerId", q.s("customerId"), "客户");
        if (!str(c, "emplId").equals(q.uid())) throw new Fail(400, "客户不存在：" + q.s("customerId"));
        return c;
    }

    private static String stepName(String step) {
        if (!STEP.containsKey(step)) throw new Fail(400, "报备步骤不存在：" + step);
        return STEP.get(step)[0];
    }

    /** On-site action: the report goes to the step, with a timeline entry the agent is told about. */
    private static void move(StubServer s, JsonObject o, String step, String data) {
        stepName(step);
        o.addProperty("step", step);
        record(s, o, STEP.get(step)[2], data, true);
    }

    /** Adds a timeline entry, and a push message to the other side (the agent when byOnSite, else the on-site staff). */
    private static void record(StubServer s, JsonObject o, String nowstep, String data, boolean byOnSite) {
        JsonObject rec = new JsonObject(), m = new JsonObject();
        rec.addProperty("nowstep", nowstep);
        rec.addProperty("data", data);
        rec.addProperty("createtime", now());
        o.getAsJsonArray("records").add(rec);
        m.add("reportId", o.get("autoid"));
        m.add("emplId", o.get(byOnSite ? "createId" : "zcid"));
        m.addProperty("role", byOnSite ? "0" : "1");
        m.addProperty("pushInfo", nowstep + (data.isEmpty() ? "" : "：" + data));
        m.addProperty("createTime", now());
        s.t("messages").add(m);
    }

    /** Reports the filter picks, newest first, as list rows (reportType, key, startDate, endDate as sent). */
    private static List<JsonObject> list(StubServer s, Req q, Predicate<JsonObject> who) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.t("reports")) {
            JsonObject o = e.getAsJsonObject();
            if (!who.test(o) || !(q.s("reportType").isEmpty() || q.s("reportType").equals(str(o, "step")))) continue;
            JsonObject row = row(s, o);
            String day = str(o, "createtime").substring(0, 10);
            if (has(row, q.s("key"), "buildname", "cusname1", "cusname2", "cusname3", "custel1", "custel2", "custel3", "createname")
                    && (q.s("startDate").isEmpty() || day.compareTo(q.s("startDate")) >= 0)
                    && (q.s("endDate").isEmpty() || day.compareTo(q.s("endDate")) <= 0)) {
                out.add(0, row);
            }
        }
        return out;
    }

    /** Whether any of the keys holds the text (empty text: yes). */
    private static boolean has(JsonObject o, String text, String... keys) {
        if (text.isEmpty()) return true;
        for (String k : keys) {
            if (str(o, k).contains(text)) return true;
        }
        return false;
    }

    /** A report as MyReportListModel: the stored fields plus building, agent, step and cooperating-agent texts. */
    private static JsonObject row(StubServer s, JsonObject o) {
        JsonObject d = o.deepCopy(), a = s.find("agents", "emplId", str(o, "createId"));
        JsonObject dept = s.find("departments", "deptId", str(a, "deptId"));
        d.remove("records");
        d.add("buildname", s.find("buildings", "buildId", str(o, "buildid")).get("buildname"));
        d.add("createname", a.get("emplName"));
        d.add("emplPhone", a.get("emplPhone"));
        d.add("createDept", dept.get("deptname"));
        d.add("companyName", dept.get("companyName"));
        String[] step = STEP.get(str(o, "step"));
        d.addProperty("nowstep", step[0]);
        d.addProperty("nextStep", step[1]);
        d.addProperty("nextStepName", step[1].isEmpty() ? "" : STEP.get(step[1])[0]);
        List<String> names = new ArrayList<>();
        for (JsonObject c : cooperating(s, o)) names.add(str(c, "emplName"));
        d.addProperty("emplname", String.join(",", names));
        return d;
    }

    /** The cooperating agents named on the report's viewing confirmation (emplIds). */
    private static List<JsonObject> cooperating(StubServer s, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject c = s.find("confirms", "reportId", str(o, "autoid"));
        for (String id : str(c, "emplIds").split(",")) {
            JsonObject a = s.find("agents", "emplId", id);
            if (a != null) out.add(a);
        }
        return out;
    }

    /** The WeChat text of one report, from its stored fields. */
    private static String wechat(StubServer s, JsonObject o) {
        JsonObject row = row(s, o);
        StringBuilder t = new StringBuilder("【报备】").append(str(row, "buildname"));
        for (int i = 1; i <= 3; i++) {
            if (!str(o, "cusname" + i).isEmpty()) t.append("\n客户：").append(str(o, "cusname" + i)).append(' ').append(str(o, "custel" + i));
        }
        t.append("\n物业类型：").append(str(o, "wylx"))
                .append("\n预计到访：").append(str(o, "arrivetime"))
                .append("\n经纪人：").append(str(row, "createname")).append(' ').append(str(row, "emplPhone"))
                .append("\n渠道公司：").append(str(row, "companyName")).append(' ').append(str(row, "createDept"));
        return t.toString();
    }
}
