/*
 * Sends the app's HTTP requests to the new-house back end and turns the JSON replies into model
 * objects for the screens. Each public request method builds a map of string parameters and passes
 * it to operateUserInfo. That method adds the login token, records the url and parameters in
 * shared fields, and then does one of three things: uploads a file, posts after first fetching an
 * access token, or posts directly. Replies for eight paginated list URLs go through jsonAnalysis
 * to an OnListInfoItemLoadListener one item at a time. Replies for every other URL go through
 * analysis to an OnHttpRequestCallback as a single model, list or message. The shared singleton
 * holds the current page, the last url and the last parameters, so nextPage only makes sense right
 * after a list request, and no result is delivered until initlize or initlizePage has set the
 * matching listener.
 */
package com.talnelix.a6newhoueplug.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talnelix.a6newhoueplug.model.AgainPeportModel;
import com.talnelix.a6newhoueplug.model.AllFiltrateModel;
import com.talnelix.a6newhoueplug.model.BatchReportModel;
import com.talnelix.a6newhoueplug.model.MyReportListModel;
import com.talnelix.a6newhoueplug.model.NewHandHouseListModel;
import com.talnelix.a6newhoueplug.model.NewHouseDynamicModel;
import com.talnelix.a6newhoueplug.model.NewHouseFiltrateMode;
import com.talnelix.a6newhoueplug.model.NewHouseTypeModel;
import com.talnelix.a6newhoueplug.model.OnSiteListModel;
import com.talnelix.a6newhoueplug.model.PropModel;
import com.talnelix.a6newhoueplug.model.clientsource.AddClientSourceModel;
import com.talnelix.a6newhoueplug.model.clientsource.NewHouseSourceListModel;
import com.talnelix.a6newhoueplug.model.house.BuildListModel;
import com.talnelix.a6newhoueplug.model.house.IsProspectModel;
import com.talnelix.a6newhoueplug.model.house.NewHouseDetailsModel;
import com.talnelix.a6newhoueplug.model.house.NewHouseInfoModel;
import com.talnelix.a6newhoueplug.model.login.LoginModel;
import com.talnelix.a6newhoueplug.model.login.UserInfoModel;
import com.talnelix.a6newhoueplug.model.putonrecords.AddPutOnRecordsModel;
import com.talnelix.a6newhoueplug.model.putonrecords.MyReportMessageListModel;
import com.talnelix.a6newhoueplug.model.putonrecords.NewHousePropertyTypeModel;
import com.talnelix.a6newhoueplug.model.putonrecords.PutOnRecordsFiltrateModel;
import com.talnelix.a6newhoueplug.model.putonrecords.ReportDetailsModel;
import com.talnelix.a6newhoueplug.model.putonrecords.ReportTakeLookAtModel;
import com.talnelix.a6newhoueplug.model.putonrecords.UploadingImgSyntonyModel;
import com.talnelix.a6newhoueplug.model.putonrecords.WXReportContentModel;
import com.talnelix.a6newhoueplug.utils.ToolUtils;
import com.talnelix.library.http.DJLOKHttpClient;
import com.talnelix.library.http.HttpResponseHandler;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.http.UploadFile;
import com.talnelix.library.utils.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/***
 * 网络管理类
 *
 */

public class NewHouseManages {
    private static final String TAG = "HouseManages";
    /**
     * Page flag of the reply being handled; it is handed to onGetPageFinish and onError so the
     * listener can tell a fresh first page from an appended one, and each response handler
     * rewrites it before parsing.
     */
    private boolean m_bFirstPage;
    /**
     * Receives results of the eight paginated list URLs: onGetPageStart, one onGetItem per row,
     * then onGetPageFinish or onError. When it is null those replies are dropped.
     */
    private OnListInfoItemLoadListener m_itemLoadListener;
    /**
     * Receives the results and failures of every non-list URL; analysis is skipped entirely while
     * this is null.
     */
    private OnHttpRequestCallback requestCallback;
    /**
     * Passed to the HTTP client and to the re-login check on every reply; whichever initlize call
     * ran last decides which Activity is used.
     */
    private Activity m_context;
    /**
     * Created lazily by getInstance and then shared, so listeners and paging state set by one
     * screen stay in place until another screen overwrites them.
     */
    private static NewHouseManages g_instance;
    /**
     * Handler on the main looper, used only to post onGetPageStart so list listeners always see it
     * on the UI thread.
     */
    private final Handler m_viHandle;
    //发送一个HTTP请求
    public final int SEND_TEST_HTTP = 0x410;

    /**
     * Handler built for the most recent request; each call replaces it, while earlier requests
     * keep the handler they were given.
     */
    private HttpResponseHandler hlrJsonHttpResponse;
    /**
     * Parameter map of the most recent request after the token was added. nextPage edits it in
     * place and resends it, and getAccessToken may add an accessToken entry to the same map.
     */
    private Map<String, String> paramJson;
    //当前请求的url
    private String mUrl;
    //代表正在加载的页面，开始时从1开始
    private int m_nCurrentPage = 1;
    //每页请求的数据容量，默认10条
    private int PAGE_SIZE = 10;
    //当前的城市id
    private String cityId = "";
    //员工报备列表返回的描述信息
    private String desc = "";

