/*
 * Shows the detail fields of one listing, received as a serialized NewHouseDetailsModel under the
 * "NEW_HOUSE_INFO" extra. initView writes seven fields straight into text views. It then pairs
 * thirteen labels with thirteen model values as PublicShowListModel rows for the MyListView
 * adapter. No request, data load or listener is set up.
 */
package com.talnelix.a6newhoueplug.activity;

import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.adapter.NewHouseDetailsShowAdapter;
import com.talnelix.a6newhoueplug.model.PublicShowListModel;
import com.talnelix.a6newhoueplug.model.house.NewHouseDetailsModel;
import com.talnelix.a6newhoueplug.view.MyListView;
import com.talnelix.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewHouseMoreInfoActivity extends BaseActivity {

    private NewHouseDetailsModel data;

    // 项目地点
    private TextView xTxXmdd;

    // 物业公司
    private TextView xTxWygs;

    // 开发商
    private TextView xTxKfs;

    // 最新开盘
    private TextView xTxZxkp;

    // 最早交房
    private TextView xTxZzjy;

    // 是否商委
    private TextView xTxSfsw;

    private TextView xTxSfbk;

    private MyListView mNhpTvNhdBuildDetails;
    private NewHouseDetailsShowAdapter mBildInfoAdapter;

    @Override
    public int getContentView() {
        return R.layout.nhp_activity_new_house_more_info;
    }

    @Override
    public void initView() {
        setLeftImageButton();
        setTitle("楼盘信息");
        // getSerializableExtra gives null when the extra is missing, and the setText calls below
        // dereference data, so callers must always supply it.
        data = (NewHouseDetailsModel) getIntent().getSerializableExtra("NEW_HOUSE_INFO");
        xTxXmdd = (TextView) findViewById(R.id.x_tx_xmdd);
        xTxWygs = (TextView) findViewById(R.id.x_tx_wygs);
        xTxKfs = (TextView) findViewById(R.id.x_tx_kfs);
        xTxZxkp = (TextView) findViewById(R.id.x_tx_zxkp);
        xTxZzjy = (TextView) findViewById(R.id.x_tx_zzjy);
        xTxSfsw = (TextView) findViewById(R.id.x_tx_sfsw);
        xTxSfbk = (TextView) findViewById(R.id.x_tx_sfbk);

        xTxXmdd.setText(data.getAddress());//项目地点
        xTxWygs.setText(data.getWycotl());//物业公司
        xTxKfs.setText(data.getKfsname());//开发商名称
        xTxZxkp.setText(data.getZxkp());//最新开盘
        xTxZzjy.setText(data.getZzjf());//最早交房
        xTxSfsw.setText(data.getIsSw());//是否商委
        xTxSfbk.setText(data.getIsBk());

        mNhpTvNhdBuildDetails = (MyListView) findViewById(R.id.nhp_tv_nhd_build_details);

        //楼盘详细信息
        mBildInfoAdapter = new NewHouseDetailsShowAdapter(this);
        mNhpTvNhdBuildDetails.setAdapter(mBildInfoAdapter);

        // The labels here and the values on the next line are parallel arrays, where index i of
        // one pairs with index i of the other. Both must keep the same order and length, which is
        // 13 now. The loop runs to smallTitle.length, so a label added without a value throws
        // ArrayIndexOutOfBoundsException. Spaces inside the labels are shown exactly as written.
        String[] smallTitle = {"独家管理费：", "新房管理费：", "在 售 套 数：", "产 权 年 限：", "规 划  户 数：","容    积    率：","车 位  情 况：","绿 化  情 况：","物 业  费 用：","建 筑  结 构：","水 电  燃 气：","占 地  面 积：","建 筑  面 积：",};
        String[] smallvaleTitle = {data.getDjglf(), data.getXfglf(), data.getSaleCount(), data.getCqnx(), data.getAllframily(), data.getRjrate(), data.getTruckSpace(), data.getLhrate(), data.getWgf(), data.getHousestru(), data.getWeg(), data.getZdmj(), data.getAllmianji()};
        List<PublicShowListModel> list = new ArrayList<>();
        for (int i = 0; i < smallTitle.length; i++) {
            PublicShowListModel model = new PublicShowListModel();
            model.setKey(smallTitle[i]);
            model.setValue(smallvaleTitle[i]);
            list.add(model);
        }
        // The adapter receives the full row list only after every pair has been built.
        mBildInfoAdapter.setmList(list);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHttp() {

    }

    @Override
    public void initListener() {

    }
}
