/*
 * Shows a paged list of new-house projects filtered by one shared NewHouseFiltrateMode. Each
 * filter control writes into mode and then calls reload, which hides the filter overlay, shows the
 * progress view and asks homepgaeManages for a page using mode. These controls are the area/metro
 * panel, the unit and total price panels, the more panel, the property chips and the search
 * result. Page rows come back through listInfoItemLoadListener, and filtrateManages separately
 * fetches the option lists, which setFiltrate turns into the panels' labels. The managers are
 * created in initHttp, and every call made through them is skipped while they are still null.
 */
package com.talnelix.a6newhoueplug.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.NewHouseListAdapter;
import com.talnelix.a6newhoueplug.adapter.SelectBuildTypeAdapter;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.model.AllFiltrateModel;
import com.talnelix.a6newhoueplug.model.NewHandHouseListModel;
import com.talnelix.a6newhoueplug.model.NewHouseFiltrateMode;
import com.talnelix.a6newhoueplug.model.putonrecords.PublickAreaDistrictsModel;
import com.talnelix.a6newhoueplug.view.ListSelectView;
import com.talnelix.a6newhoueplug.view.NhpListGridSelectView;
import com.talnelix.library.base.BaseActivity;
import com.talnelix.library.http.OnHttpRequestCallback;
import com.talnelix.library.http.OnListInfoItemLoadListener;
import com.talnelix.library.interfaces.OnFiltrateSelectedListener;
import com.talnelix.library.mode.LabelClassifyModel;
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.mode.LabelThreeSubModel;
import com.talnelix.library.recycler.IRecyclerView;
import com.talnelix.library.recycler.widget.LoadMoreFooterView;
import com.talnelix.library.statelayout.LoadStateLayout;
import com.talnelix.library.ui.AreaSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房列表：按筛选条件（区域/地铁、单价、总价、更多、楼盘属性、楼盘名称）分页加载楼盘。
 * 点楼盘打开新房详情；TYPE=1（新增报备选楼盘）时把楼盘 id 作为 buildId 返回。
 */
public class NewHouseListActivity extends BaseActivity {

    private TextView mNhpTvSearchBuild, mNhpTvFiltrateArea, mNhpTvFiltratePrice, mNhpTvFiltrateTotalPrice, mNhpTvFiltrateMore;
    private RecyclerView mNhpRvBuildType;
    private LoadStateLayout mNhpLslNewHouseList;
    private IRecyclerView mNhpIrvNewHouseList;
    //mNhpFlFiltrate 筛选面板的容器，盖在列表上
    private FrameLayout mNhpFlFiltrate;
    private AreaSelectView areaSelectView;
    private ListSelectView priceSelectView, totalPriceSelectView;
    private NhpListGridSelectView moreSelectView;

    private NewHouseListAdapter mAdapter;
    private SelectBuildTypeAdapter buildTypeAdapter;

    //homepgaeManages 楼盘列表（分页）；filtrateManages 筛选条件，单独一个，不打乱列表的分页
    private NewHouseManages homepgaeManages, filtrateManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Rows of the page currently arriving; emptied at each page start and then appended to the
     * adapter, so it never holds more than one page.
     */
    private List<NewHandHouseListModel> mList;

    /**
     * The one filter object every listener changes in place and every load sends as is, so a
     * condition stays until its own control overwrites it.
     */
    private NewHouseFiltrateMode mode = new NewHouseFiltrateMode();
    //type 1：选楼盘后返回
    private int type;

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_list;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("新房列表");
        // A caller that passes no TYPE gets 0, the browse mode that opens the details screen.
        type = getIntent().getIntExtra("TYPE", 0);
        mNhpTvSearchBuild = findViewById(R.id.nhp_tv_search_build);
        mNhpTvFiltrateArea = findViewById(R.id.nhp_tv_filtrate_area);
        mNhpTvFiltratePrice = findViewById(R.id.nhp_tv_filtrate_price);
        mNhpTvFiltrateTotalPrice = findViewById(R.id.nhp_tv_filtrate_total_price);
        mNhpTvFiltrateMore = findViewById(R.id.nhp_tv_filtrate_more);
        mNhpRvBuildType = findViewById(R.id.nhp_rv_build_type);
        mNhpLslNewHouseList = findViewById(R.id.nhp_lsl_new_house_list);
        mNhpIrvNewHouseList = findViewById(R.id.nhp_irv_new_house_list);
        mNhpFlFiltrate = findViewById(R.id.nhp_fl_filtrate);

        mAdapter = new NewHouseListAdapter(this);
        mNhpIrvNewHouseList.setLayoutManager(new LinearLayoutManager(this));
        mNhpIrvNewHouseList.setAdapter(mAdapter);
        buildTypeAdapter = new SelectBuildTypeAdapter(this);
        mNhpRvBuildType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mNhpRvBuildType.setAdapter(buildTypeAdapter);

