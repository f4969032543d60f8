package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.a6newhoueplug.http.NewHouseManages;
import com.talnelix.a6newhoueplug.view.ListSelectView;
import com.talnelix.library.interfaces.OnFiltrateSelectedListener;
import com.talnelix.library.mode.LabelClassifyModel;
import com.talnelix.library.mode.LabelClassifySubModel;
import com.talnelix.library.mode.LabelThreeSubModel;
import com.talnelix.library.ui.AreaSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NewHouseListActivity (list, filters, search, picker, details) and NewHousetSearchActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseListActivityTest {

    private static final List<String> ALL = Arrays.asList("阳光花园", "城市之光", "海景湾", "翠湖山庄");

    // ------------------------------------------------------------------ helpers

    private static NewHouseListActivity start(Intent intent) {
        NewHouseListActivity a = Robolectric.buildActivity(NewHouseListActivity.class, intent).setup().get();
        waitFor(a, ALL);
        return a;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), NewHouseListActivity.class);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.nhp_irv_new_house_list);
    }

    /** The row at an adapter position (the list's 2 header rows first), bound by the real adapter. */
    private static View bind(RecyclerView rv, int position) {
        RecyclerView.Adapter ad = rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        return h.itemView;
    }

    /** The building names of the rows shown (in any order), or nothing while a state view covers them. */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        if (a.findViewById(R.id.lsl_tv_message).isShown()) return out;
        for (int p = 2; p < list(a).getAdapter().getItemCount() - 1; p++) {
            String title = ((TextView) bind(list(a), p).findViewById(R.id.nhp_tv_nhl_title)).getText().toString();
            out.add(title.substring(0, title.indexOf('【')));
        }
        out.sort(null);
        return out;
    }

    private static void waitFor(Activity a, List<String> names) {
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(null);
        Wait.until(() -> names(a).equals(sorted));
    }

    private static void waitFor(Activity a, String... names) {
        waitFor(a, Arrays.asList(names));
    }

    private static void clickRow(Activity a, String name) {
        for (int p = 2; p < list(a).getAdapter().getItemCount() - 1; p++) {
            View row = bind(list(a), p);
            if (((TextView) row.findViewById(R.id.nhp_tv_nhl_title)).getText().toString().startsWith(name)) {
                row.findViewById(R.id.item_layout).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The filter panel a tab opens (the one visible child of the panel container). */
    private static View panel(Activity a, int tab) {
        a.findViewById(tab).performClick();
        FrameLayout box = a.findViewById(R.id.nhp_fl_filtrate);
        assertEquals(View.VISIBLE, box.getVisibility());
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getVisibility() == View.VISIBLE) return box.getChildAt(i);
        }
        throw new AssertionError("no panel");
    }

    private static void tapItem(View panel, int listId, int position) {
        ListView lv = panel.findViewById(listId);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The row of the "more" panel for a group, as its adapter binds it. */
    private static View group(View panel, int position) {
        ListView lv = panel.findViewById(R.id.listview);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static IntentForResult nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    // ------------------------------------------------------------------ job 1: the paged list

    /** The list shows the server's buildings page by page (here 2 a page): load-more appends, refresh starts again. */
    @Test
    public void listPages() throws Exception {
        NewHouseListActivity a = start(intent());
        Field f = NewHouseListActivity.class.getDeclaredField("homepgaeManages");
        f.setAccessible(true);
        ((NewHouseManages) f.get(a)).setPageSize(2);
        ((com.talnelix.library.recycler.IRecyclerView) list(a)).setRefreshing(true);
        Wait.until(() -> names(a).size() == 2);
        list(a).scrollBy(0, 100000);// load more: page 2
        waitFor(a, ALL);
        assertEquals("阳光花园【住宅】", ((TextView) bind(list(a), 2).findViewById(R.id.nhp_tv_nhl_title)).getText().toString());
        assertEquals("52000元/㎡", ((TextView) bind(list(a), 2).findViewById(R.id.nhp_tv_nhl_money)).getText().toString());
        assertEquals("主力户型:89-143㎡ 3/4室", ((TextView) bind(list(a), 2).findViewById(R.id.nhp_tv_nhl_house_type)).getText().toString());
    }

    // ------------------------------------------------------------------ job 2: the filter menus

    /** Each filter kind narrows the list on the server's buildings, and 不限 / a second tap lifts it again. */
    @Test
    public void filtersNarrowTheList() {
        NewHouseListActivity a = start(intent());
        TextView areaTab = a.findViewById(R.id.nhp_tv_filtrate_area);

        // area: 区域 > 南山区 > 科技园; metro: 地铁 > 2号线 > 海上世界站; then 区域 > 不限 > 不限
        View area = panel(a, R.id.nhp_tv_filtrate_area);
        assertTrue(area instanceof AreaSelectView);
        tapItem(area, R.id.lv_child_classify_list, 1);
        tapItem(area, R.id.lv_three_classify_list, 1);
        waitFor(a, "阳光花园");
        assertEquals("科技园", areaTab.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.nhp_fl_filtrate).getVisibility());
        panel(a, R.id.nhp_tv_filtrate_area);
        tapItem(area, R.id.lv_father_classify_list, 1);
        tapItem(area, R.id.lv_child_classify_list, 2);
        tapItem(area, R.id.lv_three_classify_list, 0);
        waitFor(a, "城市之光");
        panel(a, R.id.nhp_tv_filtrate_area);// 地铁 > 不限 keeps 地铁 remembered, and 不限 then lifts the line
        tapItem(area, R.id.lv_child_classify_list, 0);
        ((AreaSelectView) area).recordPosition();
        assertEquals(1, ((AreaSelectView) area).getFatherAdapter().getCurrentPosition());
        tapItem(area, R.id.lv_three_classify_list, 0);
        waitFor(a, ALL);
        panel(a, R.id.nhp_tv_filtrate_area);
        tapItem(area, R.id.lv_father_classify_list, 0);
        tapItem(area, R.id.lv_child_classify_list, 0);
        tapItem(area, R.id.lv_three_classify_list, 0);
        waitFor(a, ALL);
        assertEquals("区域", areaTab.getText().toString());

        // unit price: 4万以下, then 不限
        View price = panel(a, R.id.nhp_tv_filtrate_price);
        tapItem(price, R.id.lv_dialog_select_list, 0);
        waitFor(a, "翠湖山庄");
        panel(a, R.id.nhp_tv_filtrate_price).findViewById(R.id.eb_not_condition).performClick();
        waitFor(a, ALL);

        // total price: a custom range (100 - 300 万) is applied
        View total = panel(a, R.id.nhp_tv_filtrate_total_price);
        ((EditText) total.findViewById(R.id.eet_custom_start)).setText("100");
        ((EditText) total.findViewById(R.id.eet_custom_end)).setText("300");
        total.findViewById(R.id.eb_submit).performClick();
        waitFor(a, "城市之光");
        assertEquals("100-300万", ((TextView) a.findViewById(R.id.nhp_tv_filtrate_total_price)).getText().toString());
        panel(a, R.id.nhp_tv_filtrate_total_price).findViewById(R.id.eb_not_condition).performClick();
        waitFor(a, ALL);

        // more: 物业类型 公寓 (阳光花园, 城市之光), then 重置
        View more = panel(a, R.id.nhp_tv_filtrate_more);
        ViewGroup types = group(more, 1).findViewById(R.id.layout_property);
        types.getChildAt(1).performClick();
        more.findViewById(R.id.tv_confirm).performClick();
        waitFor(a, "阳光花园", "城市之光");
        panel(a, R.id.nhp_tv_filtrate_more);
        more.findViewById(R.id.tv_reset).performClick();
        more.findViewById(R.id.tv_confirm).performClick();
        waitFor(a, ALL);

        // building property chips: 推荐 on, then off again
        RecyclerView chips = a.findViewById(R.id.nhp_rv_build_type);
        bind(chips, 1).findViewById(R.id.nhp_tv_build_type).performClick();
        waitFor(a, "城市之光");
        bind(chips, 1).findViewById(R.id.nhp_tv_build_type).performClick();
        waitFor(a, ALL);
    }

    /**
     * A reversed custom range reports once, an item again after 不限 or a range; a parent without
     * children can be picked and its 不限 child keeps it remembered.
     */
    @Test
    public void filterViewFaults() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListSelectView prices = new ListSelectView(a, "总价区间(万元)");
        ArrayList<LabelThreeSubModel> items = new ArrayList<>(Arrays.asList(new LabelThreeSubModel("0-200", "200万以下")));
        prices.setLabelList(items, true, true);
        List<String> reported = new ArrayList<>();
        prices.setOnFiltrateSelectedListener(new OnFiltrateSelectedListener() {
            public void onSelected(LabelThreeSubModel model, String title) {
                reported.add(model.getIdStr() + " " + model.getName());
            }

            public void onMultiple(ArrayList<LabelThreeSubModel> list) {
            }
        });
        ((EditText) prices.findViewById(R.id.eet_custom_start)).setText("300");
        ((EditText) prices.findViewById(R.id.eet_custom_end)).setText("100");
        prices.findViewById(R.id.eb_submit).performClick();
        assertEquals(Arrays.asList("100-300 100-300万"), reported);
        // the same item after 不限 or after a custom range is reported again
        tapItem(prices, R.id.lv_dialog_select_list, 0);
        prices.findViewById(R.id.eb_not_condition).performClick();
        tapItem(prices, R.id.lv_dialog_select_list, 0);
        ((EditText) prices.findViewById(R.id.eet_custom_start)).setText("50");
        prices.findViewById(R.id.eb_submit).performClick();
        tapItem(prices, R.id.lv_dialog_select_list, 0);
        assertEquals(Arrays.asList("100-300 100-300万", "0-200 200万以下", "不限 不限", "0-200 200万以下",
                "50-999999 50万以上", "0-200 200万以下"), reported);

        AreaSelectView area = new AreaSelectView(a);
        LabelClassifyModel withChildren = new LabelClassifyModel("1", "区域", false);
        LabelClassifySubModel child = new LabelClassifySubModel();
        child.setName("南山区");
        child.setSubInfoList(new ArrayList<>());
        withChildren.setSubInfoList(new ArrayList<>(Arrays.asList(child)));
        LabelClassifyModel empty = new LabelClassifyModel("2", "地铁", false);
        empty.setSubInfoList(new ArrayList<>());
        area.setLabelList(new ArrayList<>(Arrays.asList(withChildren, empty)));
        tapItem(area, R.id.lv_father_classify_list, 1);
        assertEquals(0, ((ListView) area.findViewById(R.id.lv_child_classify_list)).getAdapter().getCount());
        area.setLabelList(new ArrayList<>(Arrays.asList(new LabelClassifyModel("0", "不限", false))));// first parent without children

        // the app's copy: a parent without children, then its 不限 child keeps that parent remembered
        com.talnelix.a6newhoueplug.view.AreaSelectView twin = new com.talnelix.a6newhoueplug.view.AreaSelectView(a);
        twin.setLabelList(new ArrayList<>(Arrays.asList(withChildren, empty)));
        tapItem(twin, R.id.lv_father_classify_list, 1);
        LabelClassifySubModel unlimited = new LabelClassifySubModel();
        unlimited.setName("不限");
        empty.getSubInfoList().add(unlimited);
        tapItem(twin, R.id.lv_father_classify_list, 1);
        tapItem(twin, R.id.lv_child_classify_list, 0);
        twin.recordPosition();
        assertEquals(1, twin.getFatherAdapter().getCurrentPosition());
    }

    // ------------------------------------------------------------------ job 3: search by building name

    /** The search screen lists the matches; the tapped name comes back and the list filters by it; closing it drops the name. */
    @Test
    public void searchedNameFiltersTheList() {
        NewHouseListActivity a = start(intent());
        a.findViewById(R.id.nhp_tv_search_build).performClick();
        IntentForResult started = nextStarted(a);
        assertEquals(NewHousetSearchActivity.class.getName(), started.intent.getComponent().getClassName());

        NewHousetSearchActivity s = Robolectric.buildActivity(NewHousetSearchActivity.class, started.intent).setup().get();
        ((EditText) s.findViewById(R.id.nhp_et_search)).setText("海");
        s.findViewById(R.id.nhp_tv_search).performClick();
        RecyclerView found = s.findViewById(R.id.nhp_irv_build_list);
        Wait.until(() -> found.getAdapter().getItemCount() == 4);// 2 header rows, 海景湾, the footer
        TextView name = bind(found, 2).findViewById(R.id.nhp_tv_name);
        assertEquals("海景湾", name.getText().toString());
        name.performClick();
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        waitFor(a, "海景湾");
        assertEquals("海景湾", ((TextView) a.findViewById(R.id.nhp_tv_search_build)).getText().toString());

        a.findViewById(R.id.nhp_tv_search_build).performClick();
        started = nextStarted(a);
        s = Robolectric.buildActivity(NewHousetSearchActivity.class, started.intent).setup().get();
        s.findViewById(R.id.nhp_iv_close).performClick();
        shadowOf(a).receiveResult(started.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        waitFor(a, ALL);
        assertEquals("", ((TextView) a.findViewById(R.id.nhp_tv_search_build)).getText().toString());
    }

    // ------------------------------------------------------------------ job 4: picker and details

    /** As the add-report screen's picker (TYPE=1), a row returns the tapped building's id. */
    @Test
    public void pickerReturnsTheBuildingId() {
        NewHouseListActivity a = start(intent().putExtra("TYPE", 1));
        clickRow(a, "海景湾");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("12", shadowOf(a).getResultIntent().getStringExtra("buildId"));
    }

    /** In list mode a row opens the building's details. */
    @Test
    public void rowOpensTheDetails() {
        NewHouseListActivity a = start(intent());
        clickRow(a, "阳光花园");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewHouseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("BUILD_ID"));
    }
}