    /**
     * The constructor is public, so instances other than the singleton are possible; each one
     * keeps its own page, url and listeners.
     */
    public NewHouseManages() {
        m_viHandle = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false lets any message fall through to the Handler's default handling;
                // this handler is used only for post().
                return false;
            }
        });
    }

    /***
     * 获取当前类单例
     *
     * @return
     */
    public static NewHouseManages getInstance() {
        // Lazy creation on first use; every later call returns the same object and its stored
        // state.
        if (null == g_instance)
            g_instance = new NewHouseManages();
        return g_instance;
    }

    /**
     * Value written into pageSize when a list request's parameters are built.
     */
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Takes effect on the next first-page list request; nextPage keeps the pageSize already stored
     * in paramJson, so changing it mid-list does not change later pages.
     */
    public void setPageSize(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    /***
     * 初始化
     *
     * @param context
     * @param ocaListener
     */
    public void initlize(Activity context, OnHttpRequestCallback ocaListener) {
        // Sets the target for non-list results. Both initlize methods overwrite m_context, so the
        // latest call wins for all requests.
        requestCallback = ocaListener;
        m_context = context;
    }

    /***
     * 初始化
     *
     * @param context
     * @param itemLoadListener
     */

    public void initlizePage(Activity context, OnListInfoItemLoadListener itemLoadListener) {
        // Sets the target for paginated list results; requestCallback is left as it was, so one
        // screen can hold both listeners.
        m_context = context;
        m_itemLoadListener = itemLoadListener;
    }

    /***
     * 读取下一页
     */
    public boolean nextPage() {
        // Without an earlier request there is nothing to page, so the call is refused and false
        // tells the caller no request was sent.
        if (paramJson == null) {
            return false;
        }
        // The page is advanced before sending. If the reply is empty, jsonAnalysis steps it back,
        // so the same page number is asked for again next time.
        m_nCurrentPage++;
        try {
            paramJson.remove("pageNum");
            paramJson.put("pageNum", "" + m_nCurrentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resends the most recent url, whichever request that was, with false so the listener
        // appends rows instead of replacing them.
        operateUserInfo(mUrl, paramJson, false);
        return true;
    }

    /***
     * 发起http请求
     *
     * @param url
     * @param paramJson
     * @param bFirstPage
     */
    private void operateUserInfo(String url, Map<String, String> paramJson, boolean bFirstPage) {
        // Shorthand for a request with no file to upload.
        operateUserInfo(url, paramJson, null, bFirstPage);
    }

    /***
     * 获取新房列表
     */
    public void getNewHouseList(NewHouseFiltrateMode mode) {
        // A new filter always starts again at page 1; getter values go in as they are, and HashMap
        // accepts nulls.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildName", mode.getBuildName());
        paramJson.put("areaName", mode.getAreaName());
        paramJson.put("districtName", mode.getDistrictName());
        paramJson.put("salePrice", mode.getSalePrice());
        paramJson.put("fang", mode.getFang());
        paramJson.put("houseZX", mode.getHouseZX());
        paramJson.put("houseTZ", mode.getHouseTZ());
        paramJson.put("houseType", mode.getHouseType());
        paramJson.put("saleTotal", mode.getSaleTotal());
        paramJson.put("metrNear", mode.getMetrNear());
        paramJson.put("metrName", mode.getMetrName());
        paramJson.put("builtArea", mode.getBuiltArea());
        paramJson.put("businessType", mode.getBusinessType());
        paramJson.put("buildProp", mode.getBuildProp());
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        // true marks this as the first page, so the listener clears old rows when onGetPageFinish
        // arrives.
        operateHomePageInfo(URLConstants.GET_NEW_HOUSE, paramJson, true);
    }

    /***
     * 获取新房详情
     */
    public void getNewHouseDetails(String buildId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        // String concatenation turns a null id into the text "null" instead of a null entry.
        paramJson.put("buildId", "" + buildId);
        operateHomePageInfo(URLConstants.GET_NEW_HOUSE_DETAILS, paramJson, false);
    }

    /***
     * 获取报备页新房
     */
    public void getNewHouseInfo(String buildId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", "" + buildId);
        operateHomePageInfo(URLConstants.GET_NEW_HOUSE_INFO, paramJson, false);
    }

    /***
     * 修改楼盘信息
     */
    public void getModificationBuildInfo(NewHouseInfoModel model) {
        // Builds the edit form for a building's details; this URL is in the write set of
        // operateUserInfo, so an access token is fetched before it is posted.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", model.getBuildId());
        paramJson.put("zxkp", model.getZxkp());
        paramJson.put("zzjf", model.getZzjf());
        paramJson.put("isSw", model.getIsSw());
        paramJson.put("isBk", model.getIsBk());
        paramJson.put("djglf", model.getDjglf());
        paramJson.put("xfglf", model.getXfglf());
        paramJson.put("yjje", model.getYjje());
        paramJson.put("yjjeRatio", model.getYjjeRatio());
        paramJson.put("xjjl", model.getXjjl());
        paramJson.put("saleCount", model.getSaleCount());
        paramJson.put("zzSalePrice", model.getZzSalePrice());
        paramJson.put("zzSaleType", model.getZzSaleType());
        paramJson.put("sySalePrice", model.getSySalePrice());
        paramJson.put("sySaleType", model.getSySaleType());
        paramJson.put("reportTime", model.getReportTime());
        paramJson.put("saleAreaMin", model.getSaleAreaMin());
        paramJson.put("saleAreaMax", model.getSaleAreaMax());
        paramJson.put("djbt", model.getDjbt());
        paramJson.put("preInfo", model.getPreInfo());
        paramJson.put("saleDesc", model.getSaleDesc());
        paramJson.put("yjRemark", model.getYjRemark());
        paramJson.put("redPoint", model.getRedPoint());

        // false is passed because this URL is not paginated; only the list URLs read the page
        // flag.
        operateHomePageInfo(URLConstants.GET_MODIFICATION_BUILD_INFO, paramJson, false);
    }

    /***
     * 获取我的报备或我的带看列表
     */
    public void getMyReportList(String reportType, String key, String startDate, String endDate) {
        // Resets paging, and sends each empty or null filter as "" so every key is always present
        // in the request.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportType", reportType);
        if (!TextUtils.isEmpty(key)) {
            paramJson.put("key", key);
        } else {
            paramJson.put("key", "");
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramJson.put("startDate", startDate);
        } else {
            paramJson.put("startDate", "");
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramJson.put("endDate", endDate);
        } else {
            paramJson.put("endDate", "");
        }
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        // GET_MY_REPORT_LIST is one of the paginated URLs, so the reply reaches m_itemLoadListener
        // as MyReportListModel items.
        operateHomePageInfo(URLConstants.GET_MY_REPORT_LIST, paramJson, true);
    }

    /***
     * 获取员工报备或员工带看列表
     */
    public void getStaffReportList(String reportType, String key, String startDate, String endDate) {
        // Same parameter shape as getMyReportList. A reply to this URL also fills desc, which
        // getDesc returns.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportType", reportType);
        if (!TextUtils.isEmpty(key)) {
            paramJson.put("key", key);
        } else {
            paramJson.put("key", "");
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramJson.put("startDate", startDate);
        } else {
            paramJson.put("startDate", "");
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramJson.put("endDate", endDate);
        } else {
            paramJson.put("endDate", "");
        }
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo(URLConstants.GET_MY_STAFF_REPORT_LIST, paramJson, true);
    }

    /***
     * 获取副岗报备或副岗带看列表
     */
    public void getLookReportList(String reportType, String key, String startDate, String endDate, String userId) {
        // Same as getMyReportList plus a userId filter, which is sent as "" when empty.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportType", reportType);
        if (!TextUtils.isEmpty(key)) {
            paramJson.put("key", key);
        } else {
            paramJson.put("key", "");
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramJson.put("startDate", startDate);
        } else {
            paramJson.put("startDate", "");
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramJson.put("endDate", endDate);
        } else {
            paramJson.put("endDate", "");
        }
        if (!TextUtils.isEmpty(userId)) {
            paramJson.put("userId", userId);
        } else {
            paramJson.put("userId", "");
        }
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo(URLConstants.GET_MY_LOOK_REPORT_LIST, paramJson, true);
    }

    /***
     * 获取报备记录列表
     */
    public void getReportRecord(String role, String cusName, String cusPhone, String emplId) {
        // Filters by role plus optional customer name, phone and employee id, each defaulted to
        // "", starting again at page 1.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("role", role);
        if (!TextUtils.isEmpty(cusName)) {
            paramJson.put("cusName", cusName);
        } else {
            paramJson.put("cusName", "");
        }
        if (!TextUtils.isEmpty(cusPhone)) {
            paramJson.put("cusPhone", cusPhone);
        } else {
            paramJson.put("cusPhone", "");
        }
        if (!TextUtils.isEmpty(emplId)) {
            paramJson.put("emplId", emplId);
        } else {
            paramJson.put("emplId", "");
        }
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo(URLConstants.GET_MY_REPORT_RECORD, paramJson, true);
    }

    /***
     * 获取现场列表
     */
    public void getNewHouseOnSite(String buildId) {
        // The true flag does nothing here: this URL is not in the paginated set, so the reply goes
        // through analysis as a List of OnSiteListModel.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        operateHomePageInfo(URLConstants.GET_NEW_HOUSE_ON_SITE_LIST, paramJson, true);
    }

    /***
     * 获取报备新房物业类型，渠道
     */
    public void getNewHouseType(String buildId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        // The reply is parsed by analysis into a NewHousePropertyTypeModel; the page flag is not
        // read for this URL.
        operateHomePageInfo(URLConstants.GET_NEW_HOUSE_TYPE, paramJson, true);
    }

    /***
     * 新增新房报备
     */
    public void getAddPutOnRecords(AddPutOnRecordsModel model) {
        // Up to three customers are sent in numbered slots, each with name, phone, id card and
        // sex. As a write URL it is posted only after an access token is fetched.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildid", model.getBuildid());
        paramJson.put("cusname1", model.getCusname1());
        paramJson.put("custel1", model.getCustel1());
        paramJson.put("cusname2", model.getCusname2());
        paramJson.put("custel2", model.getCustel2());
        paramJson.put("cusname3", model.getCusname3());
        paramJson.put("custel3", model.getCustel3());
        paramJson.put("zcid", model.getZcid());
        paramJson.put("areaname", model.getAreaname());
        paramJson.put("arrivetime", model.getArrivetime());
        paramJson.put("wylx", model.getWylx());
        paramJson.put("carid", model.getCarid());
        paramJson.put("cusType", model.getCusType());
        paramJson.put("payType", model.getPayType());
        paramJson.put("message", model.getMessage());
        paramJson.put("cus1IdCard", model.getCus1IdCard());
        paramJson.put("cus2IdCard", model.getCus2IdCard());
        paramJson.put("cus3IdCard", model.getCus3IdCard());
        paramJson.put("cus1Sex", model.getCus1Sex());
        paramJson.put("cus2Sex", model.getCus2Sex());
        paramJson.put("cus3Sex", model.getCus3Sex());
        // On success, analysis delivers the server's msg text rather than a model.
        operateHomePageInfo(URLConstants.GET_ADD_PUT_ON_RECORDS, paramJson, false);
    }

    /***
     * 修改员工报备
     */
    public void getModificationReport(String reportId, String step, AddPutOnRecordsModel model) {
        // A null model is swapped for an empty one so the getters below can run; the customer
        // fields are then sent as whatever that empty model returns, alongside reportId and step.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportId", reportId);
        paramJson.put("step", step);
        if(model==null){
            model = new AddPutOnRecordsModel();
        }
        paramJson.put("cusname1", model.getCusname1());
        paramJson.put("custel1", model.getCustel1());
        paramJson.put("cusname2", model.getCusname2());
        paramJson.put("custel2", model.getCustel2());
        paramJson.put("cusname3", model.getCusname3());
        paramJson.put("custel3", model.getCustel3());
        paramJson.put("zcid", model.getZcid());
        paramJson.put("areaname", model.getAreaname());
        paramJson.put("arrivetime", model.getArrivetime());
        paramJson.put("wylx", model.getWylx());
        paramJson.put("carid", model.getCarid());
        paramJson.put("cusType", model.getCusType());
        paramJson.put("payType", model.getPayType());
        paramJson.put("message", model.getMessage());
        paramJson.put("cus1IdCard", model.getCus1IdCard());
        paramJson.put("cus2IdCard", model.getCus2IdCard());
        paramJson.put("cus3IdCard", model.getCus3IdCard());
        paramJson.put("cus1Sex", model.getCus1Sex());
        paramJson.put("cus2Sex", model.getCus2Sex());
        paramJson.put("cus3Sex", model.getCus3Sex());
        operateHomePageInfo(URLConstants.GET_MODIFICATION_REPORT, paramJson, false);
    }

    /***
     * 客户来源复用 新增客户时
     */
    public void getAddClientSource() {
        // No fields of its own; the token is still added in operateUserInfo.
        Map<String, String> paramJson = new HashMap<String, String>();
        operateHomePageInfo(URLConstants.GET_ADD_CLIENT_SOURCE, paramJson, false);
    }

    /***
     * 获取户型详情
     *
     * @param buildId
     *            新房id
     * @param hxId
     *            户型id
     */
    public void getNewHouseHxDetails(String buildId, String hxId) {
        // The reply is parsed into a NewHouseTypeModel.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        paramJson.put("hxId", hxId);
        operateHomePageInfo(URLConstants.GET_NEW_HOUSE_HX, paramJson, false);
    }

    /***
     * 设置户型
     *
     * @param buildId 新房id
     * @param hxId 户型id
     */
    public void setNewHouseHx(String buildId, String hxId, String hxName, String hxType, String hxCx, String totalPrice, String totalPriceMax,
                              String jzmj, String jzmjMax, String tnmj, String tnmjMax, String saleType, String hxPlace, String hxSpecial, String saleStatus) {
        // Sends each field under its own key as given, with nulls kept as nulls; posted through
        // the access-token step like the other write URLs.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        paramJson.put("hxId", hxId);
        paramJson.put("hxName", hxName);
        paramJson.put("hxType", hxType);
        paramJson.put("hxCx", hxCx);
        paramJson.put("jzmj", jzmj);
        paramJson.put("jzmjMax", jzmjMax);
        paramJson.put("tnmj", tnmj);
        paramJson.put("tnmjMax", tnmjMax);
        paramJson.put("saleType", saleType);
        paramJson.put("hxPlace", hxPlace);
        paramJson.put("hxSpecial", hxSpecial);
        paramJson.put("saleStatus", saleStatus);
        paramJson.put("totalPrice", totalPrice);
        paramJson.put("totalPriceMax", totalPriceMax);
        operateHomePageInfo(URLConstants.SET_NEW_HOUSE_HX, paramJson, false);
    }

    /***
     * 新增客户
     */

    public void addClient(String name, String phone, String sex, String houseTotalPriceMin, String houseTotalPriceMax,
                          String houseHouseType, String houseArea, String intentionArea, String houseType, String remark) {

        // Unlike name and phone, the fields built with "" + below turn a null argument into the
        // text "null".
        Map<String, String> paramJson = new HashMap<String, String>();

        paramJson.put("name", name);
        paramJson.put("phone", phone);
        paramJson.put("sex", "" + sex);
        paramJson.put("houseTotalPriceMin", "" + houseTotalPriceMin);
        paramJson.put("houseTotalPriceMax", "" + houseTotalPriceMax);
        paramJson.put("houseHouseType", "" + houseHouseType);
        paramJson.put("houseArea", "" + houseArea);
        paramJson.put("intentionArea", "" + intentionArea);
        paramJson.put("houseType", "" + houseType);
        paramJson.put("remark", "" + remark);
        operateHomePageInfo(URLConstants.GET_ADD_CLIENT, paramJson, false);

    }

    /***
     * 新增客户列表
     */
    public void getNewAddSourcelist(String key) {
        // Resets paging for the customer list; key is sent as given, even when null.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("key", key);
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo(URLConstants.GET_NEW_ADD_SOURCE_LIST, paramJson, true);
    }

    /***
     * 获取客户详情
     *
     * @param customerId
     *            客户id
     */
    public void getClientDetailsData(String customerId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("customerId", customerId);
        // The reply is parsed into a single NewHouseSourceListModel, the same type used for the
        // rows of the customer list.
        operateHomePageInfo(URLConstants.GET_CLIENT_DETAILS, paramJson, false);
    }

    /***
     * 新房关注/取消关注
     *
     * @param buildId
     *            新房id
     * @param type
     *            0 关注、其他 取消关注
     */
    public void addOrCancelNewHouseAttention(String buildId, int type) {
        // Only type 0 follows the attention URL; any other value, for example 1 or -1, picks the
        // cancel URL. Both go through the access-token step.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        String url = type == 0 ? URLConstants.ADD_NEW_HOUSE_ATTENTIION
                : URLConstants.CANCEL_NEW_HOUSE_ATTENTIION;
        operateHomePageInfo(url, paramJson, false);
    }

    /***
     * 删除客户
     */
    public void deleteClient(String customerId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("customerId", "" + customerId);
        // CLIENT_DELETE is not in the write set, so it is posted directly without an access token,
        // and success returns the server msg.
        operateHomePageInfo(URLConstants.CLIENT_DELETE, paramJson, false);
    }

    /***
     * 微信报备内容
     *
     * @param reportId
     *            报备ID
     */
    public void getWxReportContent(String reportId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportId", reportId);
        // Non-list URL, so the true flag is unused; the reply becomes a WXReportContentModel.
        operateHomePageInfo(URLConstants.GET_WX_REPORT_CONTENT, paramJson, true);
    }

    /***
     * 微信报备内容（批量）
     *
     * @param reportIds
     *            报备ID(Array)
     */
    public void getBatchReportContent(String reportIds) {
        Map<String, String> paramJson = new HashMap<String, String>();
        // reportIds is passed through as a single string holding the array, with no conversion
        // here.
        paramJson.put("reportIds", reportIds);
        operateHomePageInfo(URLConstants.GET_BATCH_REPORT_CONTENT, paramJson, true);
    }

    /***
     * 报备操作
     */
    public void getReportOperation(String reportId, String step, String disId, String disputeContent) {
        // Generic report state change chosen by step. The reply reports only the msg text, and the
        // request is sent with an access token.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportId", reportId);
        paramJson.put("step", step);
        paramJson.put("disId", disId);
        paramJson.put("disputeContent", disputeContent);
        operateHomePageInfo(URLConstants.GET_REPORT_OPERATION, paramJson, true);
    }

    /**
     * 批量确认成交
     */
    public void getBatchReport(String reportIds) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportIds", reportIds);
        // The step is fixed at "5" for every id in reportIds, as the confirm-deal action.
        paramJson.put("step", "5");
        operateHomePageInfo(URLConstants.GET_BATCH_REPORT, paramJson, true);
    }

    /***
     * 上传到达看房证明
     *
     * @param buildId
     *            项目ID
     * @param filePath
     *            文件路径
     */
    public void getUploadingConfirmationSlip(String buildId, String filePath) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        // The file goes in the multipart field "file". Because uploadFile is non-null,
        // operateUserInfo takes the upload path and skips the access-token step.
        UploadFile uploadFile = new UploadFile(filePath, "file", null);
        // The reply is parsed into an UploadingImgSyntonyModel, whose contents are presumably what
        // getUploadingLook later sends back as voucherPic.
        operateUserInfo(URLConstants.GET_UPLOADING_CONFIRMATION_SLIP, paramJson, uploadFile, false);
    }

    /***
     * 上传现场合照
     *
     * @param buildId
     *            项目ID
     * @param filePath 文件路径
     */
    public void getUploadingGroupPhoto(String buildId, String filePath) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        // Same upload path as the confirmation slip, only to the group photo URL; both replies
        // share one model type.
        UploadFile uploadFile = new UploadFile(filePath, "file", null);
        operateUserInfo(URLConstants.GET_UPLOADING_GROUP_PHOTO, paramJson, uploadFile, false);
    }

    /***
     * 上传带看
     *
     * @param reportId 报备ID
     * @param voucherPic 看房证明地址
     * @param groupPhoto 现场合照地址
     * @param emplIds 员工ID，Array格式
     */
    public void getUploadingLook(String reportId, String voucherPic, String groupPhoto, String emplIds) {
        // Sends the addresses of pictures that were uploaded earlier, not the files themselves.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportId", reportId);
        paramJson.put("voucherPic", voucherPic);
        paramJson.put("groupPhoto", groupPhoto);
        paramJson.put("emplIds", emplIds);
        operateHomePageInfo(URLConstants.GET_UPLOADING_LOOK, paramJson, false);
    }

    /***
     * 获取带看信息
     *
     * @param reportId
     *            报备ID
     */
    public void getTakeLookAt(String reportId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportId", reportId);
        // The reply is parsed into a ReportTakeLookAtModel.
        operateHomePageInfo(URLConstants.GET_TAKE_LOOK_AT, paramJson, false);
    }

    /***
     * 报备详情
     *
     * @param reportId
     *            报备ID
     */
    public void getReportDetation(String reportId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportId", reportId);
        // The reply is parsed into a ReportDetailsModel.
        operateHomePageInfo(URLConstants.GET_REPORT_DETAILS, paramJson, false);
    }

    // 获取报备信息
    public void getAgainReport(String reportId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("reportId", reportId);
        // The reply is parsed into an AgainPeportModel.
        operateHomePageInfo(URLConstants.GET_AGAIN_REPORT, paramJson, false);
    }

    /***
     * 报备筛选
     */
    public void getNewHouseInit() {
        Map<String, String> paramJson = new HashMap<String, String>();
        // Parameters are empty apart from the token; the reply is parsed into a
        // PutOnRecordsFiltrateModel.
        operateHomePageInfo(URLConstants.GET_UPT_ON_RECORDS_FILTRATE, paramJson, false);
    }

    /***
     * 新房列表筛选条件
     */
    public void getAllFiltrate() {
        Map<String, String> paramJson = new HashMap<String, String>();
        // The reply is parsed into an AllFiltrateModel that holds the filter options.
        operateHomePageInfo(URLConstants.GET_ALL_FILTRATE, paramJson, false);
    }

    /***
     * 获取新房数据
     *
     * @param name 新房名称
     */
    public void getBuildList(String name) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("name", name);
        // The path is written out as a literal rather than a constant; analysis matches the same
        // literal, so the two must change together.
        operateHomePageInfo("/api-building/new-building/search", paramJson, false);
    }

    /***
     * 获取报备消息列表
     */
    public void getReportMessage(String role) {
        // Resets paging for the report message list, filtered by role.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("role", role);
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo(URLConstants.GET_REPORT_MESSAGE, paramJson, true);
    }

    /***
     * 发布新房动态
     *
     * @param buildId 项目ID
     * @param title 标题
     * @param content 内容
     */
    public void publishNewHouseDynamic(String buildId, String title, String content) {
        // Also resets m_nCurrentPage to 1, although this URL is not paginated.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        paramJson.put("title", title);
        paramJson.put("content", content);
        operateHomePageInfo(URLConstants.PUBLIS_NEW_HOUSE_DY, paramJson, false);
    }

    /***
     * 获取新房动态
     *
     * @param buildId
     *            项目id
     */
    public void getNewHouseDynamic(String buildId) {
        // The dynamics feed is paginated by building; its rows come back as NewHouseDynamicModel
        // items.
        m_nCurrentPage = 1;
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        paramJson.put("pageNum", "" + m_nCurrentPage);
        paramJson.put("pageSize", "" + PAGE_SIZE);
        operateHomePageInfo(URLConstants.GET_NEW_HOUSE_DY, paramJson, true);
    }

    /***
     * 登录
     *
     * @param eType
     *            登录终端类型
     * @param emplAcco
     *            账号
     * @param password
     *            密码
     * @param deviceInfo
     *            设备信息
     */
    public void getLogin(String eType, String emplAcco, String password, String deviceInfo) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("eType", eType);
        paramJson.put("emplAcco", emplAcco);
        // The password is sent as its uppercase hex MD5 digest, and as null if the digest could
        // not be computed.
        paramJson.put("passWord", MD5(password));
        paramJson.put("deviceInfo", deviceInfo);
        // GET_LOGIN is not paginated, so the true flag is unused; the reply becomes a LoginModel.
        operateHomePageInfo(URLConstants.GET_LOGIN, paramJson, true);
    }

    /***
     * 获取用户信息
     *
     * @param token
     *            登录令牌
     */

    public void getUserInfo(String token) {
        Map<String, String> paramJson = new HashMap<String, String>();
        // The token is passed explicitly here, as well as whatever getAddToken adds in
        // operateUserInfo.
        paramJson.put("token", token);
        operateHomePageInfo(URLConstants.GET_USER_INFO, paramJson, false);
    }

    /***
     * 设置楼盘属性
     *
     * @param buildId
     *            新房id
     * @param propType
     *            属性类型
     * @param propValue
     *            属性值
     */
    public void setProp(String buildId, String propType, String propValue) {
        // A write URL, so it is sent with an access token. Unlike the other writes, its reply is
        // parsed into a List of PropModel instead of a msg string.
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        paramJson.put("propType", propType);
        paramJson.put("propValue", propValue);
        operateHomePageInfo(URLConstants.SET_PROP, paramJson, false);
    }

    /***
     * 查询楼盘勘察状态
     *
     * @param buildId
     */
    public void getIsProspect(String buildId) {
        Map<String, String> paramJson = new HashMap<String, String>();
        paramJson.put("buildId", buildId);
        // The reply is parsed into an IsProspectModel.
        operateHomePageInfo(URLConstants.GET_IS_PROSPECT, paramJson, false);
    }


    /***
     * MD5 加密
     *
     * @param str
     *            待加密的字符串
     * @return 大写十六进制摘要，出错时返回null
     */
    public static final String MD5(final String str) {
        // Returns 32 uppercase hex characters: two for each of the 16 digest bytes.
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() with no argument uses the platform default charset, so the digest is
            // taken over those bytes.
            byte[] btInput = str.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            // Two characters per byte, so j is 16 and the array holds 32 characters.
            char str1[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is widened to a sign-extended int, so the mask is needed. For example
                // 0xA7 becomes 0xFFFFFFA7; shifting by 4 and masking with 0xf gives 0xA ('A'), and
                // the low nibble gives 7, so the output is "A7".
                str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str1[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught, for example when str is null.
        return null;
    }

    /***
     * 通过http请求获取楼盘信息
     *
     * @param url
     * @param paramJson
     * @param bFirstPage
     */
    private void operateHomePageInfo(String url, Map<String, String> paramJson, boolean bFirstPage) {
        // Does the same as the three-argument operateUserInfo: a request with no file.
        operateUserInfo(url, paramJson, null, bFirstPage);
    }

    /***
     * 发起http请求
     *
     * @param url
     * @param paramJson
     * @param bFirstPage
     * @param uploadFile 是否上传文件
     */
    private void operateUserInfo(String url, Map<String, String> paramJson, UploadFile uploadFile, boolean bFirstPage) {
        // These shared fields are overwritten on every request; nextPage and the parsers read them
        // later, and each response handler puts back its own values before parsing.
        mUrl = url;
        // The caller's map is replaced by whatever getAddToken returns, and that returned map is
        // the one stored, sent and later paged.
        this.paramJson = AppConfig.getInstance().getAddToken(paramJson);
        // Only the eight paginated URLs announce the start of a page. Every other URL sends no
        // start event.
        switch (mUrl) {
            case URLConstants.GET_NEW_HOUSE:
            case URLConstants.GET_MY_REPORT_LIST:
            case URLConstants.GET_NEW_ADD_SOURCE_LIST:
            case URLConstants.GET_MY_STAFF_REPORT_LIST:
            case URLConstants.GET_MY_LOOK_REPORT_LIST:
            case URLConstants.GET_MY_REPORT_RECORD:
            case URLConstants.GET_REPORT_MESSAGE:
            case URLConstants.GET_NEW_HOUSE_DY:
                // Set now and set again when the posted task runs, so the flag is correct both for
                // callers that check it at once and for the start event.
                m_bFirstPage = bFirstPage;
                // Posted to the main thread so onGetPageStart runs on the UI thread even if the
                // request is made from another thread.
                m_viHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        m_bFirstPage = bFirstPage;
                        if (m_itemLoadListener != null)
                            m_itemLoadListener.onGetPageStart();
                    }
                });
                break;
            default:
                break;
        }

        // Each request has its own handler, which puts back its own url, params and page flag
        // before its reply is read, so a reply is never read as a later request's.
        final Map<String, String> requestParams = this.paramJson;
        //数据请求回来后的处理过程在这里
        hlrJsonHttpResponse = new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The reply may arrive after a newer request has changed mUrl, paramJson and
                // m_bFirstPage, so this request's own values are put back before any parsing reads
                // them.
                mUrl = url;
                NewHouseManages.this.paramJson = requestParams;
                m_bFirstPage = bFirstPage;
                //判断当前是否需要重新登录
                ToolUtils.getInstance().isAnewLogin(m_context, jsonObject);
                // The paginated URLs go to the item listener; everything else goes to the
                // single-result callback. The URLs listed here must match those in jsonAnalysis,
                // or replies would be parsed the wrong way.
                switch (mUrl) {
                    case URLConstants.GET_NEW_HOUSE:
                    case URLConstants.GET_MY_REPORT_LIST:
                    case URLConstants.GET_MY_STAFF_REPORT_LIST:
                    case URLConstants.GET_MY_LOOK_REPORT_LIST:
                    case URLConstants.GET_MY_REPORT_RECORD:
                    case URLConstants.GET_REPORT_MESSAGE:
                    case URLConstants.GET_NEW_HOUSE_DY:
                    case URLConstants.GET_NEW_ADD_SOURCE_LIST:
                        if (null != m_itemLoadListener) {
                            // jsonAnalysis returns true only after all rows were delivered. On
                            // false it has already called onError, so onGetPageFinish is skipped.
                            if (jsonAnalysis(jsonObject)) {
                                m_itemLoadListener.onGetPageFinish(m_bFirstPage);
                            }
                        }
                        break;
                    default:
                        // Non-list replies are parsed only when a callback exists to receive them.
                        if (null != requestCallback) {
                            analysis(jsonObject);
                        }
                        break;
                }
            }

            @Override
            public void onProgress(int positioin) {
                // Upload progress is passed on together with the url, so one callback can follow
                // several uploads.
                requestCallback.onProgress(url, positioin);
            }

            @Override
            public void onError(int statusCode, String description) {
                // The same restore as in onSuccess, so failure routing and the page flag belong to
                // this request.
                mUrl = url;
                NewHouseManages.this.paramJson = requestParams;
                m_bFirstPage = bFirstPage;
                switch (mUrl) {
                    case URLConstants.GET_NEW_ADD_SOURCE_LIST:
                    case URLConstants.GET_NEW_HOUSE:
                    case URLConstants.GET_MY_REPORT_LIST:
                    case URLConstants.GET_MY_STAFF_REPORT_LIST:
                    case URLConstants.GET_MY_LOOK_REPORT_LIST:
                    case URLConstants.GET_MY_REPORT_RECORD:
                    case URLConstants.GET_REPORT_MESSAGE:
                    case URLConstants.GET_NEW_HOUSE_DY:
                        if (null != m_itemLoadListener) {
                            // Paginated failures carry the page flag, so the listener can tell a
                            // failed first load from a failed next page.
                            m_itemLoadListener.onError(m_bFirstPage, mUrl, description);
                        }
                        break;
                    default:
                        if (null != requestCallback) {
                            // All other failures, including the code-101 failures from the
                            // access-token step, arrive here with this request's url.
                            requestCallback.onFailure(mUrl, description);
                        }
                        break;
                }
            }
        };

        // A file upload always uses the multipart path, whatever the url is, and so never goes
        // through the access-token step.
        if (null != uploadFile) {
            DJLOKHttpClient.upLoadFilePost(AppConfig.getInstance().getBASE_URL() + url + AppConfig.getInstance().getUrlAddCityCode(), hlrJsonHttpResponse, paramJson, uploadFile);
        } else {
            // The URLs listed here change server data and are sent in two steps through
            // getAccessToken. Both of its URLs already carry the city code, and the base URL is
            // added inside it.
            switch (mUrl) {
                case URLConstants.GET_ADD_PUT_ON_RECORDS:
                case URLConstants.GET_MODIFICATION_REPORT:
                case URLConstants.GET_REPORT_OPERATION:
                case URLConstants.GET_BATCH_REPORT:
                case URLConstants.GET_UPLOADING_LOOK:
                case URLConstants.GET_ADD_CLIENT:
                case URLConstants.PUBLIS_NEW_HOUSE_DY:
                case URLConstants.GET_MODIFICATION_BUILD_INFO:
                case URLConstants.SET_NEW_HOUSE_HX:
                case URLConstants.ADD_NEW_HOUSE_ATTENTIION:
                case URLConstants.CANCEL_NEW_HOUSE_ATTENTIION:
                // SET_PROP is posted with an access token, but its reply is parsed as a list in
                // analysis, not as a msg.
                case URLConstants.SET_PROP:
                    //修改类请求需先获取accessToken再发送
                    getAccessToken(URLConstants.GET_ACCESS_TOOKEN + AppConfig.getInstance().getUrlAddCityCode(),
                            url + AppConfig.getInstance().getUrlAddCityCode(), hlrJsonHttpResponse, paramJson, m_context);
                    // Every URL not listed above is posted once to base URL plus path plus city
                    // code.
                    break;
                default:
                    //数据请求的调取在这里
                    DJLOKHttpClient.asyncPost(AppConfig.getInstance().getBASE_URL() + url + AppConfig.getInstance().getUrlAddCityCode(), hlrJsonHttpResponse, paramJson, m_context);
                    break;
            }

        }
    }

    /***
     * 自定义分析方法
     *
     * @param jsonPage
     */
    protected boolean jsonAnalysis(JSONObject jsonPage) {
        // Parses one page of a paginated reply and feeds each row to m_itemLoadListener. It
        // returns true only when the page was delivered; every false path has already called
        // onError.
        try {
            int nIndex = jsonPage.getInt("status");
            // Any status other than 200 is a failure, and the server's msg is used when it has
            // one.
            if (200 != nIndex) {
                String erroMsg = jsonPage.getString("msg");
                // org.json returns the text "null" for a JSON null, so that string counts as
                // missing here. For example, status 404 with msg null shows the path-failure text.
                if (TextUtils.isEmpty(erroMsg) || TextUtils.equals(erroMsg, "null")) {
                    switch (nIndex) {
                        case 401:
                            erroMsg = "当前用户未登录";
                            break;
                        case 404:
                            erroMsg = "路径访问失败";
                            break;
                        case 500:
                            erroMsg = "异常访问！数据获取失败";
                            break;
                        default:
                            erroMsg = "数据加载异常";
                            break;
                    }
                }
                // The listener is called without a null check, so this method relies on onSuccess
                // having checked it first.
                m_itemLoadListener.onError(m_bFirstPage, mUrl, erroMsg);
                return false;
            } else {
                // getString throws if data is absent; the outer catch turns that into the
                // parse-error message.
                String data = jsonPage.getString("data");
                if (!TextUtils.isEmpty(data) && !TextUtils.equals(data, "null")) {
                    JSONArray dataList = null;
                    // Paginated replies put rows inside a "rows" array of the data object; any
                    // other URL expects data itself to be an array.
                    switch (mUrl) {
                        case URLConstants.GET_NEW_HOUSE:
                        case URLConstants.GET_MY_REPORT_LIST:
                        case URLConstants.GET_MY_STAFF_REPORT_LIST:
                        case URLConstants.GET_MY_LOOK_REPORT_LIST:
                        case URLConstants.GET_MY_REPORT_RECORD:
                        case URLConstants.GET_REPORT_MESSAGE:
                        case URLConstants.GET_NEW_ADD_SOURCE_LIST:
                        case URLConstants.GET_NEW_HOUSE_DY:
                            // optJSONArray yields null when rows is missing or is not an array,
                            // which leads to the no-data branch below.
                            dataList = new JSONObject(data).optJSONArray("rows");
                            break;
                        default:
                            dataList = jsonPage.getJSONArray("data");
                            break;
                    }
                    // Only the staff report list carries desc; it is read in a separate try so a
                    // bad desc does not stop the rows from loading.
                    if (TextUtils.equals(mUrl, URLConstants.GET_MY_STAFF_REPORT_LIST)) {
                        try {
                            // When desc is absent the old value is kept, so getDesc can return
                            // text from an earlier reply.
                            if (!jsonPage.isNull("data") && !jsonPage.getJSONObject("data").isNull("desc")) {
                                desc = jsonPage.getJSONObject("data").getString("desc");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != dataList) {
                        Gson gson = new Gson();
                        int count = dataList.length();
                        // An empty later page undoes nextPage's increment. For example, if page 3
                        // comes back empty the counter drops to 2, so the next nextPage asks for
                        // page 3 again; on page 1 it stays at 1.
                        if (count == 0 && m_nCurrentPage > 1) {
                            m_nCurrentPage--;
                        }
                        // Each row must be a JSON object; anything else makes the cast throw, and
                        // the outer catch reports a parse error for the whole page.
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonItem = (JSONObject) dataList.get(i);
                            switch (mUrl) {
                                case URLConstants.GET_NEW_HOUSE:
                                    NewHandHouseListModel houseListModel = gson.fromJson(jsonItem.toString(), NewHandHouseListModel.class);
                                    m_itemLoadListener.onGetItem(houseListModel);
                                    break;
                                case URLConstants.GET_MY_REPORT_LIST:
                                case URLConstants.GET_MY_STAFF_REPORT_LIST:
                                case URLConstants.GET_MY_LOOK_REPORT_LIST:
                                case URLConstants.GET_MY_REPORT_RECORD:
                                    MyReportListModel reportListModel = gson.fromJson(jsonItem.toString(), MyReportListModel.class);
                                    m_itemLoadListener.onGetItem(reportListModel);
                                    break;
                                case URLConstants.GET_NEW_ADD_SOURCE_LIST:
                                    NewHouseSourceListModel model = gson.fromJson(jsonItem.toString(), NewHouseSourceListModel.class);
                                    m_itemLoadListener.onGetItem(model);
                                    break;
                                case URLConstants.GET_REPORT_MESSAGE:
                                    MyReportMessageListModel messageListModel = gson.fromJson(jsonItem.toString(), MyReportMessageListModel.class);
                                    m_itemLoadListener.onGetItem(messageListModel);
                                    break;
                                case URLConstants.GET_NEW_HOUSE_DY:
                                    NewHouseDynamicModel dynamicModel = gson.fromJson(jsonItem.toString(), NewHouseDynamicModel.class);
                                    m_itemLoadListener.onGetItem(dynamicModel);
                                    break;
                            }
                        }
                    } else {
                        // A rows field that is missing or not an array is reported as no data, not
                        // as a parse error.
                        m_itemLoadListener.onError(m_bFirstPage, mUrl, "暂无数据");
                        return false;
                    }
                    // Also reached with zero rows, so an empty page still counts as finished and
                    // the listener gets onGetPageFinish.
                    return true;
                } else {
                    // data that is empty or JSON null means there is nothing to show for this
                    // page.
                    m_itemLoadListener.onError(m_bFirstPage, mUrl, "暂无数据");
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed cast or a missing field, is logged and reported as
            // a parse error, and the page is not finished.
            Log.e(TAG, "jsonAnalysis exception! detail:" + e.getMessage());
            m_itemLoadListener.onError(m_bFirstPage, mUrl, "解析数据出错");
            return false;
        }
    }

    // 自定义分析方法
    private void analysis(JSONObject jsonPage) {
        // Turns a non-list reply into the model for mUrl and passes it to requestCallback, or
        // reports the failure through onFailure.
        try {
            int nIndex = jsonPage.getInt("status");
            if (nIndex == 200) {
                Gson gson = new Gson();

                String result = "";
                // A missing or JSON-null data field leaves result as "", as does a single-space
                // data value.
                if (!jsonPage.isNull("data")) {
                    result = jsonPage.getString("data");
                    if (result.equals(" ")) {
                        result = "";
                    }
                }
                // The msg text is kept because the write URLs below report it instead of a model.
                String msg = "";
                if (!jsonPage.isNull("msg")) {
                    msg = jsonPage.getString("msg");
                }

                // Checks that non-empty data is valid JSON before Gson sees it; a bad value makes
                // the JSONTokener throw, and the catch turns that into onFailure.
                if (!TextUtils.isEmpty(result)) {
                    // 校验返回数据是否为合法的JSON，不合法时抛出JSONException
                    new JSONTokener(result).nextValue();
                }

                // Each URL has its own target type. A URL missing from this switch falls to
                // default and gets no callback at all, so every new endpoint has to be added here.
                switch (mUrl) {
                    case URLConstants.GET_NEW_HOUSE_DETAILS:  //新房详情
                        NewHouseDetailsModel detailsModel = gson.fromJson(result, NewHouseDetailsModel.class);
                        requestCallback.onSuccess(mUrl, detailsModel);
                        break;
                    case URLConstants.GET_NEW_HOUSE_ON_SITE_LIST:  //新房现场列表
                        // The anonymous TypeToken subclass keeps the generic List element type,
                        // which a plain Class argument would lose.
                        List<OnSiteListModel> onSiteListModels = gson.fromJson(result, new TypeToken<List<OnSiteListModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, onSiteListModels);
                        break;
                    case URLConstants.GET_NEW_HOUSE_TYPE: //获取报备新房物业类型，渠道
                        NewHousePropertyTypeModel propertyModel = gson.fromJson(result, NewHousePropertyTypeModel.class);
                        requestCallback.onSuccess(mUrl, propertyModel);
                        break;
                    case URLConstants.GET_WX_REPORT_CONTENT:
                        WXReportContentModel wxWereportContentModel = gson.fromJson(result, WXReportContentModel.class);
                        requestCallback.onSuccess(mUrl, wxWereportContentModel);
                        break;
                    case URLConstants.GET_BATCH_REPORT_CONTENT:
                        BatchReportModel reportModel = gson.fromJson(result, BatchReportModel.class);
                        requestCallback.onSuccess(mUrl, reportModel);
                        break;
                    case URLConstants.GET_UPLOADING_CONFIRMATION_SLIP:  //上传到达看房证明
                    case URLConstants.GET_UPLOADING_GROUP_PHOTO: //上传现场合照
                        UploadingImgSyntonyModel imgSyntonyModel = gson.fromJson(result, UploadingImgSyntonyModel.class);
                        requestCallback.onSuccess(mUrl, imgSyntonyModel);
                        break;
                    case URLConstants.GET_TAKE_LOOK_AT:  //带看记录
                        ReportTakeLookAtModel takeLookAtModel = gson.fromJson(result, ReportTakeLookAtModel.class);
                        requestCallback.onSuccess(mUrl, takeLookAtModel);
                        break;
                    case URLConstants.GET_REPORT_DETAILS:
                        ReportDetailsModel rportDetailsModel = gson.fromJson(result, ReportDetailsModel.class);
                        requestCallback.onSuccess(mUrl, rportDetailsModel);
                        break;
                    case URLConstants.GET_AGAIN_REPORT:
                        AgainPeportModel agaimModel = gson.fromJson(result, AgainPeportModel.class);
                        requestCallback.onSuccess(mUrl, agaimModel);
                        break;
                    case URLConstants.GET_UPT_ON_RECORDS_FILTRATE:
                        PutOnRecordsFiltrateModel filtrateModel = gson.fromJson(result, PutOnRecordsFiltrateModel.class);
                        requestCallback.onSuccess(mUrl, filtrateModel);
                        break;
                    case URLConstants.GET_ALL_FILTRATE: //新房列表筛选条件
                        AllFiltrateModel allFiltrateModel = gson.fromJson(result, AllFiltrateModel.class);
                        requestCallback.onSuccess(mUrl, allFiltrateModel);
                        break;
                    // This must be the same literal path used in getBuildList, because that
                    // request sends no constant.
                    case "/api-building/new-building/search":  //获取新房列表
                        List<BuildListModel> buildListModels = gson.fromJson(result, new TypeToken<List<BuildListModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, buildListModels);
                        break;
                    case URLConstants.GET_ADD_CLIENT_SOURCE: //新增客户信息
                        AddClientSourceModel sourceModel = gson.fromJson(result, AddClientSourceModel.class);
                        requestCallback.onSuccess(mUrl, sourceModel);
                        break;
                    case URLConstants.GET_CLIENT_DETAILS: //获取客户信息
                        NewHouseSourceListModel houseSourceListModel = gson.fromJson(result, NewHouseSourceListModel.class);
                        requestCallback.onSuccess(mUrl, houseSourceListModel);
                        break;
                    case URLConstants.GET_LOGIN: //登陆成功返回的信息
                        LoginModel loginModels = gson.fromJson(result, LoginModel.class);
                        requestCallback.onSuccess(mUrl, loginModels);
                        break;
                    case URLConstants.GET_USER_INFO: //获取用户信息
                        UserInfoModel userInfoModel = gson.fromJson(result, UserInfoModel.class);
                        requestCallback.onSuccess(mUrl, userInfoModel);
                        break;
                    case URLConstants.GET_NEW_HOUSE_INFO:
                        NewHouseInfoModel InfoModel = gson.fromJson(result, NewHouseInfoModel.class);
                        requestCallback.onSuccess(mUrl, InfoModel);
                        break;
                    // Write requests report success with the server's msg text rather than a
                    // parsed model.
                    case URLConstants.GET_ADD_PUT_ON_RECORDS:
                    case URLConstants.GET_MODIFICATION_REPORT: //修改员工报备
                    case URLConstants.GET_REPORT_OPERATION: //操作后台报备
                    case URLConstants.GET_BATCH_REPORT:  //批量确认成交
                    case URLConstants.GET_UPLOADING_LOOK:
                    case URLConstants.GET_ADD_CLIENT://  新增客户信息
                    case URLConstants.CLIENT_DELETE:// 删除客户
                    case URLConstants.PUBLIS_NEW_HOUSE_DY:// 发布新房动态
                    case URLConstants.SET_NEW_HOUSE_HX:
                    case URLConstants.GET_MODIFICATION_BUILD_INFO:
                    case URLConstants.ADD_NEW_HOUSE_ATTENTIION:
                    case URLConstants.CANCEL_NEW_HOUSE_ATTENTIION:
                        requestCallback.onSuccess(mUrl, msg);
                        break;
                    case URLConstants.GET_NEW_HOUSE_HX: //新房户型详情
                        NewHouseTypeModel typeModel = gson.fromJson(result, NewHouseTypeModel.class);
                        requestCallback.onSuccess(mUrl, typeModel);
                        break;
                    // Although SET_PROP changes data, its reply still carries the updated
                    // properties, parsed as a list.
                    case URLConstants.SET_PROP: //楼盘属性
                        List<PropModel> prepModels = gson.fromJson(result, new TypeToken<List<PropModel>>() {
                        }.getType());
                        requestCallback.onSuccess(mUrl, prepModels);
                        break;
                    case URLConstants.GET_IS_PROSPECT:
                        IsProspectModel isProspectModel = gson.fromJson(result, IsProspectModel.class);
                        requestCallback.onSuccess(mUrl, isProspectModel);
                        break;
                    // Unmatched URLs fall through silently, with neither onSuccess nor onFailure.
                    default:
                        break;
                }
            } else {
                // A missing msg field makes getString throw a JSONException, which ends in the
                // parse-error failure below.
                String erroMsg = jsonPage.getString("msg");
                // Only 401, 404 and 500 get default text; any other status with an empty msg is
                // reported with an empty string.
                if (TextUtils.isEmpty(erroMsg)) {
                    switch (nIndex) {
                        case 401:
                            erroMsg = "当前用户未登录";
                            break;
                        case 404:
                            erroMsg = "路径访问失败";
                            break;
                        case 500:
                            erroMsg = "访问异常";
                            break;
                        default:
                            break;
                    }
                }
                requestCallback.onFailure(mUrl, erroMsg);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; both the validation step and the missing-field
            // reads above throw it.
            Log.e(TAG, "analysis() exception! detail:" + e.getMessage());
            requestCallback.onFailure(mUrl, "解析数据出错了");
        }
    }

    /***
     * 获取访问令牌
     *
     * @param accessTokenUrl
     * @param requestUrl
     * @param responseHandler
     * @param map
     * @param activity
     */
    public void getAccessToken(final String accessTokenUrl, final String requestUrl, final HttpResponseHandler responseHandler,
                               final Map<String, String> map, final Activity activity) {
        // Two-step post: first fetch an access token, then send the real request with it. Both
        // steps report through responseHandler, so the caller's onSuccess and onError still handle
        // the final result.
        Map<String, String> bodyMap = new HashMap<>();
        // The token request body carries only what getAddToken adds to an empty map.
        Map<String, String> param = AppConfig.getInstance().getAddToken(bodyMap);
        DJLOKHttpClient.asyncPost(AppConfig.getInstance().getBASE_URL() + accessTokenUrl, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    // A status of 200 alone is not enough; the token in data must also be
                    // non-empty before the second request goes out.
                    if (status == 200) {
                        String accessToken = jsonObject.getString("data");
                        if (TextUtils.isEmpty(accessToken)) {
                            // All failures in this step are reported with code 101 and one
                            // message, so the caller cannot tell which check failed.
                            responseHandler.onError(101, "非法的网络请求");
                        } else {
                            // The token is added to the caller's own map, which is the stored
                            // paramJson of that request, so it stays in that map afterwards.
                            map.put("accessToken", accessToken);
                            // Only now is the real request sent, and its reply goes straight to
                            // the original handler.
                            DJLOKHttpClient.asyncPost(AppConfig.getInstance().getBASE_URL() + requestUrl, responseHandler, map, activity);
                        }
                    } else {
                        responseHandler.onError(101, "非法的网络请求");
                    }
                } catch (Exception e) {
                    // A missing status or data field, or any other exception while reading the
                    // reply, counts as a failed token request.
                    responseHandler.onError(101, "非法的网络请求");
                }
            }

            // The token request has no progress to report, so nothing is passed on.
            @Override
            public void onProgress(int positioin) {
            }

            @Override
            public void onError(int statusCode, String description) {
                // Network or server errors while fetching the token are passed on as the same
                // code-101 failure, so the real request is never sent.
                responseHandler.onError(101, "非法的网络请求");
            }
        }, param, activity);
    }

    /***
     * 获取员工报备列表返回的描述信息
     *
     * @return
     */
    public String getDesc() {
        // Holds the desc text from the most recent staff report reply that contained one, or "" if
        // none did.
        return desc;
    }

}