        areaSelectView = new AreaSelectView(this);
        priceSelectView = new ListSelectView(this, "单价区间(元)");
        totalPriceSelectView = new ListSelectView(this, "总价区间(万元)");
        moreSelectView = new NhpListGridSelectView(this);
        // Only the more panel fills the overlay's height; the others take their own height,
        // leaving the rest of the overlay for taps that close it.
        addFiltrateView(areaSelectView, ViewGroup.LayoutParams.WRAP_CONTENT);
        addFiltrateView(priceSelectView, ViewGroup.LayoutParams.WRAP_CONTENT);
        addFiltrateView(totalPriceSelectView, ViewGroup.LayoutParams.WRAP_CONTENT);
        addFiltrateView(moreSelectView, ViewGroup.LayoutParams.MATCH_PARENT);

        // If the managers do not exist yet, both requests are skipped and the progress view stays
        // until another load is started.
        mNhpLslNewHouseList.showProgressView("玩命加载中...");
        loadDetails();
        if (filtrateManages != null) filtrateManages.getAllFiltrate();
    }

    private void addFiltrateView(View view, int height) {
        // A clickable panel consumes its own taps, so only taps outside the panels reach the
        // overlay's close listener.
        view.setClickable(true);
        // Panels start hidden; showFiltrate reveals at most one at a time.
        view.setVisibility(View.GONE);
        mNhpFlFiltrate.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void initListener() {
        // The error and empty views share one retry, which reloads with the current mode.
        mNhpLslNewHouseList.setErrorAndEmptyAction(v -> {
            mNhpLslNewHouseList.showProgressView("重新加载中...");
            loadDetails();
        });
        // Pull-to-refresh reruns the query with the current mode, without the progress view.
        mNhpIrvNewHouseList.setOnRefreshListener(() -> loadDetails());
        mNhpIrvNewHouseList.setOnLoadMoreListener(v -> {
            // The footer shows LOADING before the next page is requested; onGetPageFinish or
            // onError then leaves it at LOADING or sets THE_END.
            mNhpIrvNewHouseList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            if (homepgaeManages != null) homepgaeManages.nextPage();
        });
        mAdapter.setSelectUtils(o -> {
            NewHandHouseListModel bean = (NewHandHouseListModel) o;
            // In pick mode (TYPE 1) the tapped project's buildId goes back to the caller and this
            // screen closes; otherwise the details screen opens with it as BUILD_ID.
            if (type == 1) {
                setResult(RESULT_OK, new Intent().putExtra("buildId", bean.getBuildId()));
                finish();
            } else {
                Intent intent = new Intent(NewHouseListActivity.this, NewHouseDetailsActivity.class);
                intent.putExtra("BUILD_ID", bean.getBuildId());
                startActivity(intent);
            }
        });
        // Request code 1001 is matched in onActivityResult.
        mNhpTvSearchBuild.setOnClickListener(v -> startActivityForResult(new Intent(this, NewHousetSearchActivity.class), 1001));
        mNhpTvFiltrateArea.setOnClickListener(v -> showFiltrate(areaSelectView));
        mNhpTvFiltratePrice.setOnClickListener(v -> showFiltrate(priceSelectView));
        mNhpTvFiltrateTotalPrice.setOnClickListener(v -> showFiltrate(totalPriceSelectView));
        mNhpTvFiltrateMore.setOnClickListener(v -> showFiltrate(moreSelectView));
        mNhpFlFiltrate.setOnClickListener(v -> mNhpFlFiltrate.setVisibility(View.GONE));

        // 区域/地铁：标题为 "区域,南山区,科技园" 或 "地铁,1号线,科技园站"
        areaSelectView.setOnFiltrateSelectedListener(new OnFiltrateSelectedListener() {
            @Override
            public void onSelected(LabelThreeSubModel model, String title) {
                // The title must have three comma-separated parts or names[1] and names[2] throw.
                // Example: "地铁,1号线,不限" sets metrName to 1号线 and metrNear to 不限, nulls areaName and
                // districtName, and the tab shows 1号线 because the third part is 不限.
                String[] names = title.split(",");
                boolean isArea = TextUtils.equals(names[0], "区域");
                mode.setAreaName(isArea ? names[1] : null);
                mode.setDistrictName(isArea ? names[2] : null);
                mode.setMetrName(isArea ? null : names[1]);
                mode.setMetrNear(isArea ? null : names[2]);
                // Choosing the leading 不限 group gives "区域,不限,不限"; the tab text is then 不限, which
                // setTab turns back into 区域.
                setTab(mNhpTvFiltrateArea, TextUtils.equals(names[2], "不限") ? names[1] : names[2], "区域");
                reload();
            }

            @Override
            public void onMultiple(ArrayList<LabelThreeSubModel> list) {
            }
        });
        priceSelectView.setOnFiltrateSelectedListener(priceListener(mNhpTvFiltratePrice, "单价"));
        totalPriceSelectView.setOnFiltrateSelectedListener(priceListener(mNhpTvFiltrateTotalPrice, "总价"));
        // 更多：每组选中的条目以逗号连接
        moreSelectView.setOnConfirmClickListener((list, start, end) -> {
            for (LabelClassifySubModel group : list) {
                ArrayList<String> ids = new ArrayList<>();
                for (LabelThreeSubModel item : group.getSubInfoList()) ids.add(item.getIdStr());
                String value = TextUtils.join(",", ids);
                switch (group.getIdStr()) {
                    case "houseType":
                        mode.setFang(value);
                        break;
                    case "buildType":
                        mode.setHouseType(value);
                        break;
                    case "houseArea":
                        mode.setBuiltArea(value);
                        break;
                    case "houseDecoration":
                        mode.setHouseZX(value);
                        break;
                    case "houseFeature":
                        mode.setHouseTZ(value);
                        break;
                    case "houseBusinessType":
                        mode.setBusinessType(value);
                        break;
                }
            }
            reload();
        });
        // 楼盘属性：单选，再点一次取消
        buildTypeAdapter.setSelectUtils(o -> {
            // selectBuild's result picks the value: true stores propType, false stores an empty
            // string, not null.
            String propType = (String) o;
            mode.setBuildProp(buildTypeAdapter.selectBuild(propType) ? propType : "");
            reload();
        });
    }

    /**
     * 单价、总价：选中项或自定义区间的 idStr 就是条件（"不限" 即不筛选）
     */
    private OnFiltrateSelectedListener priceListener(TextView tab, String tabName) {
        return new OnFiltrateSelectedListener() {
            @Override
            public void onSelected(LabelThreeSubModel model, String title) {
                // The tab's identity picks the field: the unit-price tab writes salePrice and any
                // other tab writes saleTotal, each with the chosen item's idStr unchanged.
                if (tab == mNhpTvFiltratePrice) mode.setSalePrice(model.getIdStr());
                else mode.setSaleTotal(model.getIdStr());
                setTab(tab, model.getName(), tabName);
                reload();
            }

            @Override
            public void onMultiple(ArrayList<LabelThreeSubModel> list) {
            }
        };
    }

    private void setTab(TextView tab, String name, String tabName) {
        // Empty names and 不限 fall back to the tab's own name. Example: ("", "单价") shows 单价, while
        // ("100-200", "单价") shows 100-200.
        tab.setText(TextUtils.isEmpty(name) || TextUtils.equals(name, "不限") ? tabName : name);
    }

    //点筛选项：打开它的面板，再点一次收起
    private void showFiltrate(View view) {
        // show is false only when the overlay and this panel are both visible already. Example:
        // with area open, tapping area again gives false and the overlay hides; tapping price
        // instead gives true and swaps area for price.
        boolean show = mNhpFlFiltrate.getVisibility() != View.VISIBLE || view.getVisibility() != View.VISIBLE;
        // Every panel is hidden first, so at most one is visible afterwards.
        for (int i = 0; i < mNhpFlFiltrate.getChildCount(); i++) {
            mNhpFlFiltrate.getChildAt(i).setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
        mNhpFlFiltrate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //条件改变后收起面板，从第一页重新加载
    private void reload() {
        mNhpFlFiltrate.setVisibility(View.GONE);
        mNhpLslNewHouseList.showProgressView("玩命加载中...");
        loadDetails();
    }

    private void loadDetails() {
        if (homepgaeManages != null) homepgaeManages.getNewHouseList(mode);
    }

    /**
     * 筛选条件：区域/地铁三级（第一级 区域、地铁；第二级前加 "不限" 用来清除），单价、总价带自定义区间，
     * 更多里各组以组名（AllFiltrateModel 的字段名）为 idStr，面积可自定义区间
     */
    private void setFiltrate(AllFiltrateModel model) {
        ArrayList<LabelClassifyModel> areaList = new ArrayList<>();
        // The first level has exactly two entries, 区域 then 地铁, and the area listener tells them
        // apart by that first title part.
        areaList.add(toClassify("区域", model.getAreaDistrict()));
        areaList.add(toClassify("地铁", model.getLine()));
        areaSelectView.setLabelList(areaList);
        priceSelectView.setLabelList(model.getHousePrice(), true, true);
        totalPriceSelectView.setLabelList(model.getHouseTotalPrice(), true, true);
        ArrayList<LabelClassifySubModel> more = new ArrayList<>();
        // These idStr keys must match the switch in the more panel's confirm listener.
        more.add(toGroup("houseType", "户型", model.getHouseType()));
        more.add(toGroup("buildType", "物业类型", model.getBuildType()));
        more.add(toGroup("houseArea", "面积(㎡)", model.getHouseArea()));
        more.add(toGroup("houseDecoration", "装修", model.getHouseDecoration()));
        more.add(toGroup("houseFeature", "特色", model.getHouseFeature()));
        more.add(toGroup("houseBusinessType", "业态", model.getHouseBusinessType()));
        moreSelectView.setLabelList(more);
        buildTypeAdapter.addAll(model.getBuildProp());
    }

    private LabelClassifyModel toClassify(String name, ArrayList<PublickAreaDistrictsModel> list) {
        ArrayList<LabelThreeSubModel> all = new ArrayList<>();
        // A leading 不限 group with one 不限 item lets the user clear this level.
        all.add(new LabelThreeSubModel("不限", "不限"));
        ArrayList<LabelClassifySubModel> children = new ArrayList<>();
        children.add(toGroup("不限", "不限", all));
        for (PublickAreaDistrictsModel parent : list) {
            ArrayList<LabelThreeSubModel> threes = new ArrayList<>();
            for (PublickAreaDistrictsModel.ChildrenListBean child : parent.getChildrenList()) {
                // The child's name serves as both id and label, so the area listener works from
                // names alone.
                threes.add(new LabelThreeSubModel(child.getChildrenName(), child.getChildrenName()));
            }
            children.add(toGroup(parent.getParentName(), parent.getParentName(), threes));
        }
        LabelClassifyModel classify = new LabelClassifyModel(name, name, false);
        classify.setSubInfoList(children);
        return classify;
    }

    private LabelClassifySubModel toGroup(String idStr, String name, ArrayList<LabelThreeSubModel> list) {
        LabelClassifySubModel group = new LabelClassifySubModel();
        group.setIdStr(idStr);
        group.setName(name);
        group.setSubInfoList(list);
        return group;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {
        // Created only once, so repeated initHttp calls reuse the same listener.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    // Relies on onGetPageStart having created mList before any row arrives.
                    mList.add((NewHandHouseListModel) item);
                }

                @Override
                public void onGetPageStart() {
                    // The buffer is allocated on the first page and reused after that.
                    if (mList == null) mList = new ArrayList<>();
                    else mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isFirstPage) {
                    mNhpIrvNewHouseList.setRefreshing(false);
                    // A first page replaces the adapter's rows and scrolls to the top; later pages
                    // are appended.
                    if (isFirstPage) {
                        mAdapter.clear();
                        mNhpIrvNewHouseList.scrollToPosition(0);
                    }
                    mAdapter.addAll(mList);
                    // The count includes earlier pages, so an empty later page keeps the content
                    // view.
                    if (mAdapter.getItemCount() == 0)
                        mNhpLslNewHouseList.showEmptyView("暂无数据");
                    else mNhpLslNewHouseList.showContentView();
                    // 满一页说明后面可能还有
                    mNhpIrvNewHouseList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ?
                            LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                }

                @Override
                public void onError(boolean isFirstPage, String url, String msg) {
                    mNhpIrvNewHouseList.setRefreshing(false);
                    // Only a first-page failure replaces the list with the error view; a failed
                    // later page keeps the loaded rows and stops paging.
                    if (isFirstPage) {
                        mNhpLslNewHouseList.showErrorView(msg);
                    } else {
                        toast(msg);
                        mNhpIrvNewHouseList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    }
                }
            };
        }
        // An existing manager is kept; only a missing one is created.
        if (homepgaeManages == null) homepgaeManages = new NewHouseManages();
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);

        if (filtrateManages == null) filtrateManages = new NewHouseManages();
        filtrateManages.initlize(this, new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object data) {
                // The option data feeds every panel and the property chips through setFiltrate.
                setFiltrate((AllFiltrateModel) data);
            }

            @Override
            public void onFailure(String url, Object data) {
                toast("" + data);
            }

            @Override
            public void onProgress(String url, int progress) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001：楼盘搜索点选的楼盘名称；没有名称（关闭或返回）时去掉名称
        if (requestCode == 1001) {
            // Any result other than RESULT_OK clears the name, and the list reloads either way;
            // with RESULT_OK, data must not be null.
            mode.setBuildName(resultCode == RESULT_OK ? data.getStringExtra("buildName") : null);
            mNhpTvSearchBuild.setText(mode.getBuildName());
            reload();
        }
    }
}
