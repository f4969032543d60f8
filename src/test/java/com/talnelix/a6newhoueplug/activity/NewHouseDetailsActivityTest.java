/*
 * Exercises the new-building details screen and the screens it opens, under Robolectric, against a
 * stub server whose tables are live JSON rows. Tests open the screen with open(), which waits for
 * the building name, and many edit a row through row() or hx() before or between steps so the next
 * server answer reflects it. Screens started for a result are built by hand from the captured
 * intent, and their outcome is handed back with receiveResult so the details reload. Dialog
 * buttons go through button(), which also drains the main looper.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.a6newhoueplug.adapter.NewHouseTypeAdapter;
import com.talnelix.a6newhoueplug.model.PropModel;
import com.talnelix.a6newhoueplug.view.ObservableScrollView;
import com.talnelix.library.recycler.IRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 新房详情 and the screens it opens, against the stub server (user 501, on-site staff of building 11). */
@RunWith(RobolectricTestRunner.class)
public class NewHouseDetailsActivityTest {

    /** The seeded building's details, its picture counter, the map marker at its coordinates and the surroundings. */
    @Test
    public void detailsShowTheBuildingAndItsMap() {
        // Building 11 is the fully seeded one, so each field below comes from a server value
        // rather than the 暂未设置 placeholder.
        NewHouseDetailsActivity a = open("11");
        assertEquals("阳光花园", text(a, R.id.x_tv_buding_name));
        assertEquals("参考均价：52000元/㎡", text(a, R.id.nhp_tv_nhd_money));
        assertEquals("位置  南山区科技园南路88号", text(a, R.id.nhp_tv_nhd_location));
        assertEquals("优惠活动\n5月认购享95折。", text(a, R.id.x_etv_dynamic_context));
        assertEquals("王芳 于 2024-05-20 10:00 发布", text(a, R.id.x_tv_dynamic_push_data));
        assertEquals("成交奖励5000元", text(a, R.id.nhp_tv_nhd_cash_bonus));
        assertEquals("3万/套", text(a, R.id.nhp_tv_nhd_commission_shows));
        assertEquals("同一客户30天内不得重复报备", text(a, R.id.nhp_tv_red_lin));
        assertEquals("提前2小时报备", text(a, R.id.nhp_tv_bbsx));
        assertEquals("户型介绍(3)", text(a, R.id.x_tv_house_type_layout));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.nhp_tv_nhd_house_type)).getAdapter().getItemCount());
        assertEquals("开  发  商：阳光地产", ((ListView) a.findViewById(R.id.nhp_tv_nhd_build_details)).getAdapter()
                .getView(0, null, null).<TextView>findViewById(R.id.nhp_tv_content).getText().toString());
        // The counter reads current/total: the first of three pictures.
        assertEquals("1/3", text(a, R.id.tv_show_number));

        BaiduMap map = ((TextureMapView) a.findViewById(R.id.nhp_mv_map)).getMap();
        // A single overlay, the building marker, sits at the seeded coordinates and also serves as
        // the map centre.
        assertEquals(1, map.getOverlays().size());
        LatLng at = map.getOverlays().get(0).getPosition();
        assertEquals(22.5401, at.latitude, 1e-4);
        assertEquals(113.9547, at.longitude, 1e-4);
        assertEquals(at, map.getCenter());
        // Zoom is compared with zero tolerance, and the map is left non-interactive with every
        // gesture off.
        assertEquals(17, map.getZoom(), 0);
        assertFalse(map.getUiSettings().isAllGesturesEnabled());
        assertEquals("地铁1号线科技园站500米", text(a, R.id.x_nhp_etv_desc));
        ((RadioGroup) a.findViewById(R.id.x_rg_map)).check(R.id.x_rb_map_yy);
        assertEquals("南山医院", text(a, R.id.x_nhp_etv_desc));

        // the section tabs: picking one scrolls to its section and selects it on the other tab bar too
        TabLayout holder = a.findViewById(R.id.tablayout_holder), real = a.findViewById(R.id.tablayout_real);
        // Both tab bars carry the same seven sections; a pick on one must be mirrored on the
        // other.
        assertEquals(7, real.getTabCount());
        holder.getTabAt(5).select();
        assertEquals(5, real.getSelectedTabPosition());
        // Only checks that the page left the top, not the exact offset of section 5.
        assertTrue(((ObservableScrollView) a.findViewById(R.id.scrollView)).getScrollY() > 0);

        // an integer latitude still gives the map (it was taken for "no coordinates")
        row("buildings", "buildId", "13").addProperty("py", "22");
        BaiduMap map13 = ((TextureMapView) open("13").findViewById(R.id.nhp_mv_map)).getMap();
        assertEquals(22, map13.getOverlays().get(0).getPosition().latitude, 0);
    }

    /** An unknown building shows the error view; its retry loads again. A building without values shows "暂未设置". */
    @Test
    public void errorViewRetriesAndEmptyValues() {
        // loaded is false because building 15 does not exist yet; the name never fills and open()
        // would wait on it forever.
        NewHouseDetailsActivity a = open("15", false);
        Wait.until(() -> "楼盘不存在：15".equals(text(a, R.id.lsl_tv_message)));
        // Renames building 14 to id 15 in the live table, so the retry now finds a building.
        row("buildings", "buildId", "14").addProperty("buildId", "15");
        ((View) a.findViewById(R.id.lsl_tv_message).getParent()).performClick();
        Wait.until(() -> "翠湖山庄".equals(text(a, R.id.x_tv_buding_name)));
        assertEquals("暂未设置", text(a, R.id.x_etv_dynamic_context));
        assertEquals(View.GONE, a.findViewById(R.id.nhp_tv_copy_dynamic_state).getVisibility());
        assertEquals("暂未设置", text(a, R.id.nhp_tv_nhd_cash_bonus));
        assertEquals("暂未设置", text(a, R.id.nhp_tv_bbsx));
        // With no pictures the counter reads 0/0, and with no coordinates the map is hidden.
        assertEquals("0/0", text(a, R.id.tv_show_number));
        assertEquals(View.GONE, a.findViewById(R.id.nhp_mv_map).getVisibility());
    }

    /** Follow and unfollow: the server's focus list changes and the icon follows. */
    @Test
    public void followFlipsOnTheServer() {
        NewHouseDetailsActivity a = open("11");
        ImageView icon = a.findViewById(R.id.x_iv_attention);
        // The icon state is read from the resource its drawable was made from.
        assertEquals(R.mipmap.nhp_icon_noattention, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        Wait.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.nhp_icon_attention);
        // followed() reads the focus table for user 501, so each click must reach the server, not
        // only swap the icon.
        assertTrue(followed("11"));
        icon.performClick();
        Wait.until(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.nhp_icon_noattention);
        assertFalse(followed("11"));
    }

    /** The "more" menu: 分享图片 hands the pictures to the host; a property set on the server rebuilds the menu. */
    @Test
    public void moreMenuSharesAndSetsProperties() {
        NewHouseDetailsActivity a = open("11");
        ListView menu = menu(a);
        // The entries follow the building's current properties: hot already set, recommend not.
        assertEquals(Arrays.asList("分享图片", "取消热门", "设为推荐"), names(menu));
        // Only the position matters to the listener, so the view argument is null; position 0
        // shares.
        menu.performItemClick(null, 0, 0);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("agent.daojiale.com.web.BatchSharePhotoActivity", share.getComponent().getClassName());
        // Picture paths go to the host as a serializable list in server order.
        assertEquals(Arrays.asList("build/11/1.png", "build/11/2.png", "build/11/3.png"), share.getSerializableExtra("IMAGE_LIST"));

        // menu() reopens the popup each time; position 2 is the recommend toggle, which asks for
        // confirmation first.
        menu(a).performItemClick(null, 2, 2);
        button(DialogInterface.BUTTON_POSITIVE);
        Wait.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, row("buildings", "buildId", "11").getAsJsonObject("props").get("recommend").getAsInt());
        // Reopening after the save shows the toggle flipped to 取消推荐.
        assertEquals(Arrays.asList("分享图片", "取消热门", "取消推荐"), names(menu(a)));

        NewHouseDetailsActivity none = open("14");
        menu(none).performItemClick(null, 0, 0);
        // Building 14 has no pictures, so sharing stops at a toast and nothing is started.
        assertEquals("没有图片可以分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    /** Calling the on-site staff: the list from the server, the picked one dialled. */
    @Test
    public void callsThePickedOnSiteStaff() {
        NewHouseDetailsActivity a = open("11");
        a.findViewById(R.id.nhp_tv_call_agent).performClick();
        // The staff list comes from the server, so the wait needs both an AlertDialog and its list
        // view.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView staff = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Entries are name plus phone in parentheses; the dial intent below carries the number
        // alone.
        assertEquals("王芳(13900000601)", staff.getAdapter().getItem(1));
        staff.performItemClick(null, 1, 1);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000601", dial.getDataString());
    }

    /** 报备: a building without on-site staff is refused with the server's reason; an allowed one opens the add-report screen. */
    @Test
    public void reportCheckRefusesOrOpensTheAddReport() {
        NewHouseDetailsActivity refused = open("14");
        refused.findViewById(R.id.nhp_tv_new_house_bb).performClick();
        // Building 14 has no on-site staff; the refusal text is the server's and no screen opens.
        Wait.until(() -> "该楼盘没有驻场，无法报备".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());

        NewHouseDetailsActivity a = open("11");
        a.findViewById(R.id.nhp_tv_new_house_bb).performClick();
        // started() waits because the add screen opens only after the server's check answers.
        Intent add = started(a);
        assertEquals(AddPutOnRecordsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("11", add.getStringExtra("buildId"));
    }

    /** 勘查 (after the server's check) and 分销海报 open the host's screens with their extras; a refused check shows why. */
    @Test
    public void hostScreensGetTheirExtras() {
        NewHouseDetailsActivity a = open("11");
        a.findViewById(R.id.nhp_tv_nhd_reconnaissance).performClick();
        Intent kc = started(a);
        assertEquals("agent.daojiale.com.activity.my.prospect.AddKcActivity", kc.getComponent().getClassName());
        assertTrue(kc.getBooleanExtra("IS_NEW_HOUSE", false));
        assertEquals("11", kc.getStringExtra("houseid"));
        assertEquals(1, kc.getIntExtra("ADD_NEW_HOUSE_RECONNAISSANCE", 0));

        // The poster screen needs no server answer, so its intent is read at once.
        a.findViewById(R.id.nhp_tv_nhd_posters_to_share).performClick();
        Intent poster = shadowOf(a).getNextStartedActivity();
        assertEquals("agent.daojiale.com.web.PosterShareWebActivity", poster.getComponent().getClassName());
        assertEquals("11", poster.getStringExtra("HOUSEID"));
        assertEquals("阳光花园", poster.getStringExtra("HOUSENAME"));
        assertTrue(poster.getBooleanExtra("ISNEWHOUSE", false));

        open("12").findViewById(R.id.nhp_tv_nhd_reconnaissance).performClick();
        // Building 12's survey check is refused, so only the toast appears.
        Wait.until(() -> "该楼盘暂不能勘查".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On-site staff edit the building info (range check, flags, sale form, back asks) and the reloaded details show it. */
    @Test
    public void infoEditShowsInTheReloadedDetails() {
        NewHouseDetailsActivity a = open("11");
        // The edit entry shows because 501 is among building 11's on-site staff.
        assertEquals(View.VISIBLE, a.findViewById(R.id.nhp_tv_modification).getVisibility());
        a.findViewById(R.id.nhp_tv_modification).performClick();
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        // Robolectric records the start without running the screen, so it is built from the
        // captured intent.
        ModificationBuildInfoActivity m = Robolectric.buildActivity(ModificationBuildInfoActivity.class, edit).setup().get();
        Wait.until(() -> "成交奖励5000元".equals(text(m, R.id.eet_cash_bonus)));
        assertEquals("9/100", text(m, R.id.tv_exclusive_subsidies_number));
        assertTrue(((CheckBox) m.findViewById(R.id.cb_is_three_persons)).isChecked());

        // Back with unsaved edits asks first; the positive button means keep editing, so the
        // screen stays open.
        m.onBackPressed();
        button(DialogInterface.BUTTON_POSITIVE);   // 继续修改
        assertFalse(m.isFinishing());

        ((TextView) m.findViewById(R.id.eet_available_area_end)).setText("80");
        m.findViewById(R.id.tv_confirm).performClick();
        // A maximum of 80 below the minimum area is refused with a toast.
        assertEquals("可售区间最大面积不可小于可售区间最小面积", ShadowToast.getTextOfLatestToast());
        ((TextView) m.findViewById(R.id.eet_available_area_end)).setText("150");
        ((TextView) m.findViewById(R.id.eet_cash_bonus)).setText("成交奖励8000元");
        // Clicking the checked three-person box unchecks it, which the save stores as isSw "0";
        // the first sale-form choice stores 套内.
        m.findViewById(R.id.cb_is_three_persons).performClick();
        m.findViewById(R.id.tv_form_of_sale).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        m.findViewById(R.id.tv_confirm).performClick();
        // Finishing marks a completed save; the store row is then checked field by field.
        Wait.until(m::isFinishing);
        JsonObject b = row("buildings", "buildId", "11");
        assertEquals("150", b.get("saleAreaMax").getAsString());
        assertEquals("0", b.get("isSw").getAsString());
        assertEquals("套内", b.get("zzSaleType").getAsString());

        // Handing the edit screen's result code back triggers the reload that shows the new bonus.
        shadowOf(a).receiveResult(edit, shadowOf(m).getResultCode(), null);
        Wait.until(() -> "成交奖励8000元".equals(text(a, R.id.nhp_tv_nhd_cash_bonus)));

        // an employee id that only contains 501 ("5012") is not on-site staff there
        row("buildings", "buildId", "12").addProperty("zcIds", "5012,601");
        NewHouseDetailsActivity other = open("12");
        assertEquals(View.GONE, other.findViewById(R.id.nhp_tv_modification).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.x_nhp_tv_publish_dy).getVisibility());
    }

    /** On-site staff publish news (both required, title limit and counter) and the reloaded details show it. */
    @Test
    public void newsPostShowsInTheReloadedDetails() {
        NewHouseDetailsActivity a = open("11");
        a.findViewById(R.id.x_nhp_tv_publish_dy).performClick();
        Intent publish = shadowOf(a).getNextStartedActivityForResult().intent;
        PublishNewHouseDynamicActivity p = Robolectric.buildActivity(PublishNewHouseDynamicActivity.class, publish).setup().get();
        TextView title = p.findViewById(R.id.x_eet_input_dy_title), content = p.findViewById(R.id.x_eet_input_dy_content);
        // An empty title is refused first; content is checked only once a title exists.
        p.findViewById(R.id.x_tv_publish_dy).performClick();
        assertEquals("动态标题不能为空!", ShadowToast.getTextOfLatestToast());
        // Appending past 20 characters is cut back to the limit with a toast, so the counter stops
        // at 20/20.
        title.getEditableText().append("二十一个字的标题二十一个字的标题二十一个字的");
        assertEquals("字数超出限制", ShadowToast.getTextOfLatestToast());
        assertEquals("20/20", text(p, R.id.x_tv_input_dy_title_num));
        title.setText("交房通知");
        p.findViewById(R.id.x_tv_publish_dy).performClick();
        assertEquals("动态内容不能为空!", ShadowToast.getTextOfLatestToast());
        content.getEditableText().append("交".repeat(5000));          // a paste far over the limit
        // A 5000-character paste is trimmed to 1000; the counter below shows it also follows
        // setText.
        assertEquals("1000/1000", text(p, R.id.x_tv_input_dy_content_num));
        content.setText("1号楼12月交房。");
        assertEquals("8/1000", text(p, R.id.x_tv_input_dy_content_num));
        p.findViewById(R.id.x_tv_publish_dy).performClick();
        Wait.until(p::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());

        shadowOf(a).receiveResult(publish, Activity.RESULT_OK, null);
        Wait.until(() -> "交房通知\n1号楼12月交房。".equals(text(a, R.id.x_etv_dynamic_context)));
        // Only the publisher's name and 于 are compared, since the time after them is the moment of
        // posting.
        assertEquals("张明 于", text(a, R.id.x_tv_dynamic_push_data).substring(0, 4));
    }

    /** The news list (a news item without a title has no copy button), copying news, and the more-info screen. */
    @Test
    public void newsListCopyAndMoreInfo() {
        NewHouseDetailsActivity a = open("11");
        a.findViewById(R.id.nhp_tv_copy_dynamic_state).performClick();
        assertEquals("已复制成功", ShadowToast.getTextOfLatestToast());
        // Copy joins title and content with a newline on the system clipboard.
        assertEquals("优惠活动\n5月认购享95折。", clip());

        a.findViewById(R.id.x_nhp_dy_list_more).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        NewHouseDynamicListActivity l = Robolectric.buildActivity(NewHouseDynamicListActivity.class, list).setup().get();
        IRecyclerView rv = l.findViewById(R.id.nhp_irv_nhd_dy_list);
        // Five children are waited for before indexing; index 2 is taken as the first news row and
        // 3 as the untitled one.
        Wait.until(() -> rv.getChildCount() >= 5);
        View untitled = rv.getChildAt(3), first = rv.getChildAt(2);
        assertEquals("张明 于 2024-05-15 14:00 发布", ((TextView) untitled.findViewById(R.id.x_tv_dynamic_push_data)).getText().toString());
        // An untitled news row keeps its publisher line but has no copy button.
        assertEquals(View.GONE, untitled.findViewById(R.id.nhp_tv_list_copy_dynamic_state).getVisibility());
        first.findViewById(R.id.nhp_tv_list_copy_dynamic_state).performClick();
        assertEquals("优惠活动\n5月认购享95折。", clip());

        a.findViewById(R.id.x_nhp_more_info).performClick();
        NewHouseMoreInfoActivity more = Robolectric.buildActivity(NewHouseMoreInfoActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("南山区科技园南路88号", text(more, R.id.x_tx_xmdd));
        assertEquals("阳光物业", text(more, R.id.x_tx_wygs));
        assertEquals(13, ((ListView) more.findViewById(R.id.nhp_tv_nhd_build_details)).getAdapter().getCount());

        // the latest news without a title: the details show no copy button either
        row("dynamics", "id", "3").addProperty("title", "");
        // News 3 is the latest, so blanking its title hides the details' copy button as well.
        assertEquals(View.GONE, open("11").findViewById(R.id.nhp_tv_copy_dynamic_state).getVisibility());
    }

    /** A unit type: shown from the server; a reversed range is refused, a valid edit is stored and the details reload. */
    @Test
    public void unitTypeEditIsCheckedAndStored() {
        NewHouseDetailsActivity a = open("11");
        RecyclerView cards = a.findViewById(R.id.nhp_tv_nhd_house_type);
        Wait.until(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).findViewById(R.id.nhp_item_layout).performClick();
        Intent hx = shadowOf(a).getNextStartedActivityForResult().intent;
        // The on-site staff ids travel with the unit type and decide whether it can be edited.
        assertEquals("501,601", hx.getStringExtra("ZC_ID"));
        NewHouseTypeDetaislActivity t = Robolectric.buildActivity(NewHouseTypeDetaislActivity.class, hx).setup().get();
        // The unit type loads from the server on its own, so its name is waited for.
        Wait.until(() -> "A户型".equals(text(t, R.id.x_et_hx_name)));
        assertEquals("1/1", text(t, R.id.tv_show_number));

        TextView jzStart = t.findViewById(R.id.x_et_jz_area_start);
        String jz = jzStart.getText().toString();
        jzStart.setText(".");                                        // not a number: read as not filled in
        ((TextView) t.findViewById(R.id.x_et_hx_start_total_prices)).setText("520");
        t.findViewById(R.id.x_tv_submit_info).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("户型总价输入范围有误", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored total at 460.
        assertEquals("460", hx("111").get("totalPrice").getAsString());
        // Restoring the area lets the next save fail on nothing but its own values.
        jzStart.setText(jz);

        ((TextView) t.findViewById(R.id.x_et_hx_start_total_prices)).setText("480");
        t.findViewById(R.id.x_et_hx_zt).performClick();
        PopupWindow status = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) status.getContentView().findViewById(com.talnelix.library.R.id.xpopup_ll_list)).getChildAt(1).performClick();
        assertEquals("停售", text(t, R.id.x_et_hx_zt));
        t.findViewById(R.id.x_tv_submit_info).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        Wait.until(t::isFinishing);
        assertEquals("480", hx("111").get("totalPrice").getAsString());
        assertEquals("停售", hx("111").get("saleStatus").getAsString());

        shadowOf(a).receiveResult(hx, shadowOf(t).getResultCode(), null);
        // After the reload the card's total range starts at the saved 480.
        Wait.until(() -> "480-500万".equals(((NewHouseTypeAdapter) cards.getAdapter()).get(0).getSaleTotal()));

        // someone who is not on-site staff there (5012 only contains 501) sees it without the save button
        hx.putExtra("ZC_ID", "5012,601");
        NewHouseTypeDetaislActivity view = Robolectric.buildActivity(NewHouseTypeDetaislActivity.class, hx).setup().get();
        assertEquals(View.GONE, view.findViewById(R.id.x_tv_submit_info).getVisibility());
        assertFalse(view.findViewById(R.id.x_et_hx_name).isEnabled());
    }

    /** A unit type put back on sale without plan pictures shows the default image, not the discontinued one its card had. */
    @Test
    public void unitTypeWithoutPicturesShowsTheDefaultImage() {
        // Set before opening, so the first card is drawn with the discontinued image.
        hx("111").addProperty("saleStatus", "停售");
        NewHouseDetailsActivity a = open("11");
        RecyclerView cards = a.findViewById(R.id.nhp_tv_nhd_house_type);
        Wait.until(() -> cards.getChildCount() > 0);
        ImageView card = cards.getChildAt(0).findViewById(R.id.nhp_giv_house_type_img);
        assertEquals(R.mipmap.has_been_discontinued, shadowOf(card.getDrawable()).getCreatedFromResId());

        hx("111").addProperty("saleStatus", "在售");
        // Back on sale with an empty picture array, the card must fall back to the default image
        // rather than keep the discontinued one.
        hx("111").add("hxPic", new JsonArray());
        cards.getChildAt(0).findViewById(R.id.nhp_item_layout).performClick();
        // The unit screen is never built; returning RESULT_OK is enough to trigger the reload.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Waits for both the reloaded data and rebound cards before reading the image.
        Wait.until(() -> ((NewHouseTypeAdapter) cards.getAdapter()).get(0).getHxPic().isEmpty() && cards.getChildCount() > 0);
        card = cards.getChildAt(0).findViewById(R.id.nhp_giv_house_type_img);
        assertEquals(R.mipmap.icon_house_type_default, shadowOf(card.getDrawable()).getCreatedFromResId());
    }

    // ---------------------------------------------------------------- helpers

    private static NewHouseDetailsActivity open(String buildId) {
        return open(buildId, true);
    }

    /**
     * With loaded true, waits until the building name has text, so callers can read loaded fields
     * at once.
     */
    private static NewHouseDetailsActivity open(String buildId, boolean loaded) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseDetailsActivity.class).putExtra("BUILD_ID", buildId);
        NewHouseDetailsActivity a = Robolectric.buildActivity(NewHouseDetailsActivity.class, intent).setup().get();
        if (loaded) Wait.until(() -> text(a, R.id.x_tv_buding_name).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The live store row of a table whose key has this value. */
    private static JsonObject row(String table, String key, String value) {
        // Returns the stored object itself, so edits to it change what the stub server answers
        // next; no match fails the test naming table and value.
        for (JsonObject o : HostApp.server().table(table)) {
            if (o.get(key).getAsString().equals(value)) return o;
        }
        throw new AssertionError(table + " " + value);
    }

    private static JsonObject hx(String hxId) {
        return row("hx", "hxId", hxId);
    }

    private static boolean followed(String buildId) {
        // Matches user 501, the signed-in user here, and the building id, both as strings.
        for (JsonObject f : HostApp.server().table("focus")) {
            if (f.get("emplId").getAsString().equals("501") && f.get("buildId").getAsString().equals(buildId)) return true;
        }
        return false;
    }

    /** Opens the "more" menu and gives its list. */
    private static ListView menu(NewHouseDetailsActivity a) {
        // Each call clicks the more icon anew, so the list reflects the building's current
        // properties.
        a.findViewById(R.id.x_iv_mores).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.nhp_lv_details_menu);
    }

    private static List<String> names(ListView menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) out.add(((PropModel) menu.getAdapter().getItem(i)).getPropName());
        return out;
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Draining the main looper lets work the click posted finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity starts, once the server's answer has come. */
    private static Intent started(Activity a) {
        // peek leaves the intent queued, so the get below still returns it.
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String clip() {
        ClipboardManager c = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return c.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
